package app.core;

/** A generated message that a schema writes field by field. */
public abstract class LiteMessage {
}
