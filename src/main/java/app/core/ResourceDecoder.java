/*
 * A caller checks handles before calling decode, for the models that the decoder takes.
 */
package app.core;

/**
 * Turns a model (a URI, a file, a holder...) into an image resource of a given size, for the
 * models it handles.
 */
public interface ResourceDecoder {

    boolean handles(Object model);

    Resource decode(Object model, int width, int height, Options options);
}
