/*
 * Immutable pair of the ValueSource to read and the AccountInfo it is read for.
 */
package app.core;

/**
 * A value read from its source for an account.
 */
public final class CompositeValue {
    public final ValueSource source;
    public final AccountInfo account;

    public CompositeValue(ValueSource source, AccountInfo account) {
        this.source = source;
        this.account = account;
    }
}
