package app.core;

/**
 * The effect drawn when a list is scrolled past its end.
 */
public interface ScrollEffect {
}
