/*
 * Passes the application to AndroidViewModelFactory and adds nothing, so view models are created
 * the standard way.
 */
package app.core;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * The default view model factory of the app's activities: a plain
 * {@link ViewModelProvider.AndroidViewModelFactory}, which gives AndroidViewModels the application
 * and makes other view models through their no-argument constructor.
 */
public class ModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    public ModelFactory(Application application) {
        super(application);
    }
}
