/*
 * Returns the metadata key string for the Firebase Performance log source name, and holds a
 * static, read-only map from numeric log source ids to their names.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

// -----------------------------------------------------------
// 类：FirebasePerfLogSource
// 功能：Firebase 性能监控的日志源定义
// -----------------------------------------------------------
public final class FirebasePerfLogSource extends BackgroundTrace {

    public static FirebasePerfLogSource instance;
    public static final Map logSourceNames;

    // 静态初始化：定义日志源与编号的映射
    static {
        LogSourceMap source = new LogSourceMap();
        source.put(461L, "FIREPERF_AUTOPUSH");
        source.put(462L, "FIREPERF");
        source.put(675L, "FIREPERF_INTERNAL_LOW");
        source.put(676L, "FIREPERF_INTERNAL_HIGH");
        // Callers get an unmodifiable view; the LogSourceMap itself is referenced only inside this
        // block.
        logSourceNames = Collections.unmodifiableMap(source);
    }

    @Override
    public final String getMetadataKey() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
