package app.core;

/**
 * The timeout of a stream read or written without a deadline of its own.
 */
public class IoTimeout extends Timeout {
}
