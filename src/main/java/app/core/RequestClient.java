/*
 * A caller checks whether send answered the suspension marker before treating the answer as the
 * response.
 */
package app.core;

import kotlin.coroutines.Continuation;

/**
 * A client that sends a request and answers its response; send answers the coroutine's suspended
 * marker while the response is still on its way, and resumes the continuation with it.
 */
public interface RequestClient {

    Object send(Object request, Continuation<?> continuation);
}
