// Stand-in for Compose UI's Modifier under the name some files use, which is not on the class path.
package app.core;

/**
 * An ordered chain of decorations of a layout element. Joining two gives a chain with this one's
 * elements first.
 */
public interface UiModifier {

    default UiModifier then(UiModifier other) {
        if (other == null || other == EmptyModifier.INSTANCE) {
            return this;
        }
        if (this == EmptyModifier.INSTANCE) {
            return other;
        }
        return new CombinedModifier(this, other);
    }

    /**
     * Two modifiers joined: the outer one first, then the inner one.
     */
    final class CombinedModifier implements Modifier {
        public final UiModifier outer;
        public final UiModifier inner;

        public CombinedModifier(UiModifier outer, UiModifier inner) {
            this.outer = outer;
            this.inner = inner;
        }
    }
}
