package app.core;

/**
 * The parser that a lite message class hands out for its type; {@link LazyMessageParser} is the
 * one the message classes create. No caller here parses through it.
 */
public interface MessageParser {
}
