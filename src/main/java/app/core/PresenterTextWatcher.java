/*
 * Relays before- and after-change events from edited text to the presenter's text listener,
 * passing on none of the change details; the listener is fetched from the presenter on every
 * event.
 */
package app.core;

import android.text.Editable;

public final class PresenterTextWatcher extends SimpleTextWatcher {
    public final TextPresenter presenter;

    public PresenterTextWatcher(TextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.presenter.getTextListener().onAfterTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.presenter.getTextListener().onBeforeTextChanged();
    }
}
