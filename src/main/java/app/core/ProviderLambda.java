/*
 * A Supplier2 whose invoke either builds a fresh SharedViewModel or reads the current value of a
 * derived content.
 */
package app.core;

/**
 * Makes the item provider of a lazy list from its content, its state and its item scope; the
 * provider is read from the derived content each time.
 */
public final class ProviderLambda implements Supplier2 {
    public final DerivedValue content;
    public final ListState state;
    public final ItemScope itemScope;
    public final int kind;

    public ProviderLambda(DerivedValue content, ListState state, ItemScope itemScope, int kind) {
        this.content = content;
        this.state = state;
        this.itemScope = itemScope;
        this.kind = kind;
    }

    /** The initializer of the shared view model: with no content it makes a SharedViewModel. */
    public ProviderLambda(int kind) {
        this(null, null, null, kind);
    }

    @Override
    public Object invoke() {
        // Only the kind-only constructor leaves content null; each call then makes a new
        // SharedViewModel and keeps none.
        if (content == null) {
            return new SharedViewModel();
        }
        // Read on every call, so the caller always sees the latest derived value.
        return content.getValue();
    }
}
