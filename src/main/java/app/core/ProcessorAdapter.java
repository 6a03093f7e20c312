package app.core;

/**
 * A decoder that hands each model to the decoder its resolver gives.
 */
public final class ProcessorAdapter implements ResourceDecoder {
    public final int kind;
    public final ResourceResolver resolver;

    public ProcessorAdapter(int kind, ResourceResolver resolver) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public boolean handles(Object model) {
        return resolver.resolve(null).handles(model);
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        ResourceDecoder decoder = resolver.resolve(null);
        return decoder.handles(model) ? decoder.decode(model, width, height, options) : null;
    }
}
