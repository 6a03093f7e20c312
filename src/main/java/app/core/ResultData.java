package app.core;

/**
 * The raw result that a remote paid-event listener receives across the binder (see
 * {@link PaidEventListener}); local listeners ignore it.
 */
public final class ResultData {
}
