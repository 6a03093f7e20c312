/*
 * Predicate that returns true when a string key is not among the store's keys.
 */
package app.core;

public final class KeyAbsentPredicate implements UnaryFunction {
    
    public final int kind;
    public final KeyStore store;
    
    public KeyAbsentPredicate(KeyStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }
    
    @Override
    public final Object test(Object key) {
        String k;
        boolean contains;
        // Both kind values run the same check: the key is cast to String, checked non-null, looked
        // up in store.keys(), and the result is negated.
        switch (this.kind) {
            case 0:
                k = (String) key;
                Checks.checkNotNullNamed("key", k);
                contains = this.store.keys().contains(k);
                break;
            default:
                k = (String) key;
                Checks.checkNotNullNamed("key", k);
                contains = this.store.keys().contains(k);
        }
        return !contains;
    }
}
