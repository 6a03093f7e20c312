// Stand-in for Compose UI's empty modifier, which is not on the class path.
package app.core;

/**
 * The modifier with no elements; joining it to another gives the other.
 */
public final class EmptyModifier implements UiModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }
}
