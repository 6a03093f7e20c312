/*
 * Serializable, immutable pair of two nullable objects with value equality: two pairs are equal
 * when Checks.equal accepts both the first and the second components, and hashCode combines both
 * component hashes.
 */
package app.core;

import java.io.Serializable;

import app.core.Checks;

public final class Pair3 implements Serializable {

    public final Object first;
    public final Object second;

    public Pair3(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair3)) {
            return false;
        }
        Pair3 pair = (Pair3) obj;
        if (!Checks.equal(this.first, pair.first)) {
            return false;
        }
        if (!Checks.equal(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // Null components hash as 0; for example, a first hashing to 2 and a second hashing to 5
        // give 2 * 31 + 5 = 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
