/*
 * The chained defaults let an implementation override whichever method fits.
 */
package app.core;

/**
 * Something that makes a thumbnail or other content on demand. An implementation overrides
 * produce or create; load hands on to produce, and produce to create. cancel stops work in
 * progress, and does nothing by default.
 */
public interface ThumbnailSource {
    default Object produce() {
        return create();
    }

    default Object create() {
        // When neither produce nor create is overridden, load ends here and throws, naming the
        // implementing class.
        throw new UnsupportedOperationException(getClass().getName() + " makes nothing");
    }

    default Object load() {
        return produce();
    }

    default void cancel() {
    }
}
