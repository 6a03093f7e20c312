/*
 * Progress dialog with a 0-100 progress bar, a message line and an optional cancel button, laid
 * out from dialog_modern_progress. dismiss and setProgress may be called from any thread: off the
 * main looper they post their work through mainHandler, while the view setters run where they are
 * called.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

public final class ProgressDialog2 extends Dialog {
    public final View cancelDivider;
    public final TextView cancelView;
    public final ProgressBar progressIndicator;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TextView messageView;

    public ProgressDialog2(Context context) {
        super(context);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the setTitle overrides below put the text in
        // messageView instead.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_modern_progress);
        
        if (getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        
        this.progressIndicator = findViewById(R.id.progressIndicator);
        this.messageView = findViewById(R.id.progressMessage);
        this.cancelView = findViewById(R.id.progressCancel);
        this.cancelDivider = findViewById(R.id.progressCancelDivider);
        
        // The cancel button and its divider stay hidden until setCancelButton is called.
        if (this.cancelView != null) {
            this.cancelView.setVisibility(View.GONE);
        }
        if (this.cancelDivider != null) {
            this.cancelDivider.setVisibility(View.GONE);
        }
        
        if (this.progressIndicator != null) {
            this.progressIndicator.setMax(100);
        }
    }

    /**
     * Dismisses only a showing dialog and swallows any exception the dismissal throws.
     */
    public final void dismissSafely() {
        try {
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissSafely();
        } else {
            // Off the main looper the dismissal is posted as a SwitchTask of kind 4 on
            // mainHandler.
            mainHandler.post(new SwitchTask(4, this));
        }
    }

    public final void setCancelButton(String label, DialogInterface.OnClickListener onClickListener) {
        if (this.cancelView == null) {
            return;
        }
        
        this.cancelView.setText(label);
        this.cancelView.setVisibility(View.VISIBLE);
        if (this.cancelDivider != null) {
            this.cancelDivider.setVisibility(View.VISIBLE);
        }
        
        // The click goes through a ClickListener2 of kind 11 that holds this dialog and the given
        // listener.
        this.cancelView.setOnClickListener(new ClickListener2(this, 11, onClickListener));
    }

    /**
     * Zero makes the bar indeterminate; any other value makes it determinate.
     */
    public final void setIndeterminate(int i) {
        if (this.progressIndicator != null) {
            this.progressIndicator.setIndeterminate(i == 0);
        }
    }

    public final void setProgress(int i) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProgressBar circularProgressIndicator = this.progressIndicator;
            if (circularProgressIndicator != null) {
                // Animates toward i, read against the max of 100 set in the constructor; off the
                // main looper the value is posted as an IntTask of kind 7.
                circularProgressIndicator.setProgress(i, true);
                return;
            }
            return;
        }
        mainHandler.post(new IntTask(i, 7, this));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        if (this.messageView != null) {
            this.messageView.setText(charSequence);
        }
    }

    @Override
    public final void setTitle(int i) {
        if (this.messageView != null) {
            this.messageView.setText(i);
        }
    }
}
