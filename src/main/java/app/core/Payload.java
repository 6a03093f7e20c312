package app.core;

/**
 * The content that a finished load hands on (see {@link SuccessResult} and {@link ValueHolder}):
 * an opaque value with no behaviour of its own.
 */
public class Payload {
}
