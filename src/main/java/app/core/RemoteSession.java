/*
 * Interface for a connectable session: connect and isConnected, plus request sending, method
 * calls, entry listing and channel opening, which may throw SessionException or IOException.
 */
package app.core;

import java.io.IOException;
import java.util.Collection;

public interface RemoteSession {
    boolean isConnected();

    void connect();

    long sendRequest(RequestEvent event)
            throws SessionException;

    RangeBase callMethod(String method, Object o) throws IOException;

    Collection listEntries() throws SessionException;

    ChannelHandle openChannel(String path, TextValue value) throws SessionException;
}
