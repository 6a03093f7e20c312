/*
 * Handles a back press in one of two modes, chosen by the constructor used. With a fragment, the
 * callback starts disabled and sends the press back to the fragment's list of groups. Without one,
 * it launches onBack in scope, passing an empty flow, so scope and onBack must both be set before
 * a press arrives.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Takes the back press while a groups page shows one group's songs, and goes back to the list of
 * groups. It starts disabled; opening a group enables it. Made for a predictive back handler
 * (with no fragment), a back press runs the handler's onBack in its scope, given the flow of
 * back events (empty here, as no gesture progress is reported).
 */
public final class BackCallback extends OnBackPressedCallback {
    public final AudioGroupsFragment fragment;
    public CoroutineScope scope;
    public Function2 onBack;

    public BackCallback(AudioGroupsFragment fragment) {
        // Disabled until the fragment enables it, so back presses go to other callbacks until a
        // group is open.
        super(false);
        this.fragment = fragment;
    }

    public BackCallback(boolean enabled) {
        super(enabled);
        // The fragment is left null, and handleOnBackPressed uses this to choose the coroutine
        // path.
        this.fragment = null;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment == null) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, continuation) -> onBack.invoke(FlowKt.emptyFlow(), continuation));
            return;
        }
        fragment.showGroups();
    }
}
