package app.core;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarolor.audiostatusmaker.SharingActivity;

/**
 * Receives the picture of an image status that Glide loaded for the sharing screen and shows it
 * in the preview.
 */
public final class PreviewLoadListener extends CustomTarget<Drawable> {
    public final SharingActivity activity;

    public PreviewLoadListener(SharingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.previewImage.setImageDrawable(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        activity.previewImage.setImageDrawable(placeholder);
    }
}
