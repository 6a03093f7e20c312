/*
 * Applies a drawable-related update to a target view, with the behaviour chosen by the kind fixed
 * at construction. In applyToView, kind 0 reapplies a ProgressDialogBar's stored progress and
 * clears indeterminate mode, and kind 1 applies its pending visibility unless suppressed. Any
 * other kind tints the drawable with a TintableView's tint list. applyTintList acts only for kind
 * 2.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewUpdater {
  public final int kind;
  public final View target;
  public UpdateCallback callback;

  public ViewUpdater(View target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void applyToView(Drawable drawable) {
    switch (kind) {
      case 0:
        ProgressDialogBar view1 = (ProgressDialogBar) target;
        view1.setIndeterminate(false);
        view1.setProgress(view1.progressValue, view1.progressMax);
        break;
      case 1:
        ProgressDialogBar view2 = (ProgressDialogBar) target;
        if (!view2.suppressVisibility) {
          view2.setVisibility(view2.pendingVisibility);
        }
        break;
      default:
        ColorStateList tint = ((TintableView) target).tintList;
        if (tint != null) {
          drawable.setTintList(tint);
        }
    }
  }

  public void applyTintList(Drawable drawable) {
    switch (kind) {
      case 2:
        TintableView view = (TintableView) target;
        ColorStateList tint = view.tintList;
        if (tint != null) {
          // Picks the tint colour for the view's current state set, falling back to the list's
          // default colour.
          drawable.setTint(tint.getColorForState(view.stateSet, tint.getDefaultColor()));
        }
    }
  }

  public final void onDrawableChanged(Drawable drawable) {
  }
}
