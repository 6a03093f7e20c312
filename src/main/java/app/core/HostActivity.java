/*
 * Supplies the activity's view-model store, default factory and creation extras in the app's own
 * types. The store is created once and handed across configuration changes. The factory and extras
 * are built anew on each call.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity layer that hosts fragments and view models: an {@link AppCompatActivity} whose
 * view model store, default factory and creation extras come in the app's own types, kept across
 * configuration changes.
 */
public class HostActivity extends AppCompatActivity {
    private ModelStore modelStore;

    @Override
    public ModelStore getViewModelStore() {
        if (modelStore == null) {
            // A replacing activity takes the store its predecessor retained; otherwise a new store
            // is made.
            Object last = getLastCustomNonConfigurationInstance();
            modelStore = last instanceof ModelStore ? (ModelStore) last : new ModelStore();
        }
        return modelStore;
    }

    /** Hands the store on to the activity that replaces this one after a configuration change. */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // If the store was never requested it is still null, and the next activity starts with a
        // fresh store.
        return modelStore;
    }

    @Override
    public ModelFactory getDefaultViewModelProviderFactory() {
        return new ModelFactory(getApplication());
    }

    public ModelExtras getDefaultViewModelCreationExtras() {
        // The extras are null when there is no intent or the intent carries none.
        return new ModelExtras(getApplication(),
                getIntent() != null ? getIntent().getExtras() : null);
    }

    /** {@link #getViewModelStore()}. */
    public final ModelStore getModelStore() {
        return getViewModelStore();
    }

    /** {@link #getDefaultViewModelProviderFactory()}. */
    public final ModelFactory getDefaultModelFactory() {
        return getDefaultViewModelProviderFactory();
    }

    /** {@link #getDefaultViewModelCreationExtras()}. */
    public final ModelExtras getDefaultModelExtras() {
        return getDefaultViewModelCreationExtras();
    }
}
