// Stand-in for Compose UI's empty Modifier (the Modifier companion), which is not on the class path.
package app.core;

/**
 * The modifier with no elements, that chains start from; joined with another it gives the other.
 */
public final class BaseModifier implements Modifier {
    public static final BaseModifier INSTANCE = new BaseModifier();

    private BaseModifier() {
    }
}
