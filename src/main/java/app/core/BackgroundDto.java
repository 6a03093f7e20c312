/*
 * Describes a canvas background, with Lombok generating accessors, equals, hashCode and toString
 * for every field. A few hand-written accessors sit alongside the generated ones: getFlag and
 * isEnabled both return the same flag. isAnimatedImage decides from the URI's file ending, and
 * always answers false for a video.
 */
package app.core;

import android.net.Uri;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The background of the canvas: the picture or video it comes from, how it is scaled, its start
 * offset for a video, its filter treatment and the Unsplash attribution of a photo.
 */
@NoArgsConstructor
@Data
public class BackgroundDto implements EditItem {
    private Uri uri;
    private String query;
    private ScaleMode scaleMode;
    /** Start offset in seconds of a video background. */
    private float startTime;
    private boolean flag;
    private Treatment treatment;
    private BackgroundMode mode;
    public boolean isGalleryResource;
    public boolean shouldModifyOrientation;
    public boolean shouldResizeToParentView;
    public boolean isVideoResource;
    public String unsplashPhotographer;
    public String unsplashProfileUrl;

    public boolean getFlag() {
        return flag;
    }

    /** Whether the background was detected as a video when it was set. */
    public boolean isVideo() {
        return isVideoResource;
    }

    /** A GIF or WebP picture, which may be animated. */
    public boolean isAnimatedImage() {
        // A null URI, or a background marked as a video, is never treated as animated.
        if (uri == null || isVideoResource) {
            return false;
        }
        String path = uri.toString().toLowerCase(java.util.Locale.US);
        return path.endsWith(".gif") || path.endsWith(".webp");
    }

    /** Whether the stored video offset is in use. */
    public boolean isEnabled() {
        return flag;
    }

    public Uri uri() {
        return uri;
    }

    public Treatment treatment() {
        return treatment;
    }
}
