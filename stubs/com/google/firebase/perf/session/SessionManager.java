// Stand-in for Firebase Performance's session manager, which cannot report here: it keeps the
// session it is handed and the app context it was started with.
package com.google.firebase.perf.session;

import android.content.Context;

import app.core.SessionData;

/**
 * Stand-in of the performance session manager: b starts collecting for the given session.
 */
public class SessionManager {
    public SessionData currentSession;
    public Context appContext;

    /** Starts the session's collection in the given context. */
    public static void b(SessionManager manager, Context context, SessionData session) {
        manager.appContext = context;
        manager.currentSession = session;
    }
}
