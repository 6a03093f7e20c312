/*
 * Equality and hashing use only the name, compared with Objects.equals, so two keys with null
 * names are equal and work as one map key.
 */
package app.core;

import java.util.Objects;

/**
 * The key under which images made from the same source are kept, equal when the names are equal.
 */
public final class Key2 {
    public final String name;

    public Key2(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key2 && Objects.equals(this.name, ((Key2) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.name);
    }
}
