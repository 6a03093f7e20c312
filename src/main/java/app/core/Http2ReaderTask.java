/*
 * call() does one of three jobs, chosen by kind. Kind 0 reads frames for a session: the first read
 * must deliver the SETTINGS preface, and reading then continues until readFrame returns false.
 * Before closing the reader, it closes the session with different codes for a normal end, an I/O
 * failure and any other failure. Kind 1 passes a settings frame's settings to a sink. Any other
 * kind passes a font choice's name.
 */
package app.core;

import java.io.IOException;

public final class Http2ReaderTask implements ValueTask {
    public final Object payload;
    public final int kind;
    public final Object owner;

    /**
     * For kind 0, payload holds the session and owner holds the reader.
     */
    public Http2ReaderTask(Http2Session connection, Http2FrameInput reader) {
        this.kind = 0;
        this.payload = connection;
        this.owner = reader;
    }

    public Http2ReaderTask(int kind, Object payload, ResultSink sink) {
        this.kind = kind;
        this.owner = sink;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0: {
                Http2Session connection = (Http2Session)this.payload;
                Http2FrameInput reader = (Http2FrameInput)this.owner;
                try {
                    // true marks the first read, which must yield the preface; if it does not, the
                    // IOException path closes everything.
                    if(!reader.readFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while(reader.readFrame(false, this)) {
                    }
                }
                catch(IOException e) {
                    // An IOException closes with codes 2 and 2 and the task returns normally,
                    // while any other throwable closes with 3 and 3 and is rethrown.
                    connection.close(2, 2, e);
                    CloseUtils.closeQuietly(reader);
                    return KotlinUnit.INSTANCE;
                }
                catch(Throwable e) {
                    connection.close(3, 3, null);
                    CloseUtils.closeQuietly(reader);
                    throw e;
                }
                // The stream ended without error.
                connection.close(1, 9, null);
                CloseUtils.closeQuietly(reader);
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                ((ResultSink)this.owner).accept(((SettingsFrame)this.payload).settings);
                return KotlinUnit.INSTANCE;
            }
            default: {
                ((ResultSink)this.owner).accept(((FontChoice)this.payload).fontName);
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
