/*
 * A Runnable whose mode picks one of two actions on target, using flag. Mode 0 copies flag onto a
 * player holder and notifies listeners only when the value changes. Any other mode routes a
 * SetupActivity to its next screen and finishes it. target must match the mode: a PlayerCallback
 * for 0 and a SetupActivity otherwise, or the cast throws.
 */
package app.core;

import android.content.Intent;

import com.brarolor.audiostatusmaker.SetupActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

public final class LaunchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public LaunchRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                PlayerCallback callback = (PlayerCallback) target;
                boolean flag = this.flag;
                PlayerBridge bridge = callback.bridge;
                String format = Format.label;
                PlayerHolder playerHolder = bridge.player;
                // An unchanged value sends no event. Otherwise the field is updated first, so the
                // holder already has the new value when event 23 goes out.
                if (playerHolder.flagEnabled != flag) {
                    playerHolder.flagEnabled = flag;
                    playerHolder.listeners.sendEvent(23, new FlagChangedEvent(flag, 1));
                    return;
                }
                return;
            }
            default: {
                SetupActivity activity = (SetupActivity) target;
                boolean flag = this.flag;
                int i = SetupActivity.DEFAULT_FLAG;
                // Routing is skipped when the activity is already finishing or destroyed, so a
                // late run starts nothing.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    Intent intent;
                    // true opens ComposeRootActivity; false opens EditStatusActivity with
                    // entry_via set to "cold_launch". routedFromIntent is set before the new
                    // screen starts.
                    if (flag) {
                        intent = new Intent(activity, ComposeRootActivity.class);
                    } else {
                        intent = EditStatusActivity.newIntent(activity).putExtra("entry_via", "cold_launch");
                    }
                    activity.routedFromIntent = true;
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }
        }
    }
}
