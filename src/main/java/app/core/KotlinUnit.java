/*
 * Gives a single shared no-value object.
 */
package app.core;

/**
 * The one "no value" result that lambdas and continuations return: Kotlin's {@code Unit} under the
 * name the files use.
 */
public final class KotlinUnit {
    /** The only instance. */
    public static final KotlinUnit INSTANCE = new KotlinUnit();

    /**
     * Private, so INSTANCE stays the only object and comparing by identity works.
     */
    private KotlinUnit() {
    }

    @Override
    public String toString() {
        // Matches the text that Kotlin's Unit prints.
        return "kotlin.Unit";
    }
}
