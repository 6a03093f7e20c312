/*
 * Sends a report each time a player event fires. It passes the context, the session config id, the
 * payload JSON serialised to a string and the app name to the shared report sender.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class JsonEventSender implements PlayerEventListener {
    public final int variant;
    public final Context context;
    public final SessionConfig config;
    public final EventPayload payload;
    public final AppInfo2 appInfo;

    public JsonEventSender(Context context, SessionConfig config, EventPayload payload, AppInfo2 appInfo, int variant) {
        this.variant = variant;
        this.context = context;
        this.config = config;
        this.payload = payload;
        this.appInfo = appInfo;
    }

    /**
     * The payload is serialised again on every event, so later changes to its JSON show up in
     * later reports.
     */
    @Override
    public final void onEvent() {
        // Every variant sends the same report.
        AppContext.shared.reportSender.send(this.context, this.config.id, this.payload.json.toString(), this.appInfo.name);
    }
}
