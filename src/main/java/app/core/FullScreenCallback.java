/*
 * An adapter for full-screen ad events: every hook is empty, so a subclass overrides only the
 * events it needs.
 */
package app.core;

/**
 * Receives the events of a full-screen ad: shown, clicked, dismissed or failed to show. Each
 * event does nothing unless a subclass handles it.
 */
public abstract class FullScreenCallback {

    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }
}
