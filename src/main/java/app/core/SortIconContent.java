/*
 * When run as a composable lambda, draws the funnel icon at size 22 with the sort label as its
 * description. It is tinted with a fixed color while active is true and with the usual icon tint
 * otherwise.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * The icon of the dashboard's search and sort button, by kind (0): lit while a search or an order
 * other than the default applies.
 */
public final class SortIconContent implements Function2 {
    public final boolean active;
    public final int kind;

    public SortIconContent(boolean active, int kind) {
        this.active = active;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Icons.icon(ViewModelRefresher.painter(R.drawable.ph_funnel, 6, c), ViewModelRefresher.string(R.string.project_sort, c),
                androidx.compose.foundation.layout.c.i(BaseModifier.INSTANCE, 22),
                active ? CoroutineLauncher.color(4283686252L) : AppColors.ICON_TINT, c, 0, 0);
        // The lambda returns the unit value; the changed argument is not read.
        return KotlinUnit.INSTANCE;
    }
}
