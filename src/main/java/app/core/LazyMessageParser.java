/*
 * Keeps the default instance of one lite message class, which its parser is made from.
 */
package app.core;

/**
 * The parser of one lite message class, made from its default instance.
 */
public final class LazyMessageParser implements MessageParser {
    public final Object defaultInstance;

    public LazyMessageParser(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
