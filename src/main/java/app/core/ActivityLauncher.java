/*
 * Ties a fragment, a result contract and a handler together under one request code. launch builds
 * the intent with the contract and starts it from the fragment. The fragment passes every result
 * to deliver, which parses only the ones with this code and gives them to the handler.
 */
package app.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts an activity for a result on behalf of a fragment, through a {@link ResultContract}, and
 * hands the parsed answer to its handler. The fragment passes its activity results on through
 * {@link #deliver}; only the answer to this launcher's request code is taken.
 */
public final class ActivityLauncher {
    private final Fragment fragment;
    private final ActivityResultHandler handler;
    private final ResultContract contract;
    public final int requestCode;

    public ActivityLauncher(Fragment fragment, ActivityResultHandler handler, ResultContract contract, int requestCode) {
        this.fragment = fragment;
        this.handler = handler;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        // requireContext throws when the fragment is not attached, so launch must be called while
        // it is attached.
        fragment.startActivityForResult(contract.createIntent(fragment.requireContext(), input), requestCode);
    }

    /** Hands the result to the handler when it answers this launcher; true if it did. */
    public boolean deliver(int code, int resultCode, Intent data) {
        // Results for other request codes are left alone, so several launchers can share one
        // fragment by using different codes.
        if (code != requestCode) {
            return false;
        }
        // The contract turns the raw code and intent into the object the handler receives.
        handler.onActivityResult(contract.parseResult(resultCode, data));
        return true;
    }
}
