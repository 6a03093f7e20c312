/*
 * UNKNOWN is the value ClientInfo starts with.
 */
package app.core;

/**
 * The kind of client that sent an event.
 */
public enum ClientType {
    UNKNOWN,
    ANDROID_APP,
    ANDROID_SDK
}
