package app.core;

import androidx.lifecycle.ViewModelStore;

/**
 * The store of an activity's view models: a plain {@link ViewModelStore}.
 */
public class ModelStore extends ViewModelStore {
}
