/*
 * Turns a dialog click into an action on the target object, chosen by the type code given at
 * construction. Only type 2 uses the clicked index, storing it in a shared AtomicInteger for
 * whoever owns the dialog; the other branches ignore which button or item was pressed. The
 * branches finish an activity, cancel loading, confirm an action, open a help page, fail a
 * download, dismiss a fragment or cancel a JavaScript prompt.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;

import com.brarolor.audiostatusmaker.SetupActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.type) {
            case 0: {
                SetupActivity setupActivity = (SetupActivity) this.target;
                setupActivity.finish();
                return;
            }
            case 1: {
                WaveformBottomSheet waveformBottomSheet = (WaveformBottomSheet) this.target;
                waveformBottomSheet.loading = false;
                waveformBottomSheet.cancelRequested = true;
                return;
            }
            case 2: {
                // For a list dialog this is the chosen item's index; for a button it is the
                // button's constant.
                AtomicInteger selection = (AtomicInteger) this.target;
                selection.set(i);
                return;
            }
            case 3: {
                ConfirmAction action = (ConfirmAction) this.target;
                action.confirm();
                return;
            }
            case 4: {
                UrlLauncher launcher = AppContext.instance.urlLauncher;
                // Opens the fixed help page with the target cast to a Context, so this branch
                // needs a Context target.
                UrlLauncher.open((Context) this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                return;
            }
            case 5: {
                DownloadTask download = (DownloadTask) this.target;
                // Cancelling reaches the download as a failure with a user-cancel message.
                download.fail("User canceled the download.");
                return;
            }
            case 7: {
                // The waveform's permission error was acknowledged: the waveform closes.
                ((WaveformEditFragment2) this.target).dismissInternal(false, false);
                return;
            }
            case 8: {
                // Cancels the waveform's loading; its progress listener then stops the decode.
                ((WaveformEditFragment2) this.target).isLoading = false;
                return;
            }
            default: {
                // Any other type cancels the pending JavaScript prompt.
                JsPromptResult result = (JsPromptResult) this.target;
                result.cancel();
                return;
            }
        }
    }

    /**
     * Used for the ad info panel: it fixes type 4 and keeps only the context, which case 4 needs
     * to open the page.
     */
    public DialogClickListener(AdInfoPanel panel, Context context) {
        this.type = 4;
        this.target = context;
    }
}
