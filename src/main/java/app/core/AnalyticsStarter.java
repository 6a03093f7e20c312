/*
 * Builds a ClientInfo message carrying the app's package name, a client type and a nested AppInfo
 * with the given event code, then opens a ConnectionClient with it on the stored looper. Each call
 * to connect builds a fresh message and a fresh client, and nothing is kept between calls.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class AnalyticsStarter {
    public final Context context;
    public final Looper looper;

    public AnalyticsStarter(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void connect(String eventCode) {
        GeneratedMessageBuilder appInfoBuilderWrapper;
        GeneratedMessageBuilder clientInfoBuilderWrapper = ClientInfo.newBuilder();
        String packageName = this.context.getPackageName();
        // Every write to a wrapper's instance is preceded by ensureMutable on that same wrapper;
        // keep that pairing for any field added here.
        clientInfoBuilderWrapper.ensureMutable();
        ((ClientInfo) clientInfoBuilderWrapper.instance).setPackageName(packageName);
        clientInfoBuilderWrapper.ensureMutable();
        ((ClientInfo) clientInfoBuilderWrapper.instance).setClientType(2);
        appInfoBuilderWrapper = AppInfo.newBuilder();
        appInfoBuilderWrapper.ensureMutable();
        ((AppInfo) appInfoBuilderWrapper.instance).setEventCode(eventCode);
        appInfoBuilderWrapper.ensureMutable();
        ((AppInfo) appInfoBuilderWrapper.instance).setType(2);
        clientInfoBuilderWrapper.ensureMutable();
        ((ClientInfo) clientInfoBuilderWrapper.instance).setAppInfo((AppInfo) appInfoBuilderWrapper.build());
        ClientInfo clientInfo = (ClientInfo) clientInfoBuilderWrapper.build();
        Context context = this.context;
        Looper looper = this.looper;
        ConnectionClient connectionClient = new ConnectionClient(context, looper, clientInfo);
        // The started flag is tested and set under the client's lock, so start runs at most once
        // per client even if another thread also tries to start it.
        synchronized (connectionClient.lock) {
            if (!connectionClient.started) {
                connectionClient.started = true;
                ((ConnectionApi) connectionClient.api).start();
            }
        }
    }
}
