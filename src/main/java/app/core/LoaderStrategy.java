package app.core;

/**
 * How the emoji font loader gets its font; the default strategy asks the system font provider.
 */
public class LoaderStrategy {
}
