/*
 * A view model that keeps its entries in the SavedStateHandle it was built with.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * The store view model of the same initializer family as LoggerViewModel: it keeps its entries in
 * the saved state handle that it is made with.
 */
public final class LoggerStore extends ViewModel {
    public final SavedStateHandle handle;

    public LoggerStore(SavedStateHandle handle) {
        this.handle = handle;
    }
}
