/*
 * OutputStream that forwards bytes to one of three targets chosen by kind: 0 writes to a Buffer2,
 * 1 to a ChunkWriter, and any other kind to a FileOutputStream. close never closes the target, and
 * flush reaches the target only for kind 2, so the caller keeps ownership of whatever it wrapped.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class StreamAdapter extends OutputStream {
    /**
     * Any value other than 0 and 1 sends writes down the FileOutputStream path, so target must
     * match.
     */
    public final int kind;
    public final Object target;

    private final void onFlushStart() {
    }

    private final void onWriteEnd() {
    }

    private final void onWriteStart() {
    }

    @Override
    public void close() throws IOException {
        switch (this.kind) {
            case 0:
            case 2:
                return;
        }
        // OutputStream.close does nothing by default, so kind 1 also leaves its target open.
        super.close();
    }

    @Override
    public void flush() throws IOException {
        switch (this.kind) {
            case 0:
                return;
            case 2:
                ((FileOutputStream) this.target).flush();
                return;
        }
        super.flush();
    }

    public StreamAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return ((Buffer2) this.target) + ".outputStream()";
        }
        return super.toString();
    }

    @Override
    public final void write(int byt) throws IOException {
        switch (this.kind) {
            case 0:
                ((Buffer2) this.target).writeByte(byt);
                return;
            case 1:
                // Kind 1 has no single-byte writer. The value is cut to its low 8 bits, so 0x141
                // becomes 0x41, and is sent as a one-byte array.
                write(new byte[] { (byte) byt }, 0, 1);
                return;
            default:
                ((FileOutputStream) this.target).write(byt);
                return;
        }
    }

    /**
     * Fixes kind at 2, the only kind for which flush and the one-argument array write go straight
     * to the file.
     */
    public StreamAdapter(FileOutputStream fileOutputStream) {
        this.kind = 2;
        this.target = fileOutputStream;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        switch (this.kind) {
            case 0:
                Checks.checkParameterNotNull("data", bArr);
                ((Buffer2) this.target).write(bArr, i, i2);
                return;
            case 1:
                ((ChunkWriter) this.target).write(bArr, i, i2);
                return;
            default:
                Checks.checkParameterNotNull("bytes", bArr);
                ((FileOutputStream) this.target).write(bArr, i, i2);
                return;
        }
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        switch (this.kind) {
            case 2:
                Checks.checkParameterNotNull("b", bArr);
                ((FileOutputStream) this.target).write(bArr);
                return;
            default:
                // OutputStream.write(byte[]) calls write(b, 0, b.length), so these kinds end in
                // the three-argument method above.
                super.write(bArr);
                return;
        }
    }
}
