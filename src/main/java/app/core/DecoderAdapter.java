/*
 * Forwards both the handles check and the decode call straight to the wrapped source, passing
 * width, height and options through unchanged.
 */
package app.core;

/**
 * Lets the image loader decode models through a {@link LoaderSource}.
 */
public final class DecoderAdapter implements ResourceDecoder {
    public final int kind;
    public final LoaderSource source;

    public DecoderAdapter(int kind, LoaderSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean handles(Object model) {
        return source.handles(model);
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        // Whatever the source returns, null included, is returned as it is.
        return source.load(model, width, height, options);
    }
}
