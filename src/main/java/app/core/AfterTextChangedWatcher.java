/*
 * Adapts a Consumer to TextWatcher; the before and during callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * A text watcher that hands only the finished edit (afterTextChanged) on to its callback.
 */
public final class AfterTextChangedWatcher implements TextWatcher {
    public final Consumer<Editable> callback;

    public AfterTextChangedWatcher(Consumer<Editable> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable is live: if the callback edits it, Android calls afterTextChanged again, so
        // the callback must stop its own recursion.
        callback.accept(s);
    }
}
