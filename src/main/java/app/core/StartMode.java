/*
 * A plain enum with no fields or methods; each constant matches a CoroutineStart name.
 */
package app.core;

/**
 * How a launched coroutine starts; the names are those of kotlinx.coroutines' CoroutineStart,
 * which Coroutines.launch maps them to.
 */
public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
