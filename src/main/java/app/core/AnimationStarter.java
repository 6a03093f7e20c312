/*
 * Image-load listener that starts the final image's animation when it is set, if it has one.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class AnimationStarter extends ImageLoadListener {
    @Override
    public final void onFinalImageSet(String str, Object obj, Animatable animatable) {
        if (animatable != null) {
            animatable.start();
        }
    }
}
