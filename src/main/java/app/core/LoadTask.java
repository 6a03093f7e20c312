/*
 * A loader calls load on its own thread and may call cancelLoad to stop it.
 */
package app.core;

import java.io.IOException;

/**
 * A unit of loading work that a loader runs on its thread and may cancel.
 */
public interface LoadTask {

    void cancelLoad();

    void load() throws IOException;
}
