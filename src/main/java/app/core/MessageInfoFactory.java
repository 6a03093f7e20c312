/*
 * Lets the schema lookup ask whether a message class can be described.
 */
package app.core;

/**
 * Answers whether it can describe a message class, for the message-schema lookup.
 */
public interface MessageInfoFactory {

    boolean isSupported(Class<?> messageType);
}
