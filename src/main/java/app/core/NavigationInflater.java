package app.core;

/**
 * Makes navigation graphs from their resources, for the navigation controller that owns it; the
 * controller makes one for itself, on first use, once its context and navigator provider are set.
 */
public final class NavigationInflater {
}
