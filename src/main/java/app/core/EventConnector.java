package app.core;

/** Where analytics events from other components go. */
public interface EventConnector {
}
