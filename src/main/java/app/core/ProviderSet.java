/*
 * Collects the values of two provider lists into one ordered set on every get.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A provider of a set: the values of single providers, then all values of collection providers.
 */
public final class ProviderSet implements Provider2 {
    /** How many provider sets were made. */
    public static int count;
    public final List<Provider2> singles;
    public final List<Provider2> collections;

    public ProviderSet(List<Provider2> singles, List<Provider2> collections) {
        this.singles = singles;
        this.collections = collections;
        count++;
    }

    @Override
    public Set<Object> get() {
        LinkedHashSet<Object> values = new LinkedHashSet<>();
        // Singles go first, so their values take the earliest positions; the set drops duplicates
        // that later providers return.
        for (Provider2 provider : singles) {
            values.add(provider.get());
        }
        for (Provider2 provider : collections) {
            Object value = provider.get();
            // A collection answer is flattened into the set; any other answer, null included, is
            // added as one element.
            if (value instanceof java.util.Collection) {
                values.addAll((java.util.Collection<?>) value);
            } else {
                values.add(value);
            }
        }
        return values;
    }
}
