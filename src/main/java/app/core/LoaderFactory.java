/*
 * Both methods have throwing defaults, so a factory overrides only the role it serves. Calling the
 * other method fails at run time with UnsupportedOperationException rather than at compile time.
 */
package app.core;

import android.os.Looper;

/**
 * Makes loaders. A media hub asks a model-loader factory to build its loader (build); a sequence
 * asks an item-loader factory for the loader of its next item (create). A factory serves one of the
 * two and refuses the other.
 */
public interface LoaderFactory {

    /** The model loader of this factory for the hub. */
    default Object build(MediaHub hub) {
        // Reached by a factory that overrides only create.
        throw new UnsupportedOperationException("not a model loader factory");
    }

    /** A loader for the item, running on looper and reporting to the sequence. */
    default SequenceLoader.ItemLoader create(Object item, Looper looper, SequenceLoader sequence, Object settings) {
        // Reached by a factory that overrides only build.
        throw new UnsupportedOperationException("not an item loader factory");
    }
}
