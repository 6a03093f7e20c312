/*
 * Contract for a position range that can accept loading info, seek, and report readiness.
 */
package app.core;

public interface Cursor2 {
    boolean accepts(LoadingInfo info);

    long getStart();

    long getEnd();

    void seek(long position);

    boolean isReady();
}
