package app.core;

/** Takes blocks of bytes, such as a request body being written. */
public interface ByteSink {

    void write(ByteString block);
}
