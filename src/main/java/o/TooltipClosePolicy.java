/*
 * Carries two immutable flags that tell a tooltip whether a touch inside or outside it closes it;
 * the package-private constructor leaves the Builder as the way in from other packages.
 * TutorialSequence builds a policy with both flags false, so its steps close only through its own
 * dismiss calls.
 */
package o;

/**
 * When a tooltip closes on a touch: inside it, outside it, or both.
 */
public class TooltipClosePolicy {
    public final boolean inside;
    public final boolean outside;

    TooltipClosePolicy(boolean inside, boolean outside) {
        this.inside = inside;
        this.outside = outside;
    }

    /** Builds a close policy; by default no touch closes the tooltip. */
    public static class Builder {
        private boolean inside;
        private boolean outside;

        public Builder insidePolicy(boolean closeOnInside) {
            this.inside = closeOnInside;
            return this;
        }

        public Builder outsidePolicy(boolean closeOnOutside) {
            this.outside = closeOnOutside;
            return this;
        }

        public TooltipClosePolicy build() {
            return new TooltipClosePolicy(inside, outside);
        }
    }
}
