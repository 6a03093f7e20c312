package app.core;

/** The owner of a node tree or of a component: the host view or the app part that holds it. */
public interface Owner {
}
