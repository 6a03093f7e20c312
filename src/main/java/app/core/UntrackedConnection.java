package app.core;

import android.content.ServiceConnection;

/** A service connection that the connection tracker leaves out of its map. */
public interface UntrackedConnection extends ServiceConnection {
}
