package app.core;

/** The current trace section. */
public final class TraceScope {
}
