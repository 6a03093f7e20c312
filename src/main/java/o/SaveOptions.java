/*
 * Immutable save settings built through the nested Builder. Callers set only what differs from the
 * defaults, and build copies the builder's values into final fields. Because the constructor is
 * package-private, code outside the package must go through the Builder.
 */
package o;

import android.graphics.Bitmap;

/**
 * How the photo editor saves its picture: the image format and quality, and whether the added views
 * are cleared afterwards.
 */
public class SaveOptions {

    /** The image formats. */
    public enum Format {
        /**
         * Each format wraps the matching Bitmap.CompressFormat so it can be passed straight to
         * Bitmap.compress.
         */
        PNG(Bitmap.CompressFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG);

        public final Bitmap.CompressFormat compressFormat;

        Format(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
        }
    }

    public final boolean clearViewsEnabled;
    public final Format compressFormat;
    public final int compressQuality;

    SaveOptions(Builder builder) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
        this.compressFormat = builder.compressFormat;
        this.compressQuality = builder.compressQuality;
    }

    /** Builds save options; by default views are cleared and the picture is a full-quality PNG. */
    public static class Builder {
        private boolean clearViewsEnabled = true;
        private Format compressFormat = Format.PNG;
        /**
         * Not range-checked here. Bitmap.compress expects 0 to 100, and PNG, being lossless,
         * ignores the value.
         */
        private int compressQuality = 100;

        public Builder setClearViewsEnabled(boolean enabled) {
            this.clearViewsEnabled = enabled;
            return this;
        }

        public Builder setCompressFormat(Format format) {
            this.compressFormat = format;
            return this;
        }

        public Builder setCompressQuality(int quality) {
            this.compressQuality = quality;
            return this;
        }

        /**
         * Each build call makes a new object, so later setter calls on the builder leave options
         * already built unchanged.
         */
        public SaveOptions build() {
            return new SaveOptions(this);
        }
    }
}
