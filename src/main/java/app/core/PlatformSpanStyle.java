/*
 * Stateless value type: every instance equals every other, hashes to 0 and prints the same, so
 * DEFAULT can stand in for any of them.
 */
package app.core;

public final class PlatformSpanStyle {
    public static final PlatformSpanStyle DEFAULT = new PlatformSpanStyle();


    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if (!(other instanceof PlatformSpanStyle)) {
            return false;
        }
        return true;

    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "PlatformSpanStyle()";
    }
}
