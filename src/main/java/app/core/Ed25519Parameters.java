/*
 * Value object naming which Ed25519 variant is in use; equality, hashing and the string form all
 * depend on that single variant field. hasPrefix is true for every variant other than NO_PREFIX.
 */
package app.core;

import java.util.Objects;

public final class Ed25519Parameters extends AbstractParameters {
    public final Ed25519Variant variant;

    @Override
    public final boolean hasPrefix() {
        return this.variant != Ed25519Variant.NO_PREFIX;
    }

    public Ed25519Parameters(Ed25519Variant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Ed25519Parameters)) {
            return false;
        }
        Object variant = ((Ed25519Parameters) o).variant;
        boolean z = true;
        // Variants are compared by reference, not with equals.
        if (variant != this.variant) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The class object is hashed in along with the variant, not the variant alone.
        return Objects.hash(new Object[]{Ed25519Parameters.class, this.variant});
    }

    @Override
    public final String toString() {
        String str = "Ed25519 Parameters (variant: ";
        String str2 = this.variant.name;
        // Capacity is the name length plus 30: 29 characters of fixed prefix and one closing
        // parenthesis.
        return StringUtils.buildString(new StringBuilder(str2.length() + 30), str, str2, ")");
    }
}
