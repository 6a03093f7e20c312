/*
 * Writes a binary image's base address, size, name and uuid into an ObjectEncoderContext under
 * four fixed field descriptors. One shared INSTANCE is created in the static block. The argument
 * must be a BinaryImageValue, since encode casts to it.
 */
package app.core;

import java.io.IOException;

public final class MemoryMapEncoder implements FontCatalogSource {
    public static final MemoryMapEncoder INSTANCE;
    public static final FieldDescriptor BASE_ADDRESS_KEY = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor SIZE_KEY = FieldDescriptor.of("size");
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor UUID_KEY = FieldDescriptor.of("uuid");

    @Override // app.core.FontCatalogSource
    public final void encode(Object obj, Object context) throws IOException {
        BinaryImage image = (BinaryImage) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        BinaryImageValue binaryImage = (BinaryImageValue) image;
        objectEncoderContext.addLong(BASE_ADDRESS_KEY, binaryImage.baseAddress);
        objectEncoderContext.addLong(SIZE_KEY, binaryImage.size);
        objectEncoderContext.addObject(NAME_KEY, binaryImage.name);
        String uuid = binaryImage.uuid;
        byte[] uuidBytes = null;
        // A missing uuid is written as a null object; otherwise its UTF-8 bytes are written, not
        // the string.
        if (uuid != null) {
            uuidBytes = uuid.getBytes(ReportCharsets.UTF_8);
        }
        objectEncoderContext.addObject(UUID_KEY, uuidBytes);
    }

    static {
        MemoryMapEncoder memoryMapEncoder = new MemoryMapEncoder();
        INSTANCE = memoryMapEncoder;
    }
}
