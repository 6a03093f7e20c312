/*
 * Singleton encoder that writes a holder's event field as a single property named
 * "messagingClientEvent".
 */
package app.core;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements FontCatalogSource {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

    public static final FieldDescriptor DESCRIPTOR;

    static {
        // Builds the descriptor's property map, keyed by the FieldTag class, with tag number 1,
        // then wraps it unmodifiable.
        HashMap hashMap = StringUtils.newPropertyMap(FieldTag.class, new FieldTagImpl(1));
        DESCRIPTOR = new FieldDescriptor("messagingClientEvent", StringUtils.toUnmodifiableMap(hashMap));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MessagingClientEventHolder eventHolder = (MessagingClientEventHolder) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Only the event field is written. The casts above throw if the arguments are of other
        // types.
        objectEncoderContext.add(DESCRIPTOR, eventHolder.event);
    }
}
