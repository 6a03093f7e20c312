/*
 * Serves both as a two-argument Compose body and as a one-argument callback for text changes. With
 * no state, it returns Unit and draws nothing. With state, it lays out a column with 8 between
 * children. The column holds the query field, which calls back into this object on each edit.
 * Below that comes a row with one text button per SortOrder, and last a done button that sends
 * event code 1 through onEvent.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.features.dashboard.EventCallback;

import kotlin.jvm.functions.Function2;

/**
 * The composable body of a sheet. Made with the dashboard's state, it is the search and sort
 * sheet of the project list: the query field, the orders to pick from (the current one lit) and
 * the done button. Made with a song card sheet (Compose is not on the class path for that one), it
 * draws nothing and keeps the sheet it belongs to.
 */
public final class SheetContent implements Function2, Function1 {
    public final SongCardSheet sheet;
    public final ProjectsUiState state;
    public final app.core.Function1 onEvent;
    public final int kind;

    public SheetContent(SongCardSheet sheet, int kind) {
        this.sheet = sheet;
        this.state = null;
        this.onEvent = null;
        this.kind = kind;
    }

    public SheetContent(ProjectsUiState state, app.core.Function1 onEvent, int kind) {
        this.sheet = null;
        this.state = state;
        this.onEvent = onEvent;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (state == null) {
            return KotlinUnit.INSTANCE;
        }
        Composer c = (Composer) composer;
        Modifier padded = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F),
                20, 12, 0);
        ComposeNodes.layout(c, new ColumnMeasurePolicy(new SpacedArrangement(8), Alignments.FACTOR_MIN), padded, () -> {
            TextFields.textField(state.filter.query, this, androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F),
                    ViewModelRefresher.string(R.string.project_search_hint, c), DefaultColor.WHITE, c);
            ComposeNodes.layout(c, new RowMeasurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY), null, () -> {
                // Labels are picked by ordinal, so this array must list one string for each
                // SortOrder value, in declaration order; a longer enum would run past its end.
                int[] labels = {R.string.project_sort_newest, R.string.project_sort_oldest, R.string.project_sort_name};
                for (SortOrder order : SortOrder.values()) {
                    // The current order gets the lit colour, and every other order gets the icon
                    // tint.
                    long color = order == state.filter.sortOrder ? CoroutineLauncher.color(4283686252L) : AppColors.ICON_TINT;
                    // Each button sends event code 14, with its order, through onEvent.
                    Buttons.textButton(new EventCallback(onEvent, 14, order), ViewModelRefresher.string(labels[order.ordinal()], c),
                            color, c);
                }
            });
            Buttons.textButton(new EventCallback(onEvent, 1), ViewModelRefresher.string(R.string.project_search_done, c),
                    DefaultColor.WHITE, c);
        });
        return KotlinUnit.INSTANCE;
    }

    /** An edit of the query field. */
    @Override
    public Object invoke(Object query) {
        // Each edit reaches onEvent as a BannerPrimaryChanged that holds the new text.
        onEvent.invoke(new BannerPrimaryChanged((String) query));
        return KotlinUnit.INSTANCE;
    }
}
