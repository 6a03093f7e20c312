package app.core;

/** A BaseFuture whose state may be read directly, since it never overrides completion. */
public abstract class TrustedBaseFuture extends BaseFuture {
}
