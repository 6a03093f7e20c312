/*
 * Carries the default argument Bundle handed to a view model initializer; it is fixed once the
 * scope is built.
 */
package app.core;

import android.os.Bundle;

/**
 * What a view model initializer is given: the default arguments of the screen that asks for the
 * view model, from which its saved state starts.
 */
public final class InitializerScope {
    public final Bundle defaultArgs;

    public InitializerScope(Bundle defaultArgs) {
        this.defaultArgs = defaultArgs;
    }
}
