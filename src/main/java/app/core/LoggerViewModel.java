/*
 * A view model whose only state is the saved state handle passed to its constructor.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * A view model that keeps its state in the saved state handle that its initializer makes.
 */
public final class LoggerViewModel extends ViewModel {
    public final SavedStateHandle handle;

    public LoggerViewModel(SavedStateHandle handle) {
        this.handle = handle;
    }
}
