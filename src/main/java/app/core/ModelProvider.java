/*
 * Resolves view models by key in the given store and builds missing ones with the factory; the
 * extras are kept alongside for callers.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Gives the view model of a class from a store, creating it with the factory the first time: a
 * thin subclass of {@link ViewModelProvider} that takes the class as a {@link ClassRef}.
 */
public class ModelProvider extends ViewModelProvider {
    public final ModelExtras extras;

    public ModelProvider(ModelStore store, ModelFactory factory, ModelExtras extras) {
        super(store, factory);
        this.extras = extras;
    }

    /** The view model stored under key, created from modelClass when there is none. */
    public ViewModel get(ClassRef modelClass, String key) {
        // Casts the class from the ClassRef unchecked. As ViewModelProvider does, a model of
        // another class stored under the same key is replaced by a new one.
        return get(key, (Class<ViewModel>) modelClass.javaClass);
    }

    /** {@link #get(ClassRef, String)}. */
    public ViewModel getModel(ClassRef modelClass, String key) {
        return get(modelClass, key);
    }
}
