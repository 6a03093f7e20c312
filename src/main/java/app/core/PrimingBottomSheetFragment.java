/*
 * Bottom sheet that inflates the notification priming layout and wires its enable and not-now
 * buttons. When the view is first created, it also records a show in shared preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.R;

public class PrimingBottomSheetFragment extends BottomSheetFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 together with the custom theme gives the sheet its dialog look.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return layoutInflater.inflate(R.layout.bottom_sheet_notification_priming, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A null bundle means first creation rather than a restore after recreation, so rotating
        // the screen does not count as another show.
        if (bundle == null && getContext() != null) {
            Context context = getContext();
            // Counts how often the priming sheet has been shown.
            try {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("asm_notif_prime", 0);
                // ask_count starts from 0 when absent, so the first show stores 1, and each later
                // show adds one.
                sharedPreferences.edit().putLong("ask_count", sharedPreferences.getLong("ask_count", 0) + 1).putLong("", System.currentTimeMillis()).apply();
            } catch (Exception unused) {
            }
        }
        // One listener class serves both buttons: mode 0 handles enable and mode 1 handles not
        // now.
        view.findViewById(R.id.prime_enable).setOnClickListener(new PrimingClickListener(this, 0));
        view.findViewById(R.id.prime_not_now).setOnClickListener(new PrimingClickListener(this, 1));
    }
}
