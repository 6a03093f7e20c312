package app.core;

/**
 * A magnifier shown over a view: it is moved to show the content around a source point.
 */
public interface MagnifierHandle {

    /**
     * Shows the magnifier for the source point, both offsets packed as two floats in a long; an
     * unspecified magnifier centre leaves the platform's default position.
     */
    void update(long sourceCenter, long magnifierCenter);
}
