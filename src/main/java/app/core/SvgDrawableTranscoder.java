/*
 * Turns a decoded SVG document into a drawable by recording its drawing commands into a Picture.
 * The drawable replays those commands whenever it draws, so the image is not fixed as a bitmap at
 * this step.
 */
package app.core;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Glide transcoder that draws a decoded SVG document into a {@link PictureDrawable}.
 */
public final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    /** The tag that the Glide module registers this transcoder with. */
    public final int kind;

    public SvgDrawableTranscoder(int kind) {
        // transcode never reads kind.
        this.kind = kind;
    }

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        Picture picture = toTranscode.get().renderToPicture();
        // The drawable is wrapped as is, with no pooling or size of its own.
        return new SimpleResource<>(new PictureDrawable(picture));
    }
}
