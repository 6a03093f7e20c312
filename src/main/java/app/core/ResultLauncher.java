/*
 * Bridges a fragment's startActivityForResult flow to a callback. launch builds the intent through
 * the contract and starts it with this launcher's request code. Later the fragment offers every
 * activity result to deliver, which keeps only results carrying its own code and passes the parsed
 * result to the callback.
 */
package app.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts a picker for a fragment and hands the picked result to a callback. BaseFragment gives
 * each launcher its request code and passes activity results on to it.
 */
public final class ResultLauncher {
    private final Fragment fragment;
    private final ResultCallback callback;
    private final ImagePickerContract contract;
    public final int requestCode;

    public ResultLauncher(Fragment fragment, ResultCallback callback, ImagePickerContract contract, int requestCode) {
        this.fragment = fragment;
        this.callback = callback;
        this.contract = contract;
        this.requestCode = requestCode;
    }

    /** Opens the picker for the given input. */
    public void launch(Object input) {
        // requireContext throws when the fragment is not attached, so launch works only while the
        // fragment is attached.
        fragment.startActivityForResult(contract.createIntent(fragment.requireContext(), input), requestCode);
    }

    /** Hands a result to the callback when it answers this launcher's request; true if it did. */
    public boolean deliver(int code, int resultCode, Intent data) {
        // Returning false lets the caller offer the result to the next launcher. For example, a
        // result for code 7 reaches only the launcher created with 7.
        if (code != requestCode) {
            return false;
        }
        callback.onResult(contract.parseResult(resultCode, data));
        return true;
    }
}
