package app.core;

import androidx.lifecycle.ViewModelStore;

/**
 * The store of view models used when no owner provides one.
 */
public final class DefaultStore extends ViewModelStore {
}
