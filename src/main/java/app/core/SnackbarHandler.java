/*
 * Handler callback whose mode picks between two message sets. Mode 0 shows a snackbar for what 0
 * and hides it for what 1, adding the view to its parent with a swipe behavior on first show, and
 * on hide either dismissing at once or animating out. Any other mode releases a Resource2 for what
 * 1. An unhandled message returns false, which lets the Handler fall back to its own
 * handleMessage.
 */
package app.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;
import java.util.WeakHashMap;

public final class SnackbarHandler implements Handler.Callback {
    public final int mode;

    public SnackbarHandler(int i) {
        this.mode = i;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = this.mode;
        boolean z = true;
        switch (i) {
            case 0:
                int i2 = message.what;
                if (i2 == 0) {
                    SnackbarRecord snackbarRecord = (SnackbarRecord) message.obj;
                    SnackbarView snackbarView = snackbarRecord.view;
                    // Setup runs only for a view not yet attached: the behavior is installed when
                    // its layout params allow, the view is added, and it starts invisible until
                    // shown.
                    if (snackbarView.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                        if (layoutParams instanceof SnackbarLayoutParams) {
                            SnackbarLayoutParams snackbarLayoutParams = (SnackbarLayoutParams) layoutParams;
                            // The behavior gets the record's holder and a BufferReader wrapping
                            // the record, tying its handling to this snackbar.
                            BaseTransientBottomBar$Behavior baseTransientBottomBar$Behavior = new BaseTransientBottomBar$Behavior();
                            EditorHolder editorHolder = baseTransientBottomBar$Behavior.i;
                            editorHolder.getClass();
                            editorHolder.holder = snackbarRecord.holder;
                            baseTransientBottomBar$Behavior.b = new BufferReader(snackbarRecord);
                            snackbarLayoutParams.setBehavior(baseTransientBottomBar$Behavior);
                            snackbarLayoutParams.edgeGravity = 80;
                        }
                        ViewGroup viewGroup = snackbarRecord.parent;
                        // addingToParent is true only while addView runs and is cleared right
                        // after.
                        snackbarView.addingToParent = true;
                        viewGroup.addView(snackbarView);
                        snackbarView.addingToParent = false;
                        snackbarRecord.onViewAdded();
                        snackbarView.setVisibility(View.INVISIBLE);
                    }
                    WeakHashMap viewAnimators = ViewHelpers.animatorMap;
                    // A view not yet laid out can't be shown now; pendingShow records the request
                    // for later.
                    if (snackbarView.isLaidOut()) {
                        snackbarRecord.onShown();
                    } else {
                        snackbarRecord.pendingShow = true;
                    }
                } else if (i2 != 1) {
                    z = false;
                } else {
                    SnackbarRecord snackbarRecord2 = (SnackbarRecord) message.obj;
                    // arg1 reaches only the animation end listeners; the immediate dismissals
                    // don't use it.
                    int i3 = message.arg1;
                    SnackbarView snackbarView2 = snackbarRecord2.view;
                    AccessibilityManager accessibilityManager = snackbarRecord2.accessibilityManager;
                    if (accessibilityManager != null) {
                        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
                        // A null list is treated like a non-empty one, so an unreadable service
                        // list also skips the animation.
                        if (enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty()) {
                            // Spoken feedback is on: dismiss without animating
                            snackbarRecord2.dismiss();
                            break;
                        }
                    }
                    // An invisible view has nothing to animate and is dismissed directly.
                    if (snackbarView2.getVisibility() != View.VISIBLE) {
                        snackbarRecord2.dismiss();
                    } else if (snackbarView2.getAnimationMode() == 1) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                        ofFloat.setInterpolator(snackbarRecord2.exitInterpolator);
                        ofFloat.addUpdateListener(new AnimationUpdateListener(snackbarRecord2, 0, (byte) 0));
                        ofFloat.setDuration(snackbarRecord2.exitDuration);
                        ofFloat.addListener(new AnimationEndListener(snackbarRecord2, i3, 0));
                        ofFloat.start();
                    } else {
                        ValueAnimator valueAnimator = new ValueAnimator();
                        SnackbarView snackbarView3 = snackbarRecord2.view;
                        // Otherwise the slide distance is the view's height plus any bottom
                        // margin: height 120 with margin 16 animates from 0 to 136.
                        int height = snackbarView3.getHeight();
                        ViewGroup.LayoutParams layoutParams2 = snackbarView3.getLayoutParams();
                        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                            height += ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
                        }
                        valueAnimator.setIntValues(0, height);
                        valueAnimator.setInterpolator(snackbarRecord2.enterInterpolator);
                        valueAnimator.setDuration(snackbarRecord2.enterDuration);
                        valueAnimator.addListener(new AnimationEndListener(snackbarRecord2, i3, 2));
                        valueAnimator.addUpdateListener(new AnimationUpdateListener(snackbarRecord2, 3, (byte) 0));
                        valueAnimator.start();
                    }
                }
                break;
            default:
                // This mode handles only what 1, whose obj must be a Resource2.
                if (message.what != 1) {
                    z = false;
                    break;
                } else {
                    ((Resource2) message.obj).release();
                    break;
                }
        }
        return z;
    }
}
