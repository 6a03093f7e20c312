/*
 * Builds the body of the projects dashboard as a Compose content lambda that receives the
 * scaffold's inner padding, the composer and a change-flag word. invoke emits a full-size column
 * holding two action cards, a header with the project count and a sort button, an optional search
 * chip, and a box with the paged grid plus an empty-state overlay. After that column it emits
 * rename, delete, new-project and prompt dialogs, each only when ProjectsUiState asks for it.
 * Every user action reaches onProjectClick through EventCallback or dialog-content wrappers that
 * the composer remembers until onProjectClick changes. Node and group starts and ends must stay
 * balanced and in this order, because the composer matches its slots by position across
 * recompositions.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.features.dashboard.EventCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds everything the content lambda reads. The fields are never reassigned, so every pass
 * through invoke sees the values captured at construction.
 */
public final class ProjectsDashboardContent implements Function3 {
    public final ProjectsUiState state;
    /**
     * The single event sink for the screen: clicks, dismisses and dialog actions all reach it
     * through wrappers built with this reference, so each remembered wrapper is rebuilt when this
     * reference changes.
     */
    public final Function1 onProjectClick;
    /**
     * Shown in the header title only when it is greater than zero.
     */
    public final int projectCount;
    /**
     * Passed straight to the lazy grid as its GridState, so whoever constructs this class owns the
     * grid's state object.
     */
    public final GridState searchTextState;
    /**
     * The paged project list. Its snapshot size and refresh load state decide whether the
     * empty-state overlay appears, and it is one of the keys for rebuilding the grid builder.
     */
    public final PagingItems viewModel;

    public ProjectsDashboardContent(ProjectsUiState projectsUiState, Function1 function1, int i, GridState gridState, PagingItems pagingItems) {
        this.state = projectsUiState;
        this.onProjectClick = function1;
        this.projectCount = i;
        this.searchTextState = gridState;
        this.viewModel = pagingItems;
    }

