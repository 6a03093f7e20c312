package app.core;

/**
 * The outcome of a load: a subclass holds the loaded value or, as LoadErrorResult, the error.
 */
public abstract class LoadResult {
}
