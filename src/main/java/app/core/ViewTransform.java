/*
 * Immutable snapshot of a view's alpha, translation and scale, plus optional text; applyTo writes
 * all of them back onto a view.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

public final class ViewTransform {
    public final float alpha;
    public final float translationX;
    public final float translationY;
    public final CharSequence text;
    public final float scaleX;
    public final float scaleY;

    public ViewTransform(float alpha, float translationX, float translationY, float scaleX, float scaleY, CharSequence text) {
        this.alpha = alpha;
        this.translationX = translationX;
        this.translationY = translationY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.text = text;
    }

    /**
     * Sets each property directly with no animation, and the last call wins if several transforms
     * are applied.
     */
    public final void applyTo(View view) {
        view.setAlpha(this.alpha);
        view.setTranslationX(this.translationX);
        view.setTranslationY(this.translationY);
        view.setScaleX(this.scaleX);
        view.setScaleY(this.scaleY);
        CharSequence charSequence = this.text;
        // Null text leaves the label alone; otherwise the text is set only when the view itself or
        // a descendant with id tvPhotoEditorText is a TextView, and any other match is ignored.
        if (charSequence != null) {
            View findViewById = view.findViewById(R.id.tvPhotoEditorText);
            if (findViewById instanceof TextView) {
                ((TextView) findViewById).setText(charSequence);
            }
        }
    }
}
