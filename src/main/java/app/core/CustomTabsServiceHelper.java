package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsServiceHelper {
    public final TabsService service;
    public final ComponentName componentName;

    public CustomTabsServiceHelper(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Returns the package name of the default handler of a VIEW intent for a web URL if that
     * package also supports Custom Tabs, otherwise null.
     *
     * @param context {@link Context} to use for accessing {@link PackageManager}.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> preferredPackages = new ArrayList<>();

        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        // If nothing resolves, the list stays empty, the loop below does not run, and null is
        // returned.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultViewHandlerInfo != null) {
            String packageName = defaultViewHandlerInfo.activityInfo.packageName;
            // The list holds at most this one package, so at most one candidate is checked for
            // Custom Tabs support.
            preferredPackages = new ArrayList<>(preferredPackages.size() + 1);
            preferredPackages.add(packageName);
        }

        // One intent is reused, and setPackage limits each resolveService call to the current
        // candidate.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        int count = preferredPackages.size();
        for (int i = 0; i < count; i++) {
            String packageName = preferredPackages.get(i);
            serviceIntent.setPackage(packageName);
            if (pm.resolveService(serviceIntent, 0) != null) return packageName;
        }

        // From API 30, package visibility rules can hide other apps from these queries unless the
        // manifest declares them, hence the warning.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

    /** Requests a new session from the service; returns null if it is refused or the call fails. */
    public final TabsSession newSession(TabsCallback callback) {
        TabsService service = this.service;
        SessionCallbackStub callbackStub = new SessionCallbackStub(callback);
        try {
            // The cast requires a TabsServiceProxy; any other TabsService throws
            // ClassCastException here, which the catch does not handle.
            if (!((TabsServiceProxy) service).requestNewSession(callbackStub)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }
        // The session keeps the same stub that was registered with the service.
        return new TabsSession(service, callbackStub, componentName);
    }
}
