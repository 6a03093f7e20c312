/*
 * A single-method callback that hands a finished scan's song list to its receiver.
 */
package app.core;

import java.util.ArrayList;

/**
 * Receives the songs that a MediaStore scan found (DispatchRunnable2 kinds 6 and 5), on the main
 * thread.
 */
public interface AudioListCallback {

    void onAudioLoaded(ArrayList songs);
}
