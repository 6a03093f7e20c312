package app.core;

/**
 * A component handed out by a component holder once it is provided.
 */
public interface ProvidedComponent {
}
