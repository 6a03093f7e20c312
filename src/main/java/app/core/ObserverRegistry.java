package app.core;

/**
 * The observers a state store tells of its changes, in the order they were added: the navigators
 * of a navigation controller.
 */
public final class ObserverRegistry extends NavigatorRegistry {
}
