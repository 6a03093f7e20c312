/*
 * Creates a fresh service object on each create() call, choosing the type by the kind its
 * constructor set; the three constructors differ only in parameter order. Kind 0 builds a
 * ServiceCreator from a Context, the settings of secondary and the app info. Kind 1 builds a
 * PersistentQuery from a store, the app info and a String tag. Any other kind goes through
 * buildDefault.
 */
package app.core;

import android.content.Context;

public final class ServiceFactory3 implements ResultProvider {
    public final int kind; // 0 = ServiceCreator, 1 = PersistentQuery, 2 = ServiceResult
    public final ServiceSource primary;
    public final ValueSupplier secondary;
    public final ProviderWrapper tertiary;

    public ServiceFactory3(ServiceSource primary, ProviderWrapper secondary, ProviderWrapper tertiary) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ServiceFactory3(ProviderWrapper secondary, ServiceSource primary, ProviderWrapper tertiary) {
        this.kind = 1;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    public ServiceFactory3(ProviderWrapper tertiary, ValueSupplier secondary, ServiceSource primary) {
        this.kind = 0;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.tertiary.create();
                // For kind 0, secondary must be a SettingsHolder; its settings are read directly
                // instead of through supply.
                SessionConfig config = ((SettingsHolder) this.secondary).getSettings();
                AppInfo2 appInfo = this.primary.get();
                return new ServiceCreator(context, config, appInfo, 0);
            }
            case 1: {
                PersistentStore store = (PersistentStore) this.secondary.supply();
                AppInfo2 appInfo = this.primary.get();
                String tag = (String) this.tertiary.create();
                return new PersistentQuery(store, appInfo, tag);
            }
            default:
                return buildDefault();
        }
    }

    public ServiceResult buildDefault() {
        ThreadPool threadPool = Executors2.DEFAULT;
        // The permission check on the shared default pool runs before any supplier is read.
        PermissionHelper.requirePermission(threadPool);
        AppInfo2 appInfo = this.primary.get();
        ConfigRecord record = (ConfigRecord) this.secondary.supply();
        // tertiary must yield a non-null Integer, or the unboxing throws.
        int priority = ((Integer) this.tertiary.create()).intValue();
        return new ServiceResult(threadPool, appInfo, priority);
    }
}
