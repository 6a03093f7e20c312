/*
 * Callback whose init and reset hooks each wrap work in a new runnable and post it to the
 * activity's UI thread. init posts a DispatchTask3 built with 16 and the popup window; reset posts
 * a PopupUpdateTask with the flag array, the popup and its views.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditStatusUiTask extends AppUtils {
    public final EditStatusActivity activity;

    public final PopupWindow popupWindow;
    /**
     * The same array object goes to every PopupUpdateTask that reset creates, so writes through it
     * are seen by all of them.
     */
    public final boolean[] booleanArray;

    public final View anchorView;
    public final View contentView;
    public final TextView titleView;
    public final View footerView;

    public EditStatusUiTask(EditStatusActivity activity,
                            Activity activity1, PopupWindow popupWindow, boolean[] booleanArray,
                            View anchorView, View contentView, TextView titleView, View footerView) {
        // The second Activity goes to AppUtils, separate from the EditStatusActivity used for
        // posting.
        super(activity1);
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.booleanArray = booleanArray;
        this.anchorView = anchorView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    @Override
    public final void init() {
        DispatchTask3 task = new DispatchTask3(this, 16, popupWindow);
        this.activity.runOnUiThread(task);
    }

    @Override
    public final void reset() {
        PopupUpdateTask task = new PopupUpdateTask(this, booleanArray, popupWindow, anchorView, contentView, titleView, footerView);
        this.activity.runOnUiThread(task);
    }
}
