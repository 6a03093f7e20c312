/*
 * A Function1 whose behaviour is picked by mode, with the three object slots cast as that mode
 * needs when invoke runs. Only mode 13 is handled: it pairs a back-press callback's registration
 * with a Runnable that undoes it.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * A disposable effect; the mode picks it. Mode 13 registers a back callback with the dispatcher
 * for the lifecycle owner and returns the disposer that removes it again.
 */
public final class DisposableEffectLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public DisposableEffectLambda(Object first, Object second, Object third, int mode) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object scope) {
        // Any other mode throws at once rather than returning a disposer.
        if (mode != 13) {
            throw new IllegalStateException("Unknown effect mode " + mode);
        }
        OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) first;
        OnBackPressedCallback callback = (OnBackPressedCallback) third;
        // Registering with the lifecycle owner ties when the callback is active to that owner's
        // lifecycle.
        dispatcher.addCallback((LifecycleOwner) second, callback);
        // The returned Runnable removes the callback, so disposing the effect undoes the
        // registration even while the owner is still alive.
        return (Runnable) callback::remove;
    }
}