    /**
     * The three arguments arrive untyped and are cast in order: padding, composer, then the boxed
     * change flags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues innerPadding = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Checks.checkParameter("innerPadding", innerPadding);
        // Bits 2 and 4 of the flags report innerPadding as unchanged (2) or changed (4). When
        // neither bit is set, the composer compares the padding with its stored value and fills
        // one in. For example, flags 0 with the same padding as last time become 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(innerPadding) ? 4 : 2;
        }
        // The body is skipped only when the masked value equals 18: bit 1 clear, bit 2 set
        // (padding unchanged) and bit 16 set. With flags 2 the masked value is 2, so the body
        // runs; when it is skipped, skipToGroupEnd keeps the previously emitted output.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            BaseModifier baseModifier = BaseModifier.INSTANCE;
            Modifier paddedModifier = androidx.compose.foundation.layout.b.g(baseModifier, innerPadding);
            // This fill element is chained onto the root column here and reused later as the box
            // modifier and as the tail of the grid modifier.
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            Modifier columnModifier = paddedModifier.then(fillElement);
            VerticalArrangement top = Arrangements.TOP;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, Alignments.FACTOR_MIN, composer, 0);
            // Each layout node follows the same sequence: read the key hash and local map,
            // materialize the modifier, start a reusable node, create it when inserting or reuse
            // it otherwise, then apply the measure policy, local map, key hash and modifier. Each
            // such node must later be closed with end(true).
            int keyHash = composer.compoundKeyHash;
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = PathMotion.materializeModifier(composer, columnModifier);
            UiNode.COMPANION.getClass();
            NodeFactory nodeFactory = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            HashFunctions.updateNode(columnPolicy, composer, setMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            HashFunctions.updateNode(localMap, composer, setLocalMap);
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            // The composite key hash is written only on first insertion or when the remembered
            // value differs, so an unchanged node skips that setter.
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash)) {
                StringUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            HashFunctions.updateNode(materialized, composer, setModifier);
            // The value 8 is reused for the spacer under the first card's icon and under the
            // second card's icon, and as one of the chip's padding values.
            float f = 8;
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, f));
            Modifier fullWidth = androidx.compose.foundation.layout.c.c(baseModifier, 1.0F);
            // The value 20 is shared by the cards row, the header, the chip row and the grid, and
            // the spacer below the cards row also uses it, so all of them stay aligned.
            float horizontalPadding = 20;
            Modifier cardsRowModifier = androidx.compose.foundation.layout.b.j(fullWidth, horizontalPadding, 0.0F, 2);
            // The value 12 is the gap between the two cards and is reused as the header's and chip
            // row's trailing inset and as the chip's horizontal padding.
            float rowSpacing = 12;
            RowMeasurePolicy cardsRowPolicy = RowLayout.measurePolicy(new SpacedArrangement(rowSpacing), Alignments.BIAS_MIN, composer, 6);
            int keyHash2 = composer.compoundKeyHash;
            CompositionLocalMap localMap2 = composer.currentLocalMap();
            Modifier materialized2 = PathMotion.materializeModifier(composer, cardsRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            HashFunctions.updateNode(cardsRowPolicy, composer, setMeasurePolicy);
            HashFunctions.updateNode(localMap2, composer, setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash2)) {
                StringUtils.updateCompositeKeyHash(keyHash2, composer, keyHash2, setKeyHash);
            }
            HashFunctions.updateNode(materialized2, composer, setModifier);
            // Both cards take weight one in this row, so after the 12 gap they split the remaining
            // width equally.
            Modifier weighted = RowWeights.weightOne();
            float cardHeight = 100;
            Modifier cardSized = androidx.compose.foundation.layout.c.d(weighted, cardHeight);
            float cornerRadius = 16;
            // The card is clipped to the 16-rounded shape before the gradient background is added,
            // so the gradient follows the rounded corners.
            Modifier cardClipped = ClipModifiers.clip(cardSized, Shapes.rounded(cornerRadius));
            long gradientStart = CoroutineLauncher.color(4283686252L);
            DefaultColor startColor = new DefaultColor(gradientStart);
            long gradientEnd = CoroutineLauncher.color(4281313354L);
            List gradientColors = Lists.of(new DefaultColor[]{startColor, new DefaultColor(gradientEnd)});
            Modifier gradientCard = androidx.compose.foundation.a.a(cardClipped, new LinearGradient(0L, 9187343241974906880L, gradientColors));
            Function1 function1 = this.onProjectClick;
            // The callback is rebuilt only when onProjectClick changed or the slot still holds the
            // EMPTY marker; otherwise the instance from the previous pass is reused. It differs
            // from the other wrappers only by its integer argument, here 16.
            boolean changedNewStatus = composer.changed(function1);
            Object newStatusClick = composer.rememberedValue();
            HorizontalArrangement empty = ComposerMarkers.EMPTY;
            if (changedNewStatus || newStatusClick == empty) {
                newStatusClick = new EventCallback(function1, 16);
                composer.updateRememberedValue(newStatusClick);
            }
            Modifier newStatusModifier = androidx.compose.foundation.layout.b.h(androidx.compose.foundation.a.d(gradientCard, null, null,
                    (ThumbnailSource) newStatusClick, 7), cornerRadius);
            HorizontalAlignment centerHorizontally = Alignments.FACTOR_ZERO;
            CenterArrangement center = Arrangements.CENTER;
            ColumnMeasurePolicy newStatusPolicy = ColumnLayout.measurePolicy(center, centerHorizontally, composer, 54);
            int keyHash3 = composer.compoundKeyHash;
            CompositionLocalMap localMap3 = composer.currentLocalMap();
            Modifier materialized3 = PathMotion.materializeModifier(composer, newStatusModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            HashFunctions.updateNode(newStatusPolicy, composer, setMeasurePolicy);
            HashFunctions.updateNode(localMap3, composer, setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash3)) {
                StringUtils.updateCompositeKeyHash(keyHash3, composer, keyHash3, setKeyHash);
            }
            HashFunctions.updateNode(materialized3, composer, setModifier);
            // Plus icon at size 30 in white, then the 8 gap and the semi-bold 15 sp label, all
            // centred by the column policy above.
            Painter plusIcon = ViewModelRefresher.painter(R.drawable.ph_plus, 6, composer);
            long white = DefaultColor.WHITE;
            float iconSize = 30;
            Icons.icon(plusIcon, null, androidx.compose.foundation.layout.c.i(baseModifier, iconSize), white, composer, 3504, 0);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, f));
            String newStatusLabel = ViewModelRefresher.string(R.string.project_dash_new_status, composer);
            long labelSize = GlReadback.sp(15);
            FontWeight semiBold = FontWeight.SEMI_BOLD;
            Texts.text(newStatusLabel, null, white, labelSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
            // Closes only the new-status card column; the cards row stays open so the templates
            // card becomes its second child.
            composer.end(true);
            // Has the same weight, height and rounded shape as the first card, but uses a solid
            // surface fill and a border of width 1 in a fixed colour. Fill, clip and border all
            // use a 16-rounded shape, so their edges line up.
            Modifier templatesCard = Borders.border(androidx.compose.foundation.a.b(ClipModifiers.clip(androidx.compose.foundation.layout.c.d(RowWeights.weightOne(), cardHeight),
                    Shapes.rounded(cornerRadius)), AppColors.SURFACE, Shapes.rounded(cornerRadius)), 1, CoroutineLauncher.color(4282006074L), Shapes.rounded(cornerRadius));
            // The same remember-or-rebuild rule as the first card, with integer argument 5.
            boolean changedTemplates = composer.changed(function1);
            Object templatesClick = composer.rememberedValue();
            if (changedTemplates || templatesClick == empty) {
                templatesClick = new EventCallback(function1, 5);
                composer.updateRememberedValue(templatesClick);
            }
            Modifier templatesModifier = androidx.compose.foundation.layout.b.h(androidx.compose.foundation.a.d(templatesCard, null, null,
                    (ThumbnailSource) templatesClick, 7), cornerRadius);
            ColumnMeasurePolicy templatesPolicy = ColumnLayout.measurePolicy(center, centerHorizontally, composer, 54);
            int keyHash4 = composer.compoundKeyHash;
            CompositionLocalMap localMap4 = composer.currentLocalMap();
            Modifier materialized4 = PathMotion.materializeModifier(composer, templatesModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            HashFunctions.updateNode(templatesPolicy, composer, setMeasurePolicy);
            HashFunctions.updateNode(localMap4, composer, setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash4)) {
                StringUtils.updateCompositeKeyHash(keyHash4, composer, keyHash4, setKeyHash);
            }
            HashFunctions.updateNode(materialized4, composer, setModifier);
            Painter templatesIcon = ViewModelRefresher.painter(R.drawable.ph_squares_four, 6, composer);
            long iconTint = AppColors.ICON_TINT;
            Icons.icon(templatesIcon, null, androidx.compose.foundation.layout.c.i(baseModifier, iconSize), iconTint, composer, 432, 0);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, f));
            Texts.text(ViewModelRefresher.string(R.string.project_dash_templates_title, composer), null, white, GlReadback.sp(15), semiBold, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 200064, 0, 131026);
            // Closes the templates column and then the cards row. Dropping either end would attach
            // every later node to the wrong parent.
            composer.end(true);
            composer.end(true);
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.d(baseModifier, horizontalPadding));
            ProjectsUiState uiState = this.state;
            ProjectFilter sg5Var = uiState.filter;
            // True while a search query or a non-default sort order is applied.
            boolean filterActive = !StringUtils2.isBlank(sg5Var.query) || sg5Var.sortOrder != SortOrder.NEWEST;
            // Full-width header with 20 leading and 12 trailing inset and vertically centred
            // children.
            Modifier headerModifier = androidx.compose.foundation.layout.b.l(androidx.compose.foundation.layout.c.c(baseModifier, 1.0F), horizontalPadding,
                    0.0F, rowSpacing, 0.0F, 10);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            HorizontalArrangement start = Arrangements.START;
            RowMeasurePolicy headerPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
            int keyHash5 = composer.compoundKeyHash;
            CompositionLocalMap localMap5 = composer.currentLocalMap();
            Modifier materialized5 = PathMotion.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            HashFunctions.updateNode(headerPolicy, composer, setMeasurePolicy);
            HashFunctions.updateNode(localMap5, composer, setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash5)) {
                StringUtils.updateCompositeKeyHash(keyHash5, composer, keyHash5, setKeyHash);
            }
            HashFunctions.updateNode(materialized5, composer, setModifier);
            String x = ViewModelRefresher.string(R.string.project_dash_my_projects, composer);
            // The title is built as annotated text so that only the count part can carry its own
            // style.
            AnnotatedStringBuilder annotatedStringBuilder = new AnnotatedStringBuilder();
            StringBuilder titleText = annotatedStringBuilder.text;
            titleText.append(x);
            int i9 = this.projectCount;
            // A count of zero or less leaves the title as the bare resource string.
            if (i9 > 0) {
                titleText.append("  ");
                SpanStyle countStyle = new SpanStyle(AppColors.COUNT_COLOR, 0L, FontWeight.MEDIUM, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530);
                // The span starts at the current text length, just after the two spaces, so the
                // spaces themselves stay unstyled.
                MutableRange countRange = new MutableRange(countStyle, titleText.length(), 0, 12);
                ArrayList styles = annotatedStringBuilder.spans;
                styles.add(countRange);
                annotatedStringBuilder.annotations.add(countRange);
                int styleIndex = styles.size() - 1;
                // The finally pops the style stack back to this span's index even if the append
                // throws, so the span is always closed. With projectCount 5 the title ends in two
                // spaces, a middle dot, a space and 5, and only the last three characters use
                // countStyle.
                try {
                    titleText.append("\u00b7 " + i9);
                } finally {
                    annotatedStringBuilder.popTo(styleIndex);
                }
            }
            TextSource title = annotatedStringBuilder.toAnnotatedString();
            long titleColor = AppColors.TITLE_COLOR;
            long titleSize = GlReadback.sp(19);
            // Weight one lets the title take all remaining width, which pushes the sort button to
            // the row's end.
            Texts.annotatedText(title, RowWeights.weightOne(), titleColor, titleSize, semiBold, 0L, 0L, 0, false, 0, 0, null, null, null, composer, 199680);
            boolean changedSort = composer.changed(function1);
            Object sortClick = composer.rememberedValue();
            if (changedSort || sortClick == empty) {
                sortClick = new EventCallback(function1, 7);
                composer.updateRememberedValue(sortClick);
            }
            // The sort icon content receives filterActive, so its look follows whether a query or
            // a non-newest sort order is in effect. The click goes through the wrapper with
            // argument 7.
            Assertions.iconButton((ThumbnailSource) sortClick, null, false, null, ComposableLambdas.remember(518376841, new SortIconContent(filterActive, 0), composer), composer, 196608, 30);
            // Closes the header row.
            composer.end(true);
            if (!StringUtils2.isBlank(sg5Var.query)) {
                // The two branches use different replace-group keys, so the composer never matches
                // the chip's slots against the empty branch when the query toggles between blank
                // and non-blank.
                composer.startReplaceGroup(727411139);
                float chipGap = 6;
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, chipGap));
                Modifier chipRowModifier = androidx.compose.foundation.layout.b.l(baseModifier, horizontalPadding, 0.0F, rowSpacing, 0.0F, 10);
                RowMeasurePolicy chipRowPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                int keyHash6 = composer.compoundKeyHash;
                CompositionLocalMap localMap6 = composer.currentLocalMap();
                Modifier materialized6 = PathMotion.materializeModifier(composer, chipRowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                HashFunctions.updateNode(chipRowPolicy, composer, setMeasurePolicy);
                HashFunctions.updateNode(localMap6, composer, setLocalMap);
                if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash6)) {
                    StringUtils.updateCompositeKeyHash(keyHash6, composer, keyHash6, setKeyHash);
                }
                HashFunctions.updateNode(materialized6, composer, setModifier);
                // The chip gets a circle clip and a fixed-colour background drawn as a rectangle
                // inside that clip.
                Modifier chipBackground = androidx.compose.foundation.a.b(ClipModifiers.clip(baseModifier, Shapes.circle()), CoroutineLauncher.color(4280953386L), BasicShapes.RECTANGLE);
                // Tapping anywhere on the chip goes through the wrapper with argument 8; the close
                // icon has no click handler of its own.
                boolean changedClear = composer.changed(function1);
                Object clearClick = composer.rememberedValue();
                if (changedClear || clearClick == empty) {
                    clearClick = new EventCallback(function1, 8);
                    composer.updateRememberedValue(clearClick);
                }
                Modifier chipModifier = androidx.compose.foundation.layout.b.k(androidx.compose.foundation.a.d(chipBackground, null, null,
                        (ThumbnailSource) clearClick, 7), rowSpacing, chipGap, f, chipGap);
                RowMeasurePolicy chipPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                int keyHash7 = composer.compoundKeyHash;
                CompositionLocalMap localMap7 = composer.currentLocalMap();
                Modifier materialized7 = PathMotion.materializeModifier(composer, chipModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                HashFunctions.updateNode(chipPolicy, composer, setMeasurePolicy);
                HashFunctions.updateNode(localMap7, composer, setLocalMap);
                if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash7)) {
                    StringUtils.updateCompositeKeyHash(keyHash7, composer, keyHash7, setKeyHash);
                }
                HashFunctions.updateNode(materialized7, composer, setModifier);
                String query = sg5Var.query;
                long chipTextSize = GlReadback.sp(13);
                Texts.text(query, androidx.compose.foundation.layout.c.n(baseModifier, 200), white, chipTextSize, null, null, 0L, null, 0L, 2, false,
                        1, 0, null, composer, 3504, 3120, 120816);
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, chipGap));
                Painter closeIcon = ViewModelRefresher.painter(R.drawable.ph_x, 6, composer);
                String clearLabel = ViewModelRefresher.string(R.string.project_search_clear, composer);
                long closeTint = CoroutineLauncher.color(4288322202L);
                // The close icon is the only icon here with a content description: the clear
                // label. The other icons pass null.
                Icons.icon(closeIcon, clearLabel, androidx.compose.foundation.layout.c.i(baseModifier, cornerRadius), closeTint, composer, 3456, 0);
                // Closes the chip node, then the chip row node, and finally the replace group with
                // end(false). Nodes close with end(true) and groups with end(false).
                composer.end(true);
                composer.end(true);
                composer.end(false);
            } else {
                // The blank-query branch still opens and closes an empty group, which keeps the
                // group structure the same shape on both paths.
                composer.startReplaceGroup(728900689);
                composer.end(false);
            }
            Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, 13));
            // A top-start box with the grid as its first child and the optional overlay as its
            // second, so the overlay is drawn on top of the grid.
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false);
            int keyHash8 = composer.compoundKeyHash;
            CompositionLocalMap localMap8 = composer.currentLocalMap();
            Modifier materialized8 = PathMotion.materializeModifier(composer, fillElement);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            HashFunctions.updateNode(boxPolicy, composer, setMeasurePolicy);
            HashFunctions.updateNode(localMap8, composer, setLocalMap);
            if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash8)) {
                StringUtils.updateCompositeKeyHash(keyHash8, composer, keyHash8, setKeyHash);
            }
            HashFunctions.updateNode(materialized8, composer, setModifier);
            // The grid keeps the shared 20 horizontal inset and then fills the box.
            Modifier gridModifier = androidx.compose.foundation.layout.b.j(baseModifier, horizontalPadding, 0.0F, 2).then(fillElement);
            SpacedArrangement gridSpacing = new SpacedArrangement(10);
            PagingItems items = this.viewModel;
            // Uses | rather than ||, so all three change checks run on every pass and the composer
            // sees the same sequence of comparisons each time.
            boolean changedGrid = composer.changedInstance(items) | composer.changedInstance(uiState) | composer.changed(function1);
            Object gridContent = composer.rememberedValue();
            if (changedGrid || gridContent == empty) {
                // The builder is rebuilt when the paging items, the ui state or onProjectClick
                // change. Otherwise the remembered one is handed to the grid again.
                gridContent = new ProjectGridContent(items, uiState, function1, 1);
                composer.updateRememberedValue(gridContent);
            }
            Function1 gridBuilder = (Function1) gridContent;
            // The GridState held in searchTextState drives the grid, with 10 spacing between
            // items.
            Grids.lazyGrid(gridModifier, this.searchTextState, null, gridSpacing, null, null, false, null, gridBuilder, composer, 24582);
            // Empty state once loading has finished without any items.
            if (((ItemSnapshotList) items.snapshotState.getValue()).size() == 0 && !(items.loadStates().refresh instanceof LoadingState)) {
                composer.startReplaceGroup(-79365939);
                // t02 is true when there is no query. It selects the plain empty strings; a
                // non-blank query selects the search-specific title and a subtitle that includes
                // the query.
                boolean t02 = StringUtils2.isBlank(sg5Var.query);
                BoxAlignment boxCenter = Alignments.CENTER;
                // Centred in the box with 40 horizontal inset, so long subtitle text wraps away
                // from the screen edges.
                Modifier emptyModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.a.a.a(baseModifier, boxCenter), 40,
                        0.0F, 2);
                ColumnMeasurePolicy emptyPolicy = ColumnLayout.measurePolicy(top, centerHorizontally, composer, 48);
                int keyHash9 = composer.compoundKeyHash;
                CompositionLocalMap localMap9 = composer.currentLocalMap();
                Modifier materialized9 = PathMotion.materializeModifier(composer, emptyModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                HashFunctions.updateNode(emptyPolicy, composer, setMeasurePolicy);
                HashFunctions.updateNode(localMap9, composer, setLocalMap);
                if (composer.inserting || !Checks.isEqual(composer.rememberedValue(), keyHash9)) {
                    StringUtils.updateCompositeKeyHash(keyHash9, composer, keyHash9, setKeyHash);
                }
                HashFunctions.updateNode(materialized9, composer, setModifier);
                Images.image(ViewModelRefresher.painter(R.drawable.box_open_svgrepo_com, 6, composer), null,
                        androidx.compose.foundation.layout.c.i(baseModifier, 96), null, null, 0.28F, composer, 197040, 88);
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, cornerRadius));
                String emptyTitle = ViewModelRefresher.string(!t02 ? R.string.project_search_empty_title : R.string.project_empty_title, composer);
                long emptyTitleSize = GlReadback.sp(16);
                Texts.text(emptyTitle, null, CoroutineLauncher.color(4290624957L), emptyTitleSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0,
                        131026);
                Spacers.spacer(composer, androidx.compose.foundation.layout.c.i(baseModifier, 6));
                String subtitle;
                // The search subtitle formats the query into the resource string through the
                // current Context's resources, using a one-element copy of the argument array.
                // Separate replace groups keep the two subtitle paths distinct.
                if (!t02) {
                    composer.startReplaceGroup(21679122);
                    Object[] formatArgs = {sg5Var.query};
                    composer.consume(AndroidCompositionLocals_androidKt.a);
                    subtitle = ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getResources()
                            .getString(R.string.project_search_empty_subtitle, Arrays.copyOf(formatArgs, 1));
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(21683575);
                    subtitle = ViewModelRefresher.string(R.string.project_empty_subtitle, composer);
                    composer.end(false);
                }
                long subtitleSize = GlReadback.sp(13);
                Texts.text(subtitle, null, CoroutineLauncher.color(4285427310L), subtitleSize, null, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, null, composer,
                        3456, 0, 130546);
                // Closes the empty-state column and then its replace group.
                composer.end(true);
                composer.end(false);
            } else {
                // A loading or non-empty list still opens and closes a group under its own key.
                composer.startReplaceGroup(-77430485);
                composer.end(false);
            }
            // Closes the box and then the root column. All dialogs below are emitted after the
            // column, not inside its layout.
            composer.end(true);
            composer.end(true);
            String str = uiState.pendingRenameId;
            // A null pendingRenameId means no rename dialog; each branch has its own group key.
            if (str == null) {
                composer.startReplaceGroup(1673286722);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1673286723);
                // The name input state is keyed on the pending id. A new id seeds a fresh state
                // from pendingRenameName, while the same id keeps what the user typed across
                // recompositions; switching from renaming one id to another drops the first id's
                // edits.
                boolean changedRename = composer.changed(str);
                Object nameState = composer.rememberedValue();
                if (changedRename || nameState == empty) {
                    nameState = StateFactory.mutableStateOf(uiState.pendingRenameName);
                    composer.updateRememberedValue(nameState);
                }
                MutableState nameInput = (MutableState) nameState;
                long dialogBackground = CoroutineLauncher.color(4280229663L);
                long dialogTextColor = CoroutineLauncher.color(4290953922L);
                boolean changedRenameDismiss = composer.changed(function1);
                Object renameDismiss = composer.rememberedValue();
                if (changedRenameDismiss || renameDismiss == empty) {
                    renameDismiss = new EventCallback(function1, 9);
                    composer.updateRememberedValue(renameDismiss);
                }
                // Dismissal goes through the wrapper with argument 9. The text content gets
                // onProjectClick, the id and the shared name state, so the field and the confirm
                // path read the same input.
                FileNameUtils.alertDialog((ThumbnailSource) renameDismiss, ComposableLambdas.remember(-1883819035, new TextInputDialogContent(function1, str, nameInput), composer), null,
                        ComposableLambdas.remember(561386215, new DialogButtonContent(function1, 1, (byte) 0), composer), TsUtil.renameTitle, ComposableLambdas.remember(-65773206, new StateTextContent(1, nameInput), composer), null,
                        dialogBackground, 0L, white, dialogTextColor, 0.0F, null, composer, 102435888);
                composer.end(false);
            }
            // The delete dialog follows the same pattern. It shows only while pendingDeleteId is
            // set, dismisses through argument 17, and passes the id into the message content.
            String str2 = uiState.pendingDeleteId;
            if (str2 == null) {
                composer.startReplaceGroup(1674820013);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1674820014);
                long dialogBackground = CoroutineLauncher.color(4280229663L);
                long dialogTextColor = CoroutineLauncher.color(4290953922L);
                boolean changedDeleteDismiss = composer.changed(function1);
                Object deleteDismiss = composer.rememberedValue();
                if (changedDeleteDismiss || deleteDismiss == empty) {
                    deleteDismiss = new EventCallback(function1, 17);
                    composer.updateRememberedValue(deleteDismiss);
                }
                FileNameUtils.alertDialog((ThumbnailSource) deleteDismiss, ComposableLambdas.remember(-2070504804, new MessageDialogContent(function1, 2, str2), composer), null,
                        ComposableLambdas.remember(-1575370466, new DialogButtonContent(function1, 2, (byte) 0), composer), TsUtil.deleteTitle, TsUtil.deleteText, null, dialogBackground, 0L, white, dialogTextColor, 0.0F, null,
                        composer, 102435888);
                composer.end(false);
            }
            if (uiState.showNewProjectSheet) {
                composer.startReplaceGroup(1676141606);
                // The sheet content is remembered once under a fixed key and shared by both
                // presentation paths below.
                ComposableLambda sheetContent = ComposableLambdas.remember(-7368993, new SheetContent(uiState, function1, 0), composer);
                // On API 24 and above the content is shown in a modal bottom sheet that dismisses
                // through argument 1. Below that level the same content is wrapped in a plain
                // dialog that dismisses through argument 2.
                if (Build.VERSION.SDK_INT >= 24) {
                    composer.startReplaceGroup(1678005140);
                    boolean changedSheetDismiss = composer.changed(function1);
                    Object sheetDismiss = composer.rememberedValue();
                    if (changedSheetDismiss || sheetDismiss == empty) {
                        sheetDismiss = new EventCallback(function1, 1);
                        composer.updateRememberedValue(sheetDismiss);
                    }
                    BottomSheets.modalBottomSheet((ThumbnailSource) sheetDismiss, null, null, 0.0F, null, CoroutineLauncher.color(4279900698L), 0L, 0.0F, 0L, null, null, null,
                            ComposableLambdas.remember(-5335570, new WrappedContent(2, sheetContent), composer), composer, 196608, 4062);
                    // Closes the inner version-branch group before the outer sheet group is closed
                    // further down.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1678291053);
                    boolean changedDialogDismiss = composer.changed(function1);
                    Object dialogDismiss = composer.rememberedValue();
                    if (changedDialogDismiss || dialogDismiss == empty) {
                        dialogDismiss = new EventCallback(function1, 2);
                        composer.updateRememberedValue(dialogDismiss);
                    }
                    Dialogs.dialog((ThumbnailSource) dialogDismiss, null, ComposableLambdas.remember(-1486353551, new DialogWrapperContent(sheetContent, 0, (byte) 0), composer), composer, 384, 2);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1678787239);
                composer.endReplaceGroup();
            }
            if (uiState.showPromptDialog) {
                composer.startReplaceGroup(1678890469);
                // The flag is remembered without a key, so StateFactory.defaultFlag runs only
                // while the slot is empty and later passes reuse that value. It is read as a
                // Boolean and passed to the prompt.
                Object flagValue = composer.rememberedValue();
                if (flagValue == empty) {
                    flagValue = StateFactory.defaultFlag();
                    composer.updateRememberedValue(flagValue);
                }
                boolean booleanValue = (Boolean) flagValue;
                // Three separate wrappers with arguments 3, 4 and 6, passed to the prompt in that
                // order after the flag. Each one is rebuilt only when onProjectClick changes.
                boolean changedFirst = composer.changed(function1);
                Object firstAction = composer.rememberedValue();
                if (changedFirst || firstAction == empty) {
                    firstAction = new EventCallback(function1, 3);
                    composer.updateRememberedValue(firstAction);
                }
                ThumbnailSource thumbnailSource3 = (ThumbnailSource) firstAction;
                boolean changedSecond = composer.changed(function1);
                Object secondAction = composer.rememberedValue();
                if (changedSecond || secondAction == empty) {
                    secondAction = new EventCallback(function1, 4);
                    composer.updateRememberedValue(secondAction);
                }
                ThumbnailSource thumbnailSource4 = (ThumbnailSource) secondAction;
                boolean changedThird = composer.changed(function1);
                Object thirdAction = composer.rememberedValue();
                if (changedThird || thirdAction == empty) {
                    thirdAction = new EventCallback(function1, 6);
                    composer.updateRememberedValue(thirdAction);
                }
                PromptDialogs.show(booleanValue, thumbnailSource3, thumbnailSource4, (ThumbnailSource) thirdAction, composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1679261415);
                composer.endReplaceGroup();
            }
        } else {
            // Skip path: nothing is emitted, and the composer keeps the previous output for this
            // group.
            composer.skipToGroupEnd();
        }
        // The lambda's only effect is what it emitted into the composer; it returns the Unit
        // instance.
        return KotlinUnit.INSTANCE;
    }
}
