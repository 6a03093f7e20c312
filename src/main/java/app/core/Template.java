package app.core;

/**
 * A status template, as the template store hands one out.
 */
public interface Template {
}
