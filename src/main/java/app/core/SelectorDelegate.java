package app.core;

/** What a {@link ForwardingSelector} hands its calls on to. */
public interface SelectorDelegate {
}
