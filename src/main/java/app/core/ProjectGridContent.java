/*
 * Builds the dashboard's project grid in Compose with one class in two roles, picked by kind. Kind
 * 1 is the grid's content lambda: it reads the current paging snapshot and declares one item per
 * project, keyed by uuid, with a kind-0 instance as each item's content. Kind 0 draws one card: a
 * clickable rounded surface holding a thumbnail box and a row with the name and a menu button,
 * plus rename and delete buttons while the state's selection equals this project's id. Every
 * interaction reaches onEvent through an EventCallback that carries an event number and a payload.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.features.dashboard.EventCallback;

/**
 * The project grid of the dashboard, by kind: 1 declares one item a project, keyed by its id; 0
 * is a project's card. A tap on the card opens the project; its menu button opens the card's menu
 * (rename, delete), which shows while the state's selection is this project.
 */
public final class ProjectGridContent implements Function1, Function4 {
    public final PagingItems items;
    public final ProjectsUiState state;
    public final Function1 onEvent;
    public final int kind;

    public ProjectGridContent(PagingItems items, ProjectsUiState state, Function1 onEvent, int kind) {
        this.items = items;
        this.state = state;
        this.onEvent = onEvent;
        this.kind = kind;
    }

    /** Kind 1: declares the items of the grid. */
    @Override
    public Object invoke(Object scope) {
        // The count and the key lookup both use this snapshot, read at declaration time; the
        // kind-0 instance made below shares items, state and onEvent, so every card sees the same
        // state.
        ItemSnapshotList projects = (ItemSnapshotList) items.snapshotState.getValue();
        ((LazyGridScope) scope).items(projects.size(), new ProjectKey(projects),
                new ProjectGridContent(items, state, onEvent, 0));
        return KotlinUnit.INSTANCE;
    }

    /** Kind 0: the card of the project at index. */
    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The card reads the snapshot again at draw time, so index must still fall inside it, and
        // a null entry there throws on project.uuid.
        ProjectEntity project = (ProjectEntity) ((ItemSnapshotList) items.snapshotState.getValue()).get((Integer) index);
        String id = project.uuid.toString();
        // A null or blank label shows the localized default name instead, so the card always has a
        // title.
        String name = project.label == null || StringUtils2.isBlank(project.label)
                ? ViewModelRefresher.string(R.string.project_default_name, c) : project.label;
        // A tap anywhere on the card sends event 0 with the project's id.
        Modifier card = androidx.compose.foundation.a.d(androidx.compose.foundation.a.b(BaseModifier.INSTANCE,
                AppColors.SURFACE, Shapes.rounded(14)), null, null, new EventCallback(onEvent, 0, id), 7);
        ComposeNodes.layout(c, new ColumnMeasurePolicy(Arrangements.TOP, Alignments.FACTOR_MIN),
                androidx.compose.foundation.layout.b.h(card, 10), () -> {
                    Modifier thumbnail = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c.d(
                            androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F), 90),
                            CoroutineLauncher.color(4281313354L), Shapes.rounded(10));
                    ComposeNodes.layout(c, new BoxMeasurePolicy(Alignments.CENTER), thumbnail,
                            () -> Icons.icon(ViewModelRefresher.painter(R.drawable.ph_music_notes, 6, c), null,
                                    androidx.compose.foundation.layout.c.i(BaseModifier.INSTANCE, 28), AppColors.ICON_TINT, c, 0, 0));
                    ComposeNodes.layout(c, new RowMeasurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY),
                            androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F), () -> {
                                Texts.text(name, RowWeights.weightOne(), AppColors.TITLE_COLOR, GlReadback.sp(14), FontWeight.SEMI_BOLD,
                                        null, 0L, null, 0L, 2, false, 1, 0, null, c, 0, 0, 0);
                                // The menu button sends event 11 while this card's menu is open
                                // and 10 otherwise; what each does is up to onEvent's handler.
                                boolean open = id.equals(state.selection);
                                Buttons.textButton(new EventCallback(onEvent, open ? 11 : 10, id),
                                        ViewModelRefresher.string(R.string.project_more, c), AppColors.ICON_TINT, c);
                            });
                    // selection is an Object, so only a String equal to this id shows the menu
                    // buttons.
                    if (id.equals(state.selection)) {
                        // The replace group wraps the buttons that come and go with the selection,
                        // keeping them apart from the rest of the card's composition.
                        c.startReplaceGroup(1);
                        // Rename sends event 12 with the whole entity, so the handler has the
                        // current label; delete sends event 13 with the id alone.
                        Buttons.textButton(new EventCallback(onEvent, 12, project), ViewModelRefresher.string(R.string.project_rename, c),
                                DefaultColor.WHITE, c);
                        Buttons.textButton(new EventCallback(onEvent, 13, id), ViewModelRefresher.string(R.string.project_delete, c),
                                CoroutineLauncher.color(4293874512L), c);
                        c.end(false);
                    }
                });
        return KotlinUnit.INSTANCE;
    }

    /** The key of the item at an index: the project's id. */
    private static final class ProjectKey implements Function1 {
        final ItemSnapshotList projects;

        ProjectKey(ItemSnapshotList projects) {
            this.projects = projects;
        }

        @Override
        public Object invoke(Object index) {
            // Keys are uuid strings, so a card keeps its identity when the list shifts; lazy grids
            // reject duplicate keys, so uuids must be unique in the snapshot.
            return ((ProjectEntity) projects.get((Integer) index)).uuid.toString();
        }
    }
}
