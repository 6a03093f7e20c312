/*
 * Adapts the decoder's progress callback to the name updateProgress: reportProgress forwards each
 * fraction unchanged, and an implementation that does not override updateProgress throws once
 * progress arrives.
 */
package app.core;

/**
 * Told the progress of a long load, as a fraction from 0 to 1; answering false stops the load.
 */
public interface ProgressListener extends SoundFile.ProgressListener {

    default boolean updateProgress(double fraction) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no progress");
    }

    /** The decoder's progress call, under the name that this type's implementations take. */
    @Override
    default boolean reportProgress(double fraction) {
        return updateProgress(fraction);
    }
}
