package app.core;

import androidx.lifecycle.ViewModel;

/**
 * A view model shared between the screens of one store.
 */
public final class SharedViewModel extends ViewModel {
}
