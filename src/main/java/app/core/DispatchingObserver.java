/*
 * An observer that routes each change by its kind code. Only kind 5 does work: it treats owner as
 * the dashboard view model and folds the new value into that model's UI state with a
 * compare-and-set loop.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * A live-value observer whose work is chosen by kind. Kind 5 gives the project dashboard the
 * premium state: the dashboard's UI state takes the new premium flag and keeps everything else.
 */
public final class DispatchingObserver implements Observer<Object> {
    public final int kind;
    public final Object owner;

    public DispatchingObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        // Any other kind ignores the value.
        if (kind == 5) {
            // For kind 5, owner must be a ProjectDashboardViewModel, or this cast throws.
            MutableState uiState = ((ProjectDashboardViewModel) owner).uiState;
            // A null or non-Boolean value counts as not premium.
            boolean premium = Boolean.TRUE.equals(value);
            Object current;
            // Mask 383 keeps every property but the premium flag (property 7); retried until no
            // other update lands between the read and the write.
            do {
                current = uiState.getValue();
            } while (!uiState.compareAndSet(current, ProjectsUiState.copy((ProjectsUiState) current,
                    null, null, null, null, false, null, premium, false, 383)));
        }
    }
}
