/*
 * Implementers write only the two stream methods, and the default overrides forward Glide's calls
 * to them unchanged. Glide's other parser methods, such as the ByteBuffer variants, are not
 * covered by these defaults and still need their own implementations.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's image header parser under the stream member names the parsers of the app declare:
 * Glide's {@code getType(InputStream)} and {@code getOrientation(InputStream, ArrayPool)} call
 * {@link #getTypeFromStream} and {@link #getOrientationFromStream}.
 */
public interface ImageHeaderParser extends com.bumptech.glide.load.ImageHeaderParser {

    ImageType getTypeFromStream(InputStream stream) throws IOException;

    /**
     * The pool lends temporary byte arrays for reading the header.
     */
    int getOrientationFromStream(InputStream stream, ArrayPool pool) throws IOException;

    @Override
    default ImageType getType(InputStream stream) throws IOException {
        return getTypeFromStream(stream);
    }

    @Override
    default int getOrientation(InputStream stream, ArrayPool pool) throws IOException {
        return getOrientationFromStream(stream, pool);
    }
}
