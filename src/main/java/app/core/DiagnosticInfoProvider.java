/*
 * Gathers one piece of diagnostic or runtime data per call, with `type` choosing the branch in
 * `call()`. The branches cover storage mount state, a script platform object, time since the
 * settings were last updated, the stored identifier, memory statistics, a generated identifier, an
 * empty JSON object and a map of looked-up keys. Shared static instances exist for types 0, 3, 4,
 * 7 and 8. Type 8 matches no case and so always yields null. The `IdentifierCache` constructor
 * always builds a type 5 provider.
 */
package app.core;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class DiagnosticInfoProvider implements Callable {
    public static final DiagnosticInfoProvider storageMountedCheck = new DiagnosticInfoProvider(0);
    public static final DiagnosticInfoProvider adInfoProvider = new DiagnosticInfoProvider(3);
    public static final DiagnosticInfoProvider memoryInfoProvider = new DiagnosticInfoProvider(4);
    public static final DiagnosticInfoProvider settingsMapProvider = new DiagnosticInfoProvider(7);
    public static final DiagnosticInfoProvider noopProvider = new DiagnosticInfoProvider(8);
    public final int type;

    public DiagnosticInfoProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                // True only when the external storage state string equals "mounted" exactly.
                return Boolean.valueOf("mounted".equals(Environment.getExternalStorageState()));
            case 1: {
                ScriptObject platform = new ScriptFunction(4, "internal.platform");
                platform.members.put("getVersion", new ScriptFunction(0, "getVersion"));
                return platform;
            }
            case 2: {
                AppContext appContext = AppContext.INSTANCE;
                // Elapsed milliseconds since the settings were last updated. For example, now =
                // 10_000 and updatedAtMillis = 4_000 give 6_000.
                long jCurrentTimeMillis = System.currentTimeMillis() - appContext.runtimeState.getStorage().getSettings().updatedAtMillis;
                return new ElapsedTimeResult(jCurrentTimeMillis);
            }
            case 3: {
                AppContext appContext = AppContext.INSTANCE;
                IdentifierStore store = appContext.identifierStore;
                String value;
                // The value is read while holding the store's lock, but the enabled flag below is
                // read after the lock is released.
                synchronized (store.lock) {
                    value = (String) store.value;
                }
                boolean enabled = appContext.identifierStore.isEnabled();
                return new BundleWriter(1, value, enabled);
            }
            case 4: {
                Bundle bundle = new Bundle();
                Runtime runtime = Runtime.getRuntime();
                bundle.putLong("runtime_free", runtime.freeMemory());
                bundle.putLong("runtime_max", runtime.maxMemory());
                bundle.putLong("runtime_total", runtime.totalMemory());
                AppContext appContext = AppContext.INSTANCE;
                bundle.putInt("web_view_count", appContext.runtimeState.webViewCount.get());
                // The system-wide memory details and the processor count are added only when the
                // config flag is on. The runtime figures and the web view count are always
                // present.
                if (((Boolean) ConfigHolder.INSTANCE.flags.get(FlagKeys.MEMORY_INFO_ENABLED)).booleanValue()) {
                    ActivityManager.MemoryInfo memoryInfo = SystemInfo.getMemoryInfo(appContext.runtimeState.context);
                    if (memoryInfo != null) {
                        // advertisedMem is only available from API level 34.
                        if (Build.VERSION.SDK_INT >= 34) {
                            bundle.putLong("a_ad_mem", memoryInfo.advertisedMem);
                        }
                        bundle.putLong("a_total", memoryInfo.totalMem);
                        bundle.putLong("a_avai", memoryInfo.availMem);
                        bundle.putLong("a_threshold", memoryInfo.threshold);
                        bundle.putBoolean("a_is_low_mem", memoryInfo.lowMemory);
                    }
                    bundle.putLong("runtime_avai_processors", runtime.availableProcessors());
                }
                return new MemoryStatsResult(1, bundle);
            }
            case 5: {
                IdentifierResult result;
                if (((Boolean) ConfigHolder.INSTANCE.flags.get(FlagKeys.IDENTIFIER_ENABLED)).booleanValue()) {
                    if (((Boolean) ConfigHolder.INSTANCE.flags.get(FlagKeys.IDENTIFIER_CACHED)).booleanValue()) {
                        // Generated once and reused afterwards
                        if (IdentifierCache.cachedIdentifier == null) {
                            IdentifierCache.cachedIdentifier = IdentifierGenerator.generate();
                        }
                        result = new IdentifierResult(3, IdentifierCache.cachedIdentifier);
                    } else {
                        result = new IdentifierResult(3, IdentifierGenerator.generate());
                    }
                } else {
                    // When identifiers are disabled, the result carries a null identifier.
                    result = new IdentifierResult(3, null);
                }
                return result;
            }
            case 6: {
                JSONObject jSONObject = new JSONObject();
                return new JsonResult(1, jSONObject);
            }
            case 7: {
                HashMap map2 = new HashMap();
                String str = (String) ConfigHolder.INSTANCE.flags.get(FlagKeys.LOOKUP_KEYS);
                // Keys are looked up only if the key list is non-empty and the device SDK is at
                // least the configured minimum. Otherwise the map stays empty.
                if (str != null && !str.isEmpty() && Build.VERSION.SDK_INT >= ((Integer) ConfigHolder.INSTANCE.flags.get(FlagKeys.LOOKUP_MIN_SDK)).intValue()) {
                    // A limit of -1 keeps trailing empty strings, so "a,,b," gives "a", "", "b",
                    // "". Empty keys are looked up too, and repeated keys overwrite the same
                    // entry.
                    for (String str2 : str.split(",", -1)) {
                        map2.put(str2, KeyValueLookup.lookup(str2));
                    }
                }
                return new MapResult(map2, 1);
            }
            // Reached by type 8 and by any unknown type.
            default:
                return null;
        }
    }

    /**
     * The cache argument is not used; this constructor only fixes the type at 5.
     */
    public DiagnosticInfoProvider(IdentifierCache cache) {
        this.type = 5;
    }
}
