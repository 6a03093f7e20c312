/*
 * Stateless singleton encoder that writes a GlobalMetrics object's storageMetrics as a single
 * field named storageMetrics, tagged 1.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements FontCatalogSource {
    public static final StorageMetricsEncoder INSTANCE;
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        INSTANCE = new StorageMetricsEncoder();
        FieldTag fieldTag = new FieldTag(1);
        HashMap map = StringUtils.singletonMap(StorageMetricsType.class, fieldTag);
        // Built once: the field name plus an unmodifiable copy of a one-entry map from
        // StorageMetricsType to tag 1.
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", StringUtils.unmodifiableCopy(map));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        FieldDescriptor fieldDescriptor = STORAGE_METRICS_DESCRIPTOR;
        ((ObjectEncoderContext) objectEncoderContext).add(fieldDescriptor, ((GlobalMetrics) obj).storageMetrics);
    }
}
