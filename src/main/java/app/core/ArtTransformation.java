package app.core;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * How album art is fitted into its square tile: scaled to fill it and cropped at the centre, as
 * Glide's {@link CenterCrop} does.
 */
public final class ArtTransformation extends CenterCrop {
}
