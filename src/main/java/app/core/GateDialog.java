/*
 * Shows the premium gate as an AlertDialog built from the request's spec, after logging a
 * premium_gate_shown analytics event with the feature, the placement and, when present, the item
 * id. The positive button opens ShoppingActivity and passes the placement and the item id along as
 * extras. Cancel only dismisses the dialog.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The premium gate: a dialog that names the locked feature and offers the premium screen. The
 * continuation is what the caller does once the feature is unlocked; the gate only shows while
 * it is locked, so it does not run it.
 */
public final class GateDialog {
    private GateDialog() {
    }

    public static AlertDialog show(Activity activity, GateRequest request, Object continuation) {
        IconProvider spec = request.spec;
        // The analytics step is wrapped so that a logging failure goes to MediaScanner.reportError
        // and the dialog is still built and shown.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("feature", spec.feature);
            bundle.putString("placement", spec.placement);
            // item_id is added to the bundle only when present, so the event never carries a null
            // item id.
            if (spec.itemId != null) {
                bundle.putString("item_id", spec.itemId);
            }
            FirebaseAnalytics.getInstance(activity).logEvent("premium_gate_shown", bundle);
        } catch (Exception e) {
            MediaScanner.reportError(e);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(spec.title)
                .setMessage(spec.subtitle)
                .setIcon(spec.iconRes)
                .setPositiveButton(R.string.gate_go_premium, (d, which) -> {
                    Intent intent = new Intent(activity, ShoppingActivity.class);
                    intent.putExtra("upsell_source", spec.placement);
                    // Unlike the bundle, the intent always gets item_id, even when it is null.
                    intent.putExtra("item_id", spec.itemId);
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // The dialog is already showing; the caller gets it so it can dismiss it later.
        return dialog;
    }
}
