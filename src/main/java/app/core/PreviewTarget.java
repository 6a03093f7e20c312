package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brarolor.audiostatusmaker.SharingActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the sharing screen's preview: the loaded thumbnail is shown in the activity's
 * preview image, and a cleared load leaves the placeholder given.
 */
public final class PreviewTarget extends CustomTarget<Bitmap> {
    private final SharingActivity activity;

    public PreviewTarget(SharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.previewImage.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        activity.previewImage.setImageDrawable(placeholder);
    }
}
