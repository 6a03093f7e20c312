/*
 * Writes a dropped-events record into an encoder context as two fields: the dropped count as a
 * number and the reason as an object. One shared INSTANCE is exposed, and each field descriptor
 * carries its own property tag.
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encoder implementation for {@link DroppedEventsInfo}.
 */
public final class DroppedEventEncoder implements FontCatalogSource {
    public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();

    /**
     * Each descriptor pairs a field name with an unmodifiable property map built from
     * StorageMetricsType and a ProtoTag, here 1 for the count and 3 for the reason.
     */
    public static final FieldSpec eventsDroppedCountDescriptor =
            new FieldSpec("eventsDroppedCount", StringUtils.unmodifiable(StringUtils.propertyMap(StorageMetricsType.class,
                    new ProtoTag(1))));

    public static final FieldSpec reasonDescriptor = new FieldSpec("reason", StringUtils.unmodifiable(StringUtils.propertyMap(
            StorageMetricsType.class, new ProtoTag(3))));

    @Override
    public final void encode(Object o, Object objectEncoderContext)
            throws IOException {
        // Both arguments are cast unchecked, so other types fail with ClassCastException.
        DroppedEventsInfo dropped = (DroppedEventsInfo) o;
        EncoderContext context = (EncoderContext) objectEncoderContext;
        context.addNumber(eventsDroppedCountDescriptor, dropped.count);
        context.addObject(reasonDescriptor, dropped.reason);
    }
}
