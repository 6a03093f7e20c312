/*
 * Lazily creates one shared logger on the first get() and caches it in LoggerRegistry.instance. A
 * lock on LoggerRegistry.class with a re-check means concurrent first callers create it once. Only
 * eng or userdebug builds whose tags include dev-keys or test-keys get a logger built from
 * appContext; every other build gets UnknownLogger.INSTANCE.
 */
package app.core;

import android.content.Context;
import android.os.Build;

public final class ContextLoggerSupplier implements Provider2 {
    /**
     * Must be non-null before the first get() on an eng or userdebug dev/test-keys build, because
     * that branch calls methods on it.
     */
    public Context appContext;

    @Override
    public final Object get() {
        Maybe maybe;
        Context applicationContext = this.appContext;
        Maybe other = LoggerRegistry.instance;
        if (other == null) {
            synchronized (LoggerRegistry.class) {
                // Re-read under the lock, since another thread may have filled the instance while
                // this one waited.
                other = LoggerRegistry.instance;
                if (other == null) {
                    String TYPE = Build.TYPE;
                    String TAGS = Build.TAGS;
                    StorageFlags storageFlags = BuildFlags.flags;
                    // Only eng/userdebug builds signed with dev or test keys get a real logger
                    if (!TYPE.equals("eng") && !TYPE.equals("userdebug")
                            || !TAGS.contains("dev-keys") && !TAGS.contains("test-keys")) {
                        maybe = UnknownLogger.INSTANCE;
                    } else {
                        // When SdkChecker allows it, a context not already in device-protected
                        // storage is wrapped by StorageContext before the registry builds from it.
                        if (SdkChecker.isSupported() && !applicationContext.isDeviceProtectedStorage()) {
                            applicationContext = StorageContext.wrap(applicationContext);
                        }
                        maybe = LoggerRegistry.create(applicationContext);
                    }
                    other = maybe;
                    LoggerRegistry.instance = other;
                }
            }
        }
        return other;
    }
}
