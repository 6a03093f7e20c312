/*
 * Final subclass of CompressedBitmap that passes its single argument to the superclass
 * constructor.
 */
package app.core;

public final class ContinuationWrapper extends CompressedBitmap {

    public ContinuationWrapper(Object object) {
        super(object);
    }

}
