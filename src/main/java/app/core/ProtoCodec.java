/*
 * Creates instances of one stored type, reads them from a file and writes them out.
 */
package app.core;

import java.io.FileInputStream;
import java.io.IOException;

public interface ProtoCodec {
    Object newInstance();

    Object parseFrom(FileInputStream input);

    void writeTo(Object obj, StreamAdapter writer) throws IOException;
}
