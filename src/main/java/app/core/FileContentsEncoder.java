/*
 * Writes one file entry into an object encoder context as two named fields, filename and contents,
 * read from the concrete FileEntryImpl. One shared instance serves all calls, and the casts throw
 * if the arguments are of other types.
 */
package app.core;

import java.io.IOException;

public final class FileContentsEncoder implements FontCatalogSource {
    public static final FileContentsEncoder INSTANCE = new FileContentsEncoder();
    public static final FieldDescriptor FILENAME_KEY = FieldDescriptor.of("filename");
    public static final FieldDescriptor CONTENTS_KEY = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        FileEntry fileEntry = (FileEntry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        FileEntryImpl fileEntryImpl = (FileEntryImpl) fileEntry;
        String filename = fileEntryImpl.filename;
        objectEncoderContext.add(FILENAME_KEY, filename);
        objectEncoderContext.add(CONTENTS_KEY, fileEntryImpl.contents);
    }
}
