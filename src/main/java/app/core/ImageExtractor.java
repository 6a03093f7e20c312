/*
 * Picks an image extractor from the constructor arguments and forwards each Extractor2 call to it.
 * The two-argument constructor yields PNG when type is 1 and BMP for any other type. The flags
 * constructor sets type 2 and yields JPEG. Callers drive the delegate as usual through init,
 * sniff, read, seek and release, and the switch on type only decides whether to cast the delegate
 * first.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public final class ImageExtractor implements Extractor2 {

    public final int type;
    /**
     * Set once in a constructor; types 0 and 1 always hold a SignatureSampleExtractor, which the
     * casts below rely on, while type 2 may hold either kind of extractor.
     */
    public final Extractor2 delegate;

    /** Creates an instance. */
    public ImageExtractor(int type, byte marker) {
        this.type = type;
        // The numbers are the first two file bytes: 0x8950 for PNG, 0x424D for BMP.
        switch (type) {
            case 1:
                delegate = new SignatureSampleExtractor("image/png", 35152, 2);
                break;
            default:
                delegate = new SignatureSampleExtractor("image/bmp", 16973, 2);
                break;
        }
    }

    private void hookStart() {}

    private void hookStop() {}

    @Override
    public Extractor2 asExtractor() {
        // Returns this same object for every type.
        int type = this.type;
        return this;
    }

    @Override
    public boolean sniff(MediaInput input) throws EOFException {
        switch (type) {
            case 0:
                return ((SignatureSampleExtractor) delegate).sniff(input);
            case 1:
                return ((SignatureSampleExtractor) delegate).sniff(input);
            default:
                return delegate.sniff(input);
        }
    }

    @Override
    public void release() {
        // Only type 2 releases its delegate; the signature extractors of types 0 and 1 are left
        // untouched.
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                delegate.release();
                break;
        }
    }

    @Override
    public void init(MediaOutput output) {
        switch (type) {
            case 0:
                ((SignatureSampleExtractor) delegate).init(output);
                break;
            case 1:
                ((SignatureSampleExtractor) delegate).init(output);
                break;
            default:
                delegate.init(output);
                break;
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        switch (type) {
            case 0:
                ((SignatureSampleExtractor) delegate).seek(position, timeUs);
                break;
            case 1:
                ((SignatureSampleExtractor) delegate).seek(position, timeUs);
                break;
            default:
                delegate.seek(position, timeUs);
                break;
        }
    }

    @Override
    public List getTrackInfos() {
        switch (type) {
            default:
                {
                    ListCursor cursor = ListSupport.DEFAULT_CURSOR;
                    // Every type reports an empty track list, whatever the delegate is.
                    return ArrayListView.EMPTY;
                }
        }
    }

    @Override
    public int read(MediaInput input, SeekPositionHolder positionHolder) throws IOException {
        switch (type) {
            case 0:
                return ((SignatureSampleExtractor) delegate).read(input, positionHolder);
            case 1:
                return ((SignatureSampleExtractor) delegate).read(input, positionHolder);
            default:
                return delegate.read(input, positionHolder);
        }
    }

    /**
     * Creates an instance.
     *
     * @param flags Flags that control the extractor's behavior.
     */
    public ImageExtractor(int flags) {
        type = 2;
        // 0xFFD8 are the first two bytes of a JPEG file.
        if ((flags & 1) != 0) {
            // With the lowest bit of flags set, JPEG is matched by its two-byte signature like PNG
            // and BMP; otherwise JpegFileExtractor handles it.
            delegate = new SignatureSampleExtractor("image/jpeg", 65496, 2);
        } else {
            delegate = new JpegFileExtractor();
        }
    }
}
