/*
 * Describes a ripple by its bounded flag, radius and color. As an indication factory, its node
 * path builds a RippleNode, while its composable path returns an empty indication. Equality and
 * hashing use all three fields.
 */
package app.core;

public final class RippleIndication implements ComposableFactory {
    public final boolean bounded;
    public final float radius;
    public final long color;

    public RippleIndication(boolean bounded, float radius, long color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final IndicationInstance rememberIndication(InteractionEvents interactionSource, ComposerState composer) {
        // Opens and closes a composition group right away and returns the shared empty indication,
        // so this path remembers no ripple state.
        composer.startGroup(1257603829);
        composer.closeGroup(false);
        return EmptyIndication.INSTANCE;
    }

    @Override
    public final IndicationNode createIndicationInstance(InteractionEvents interactionSource) {
        // The color source is bound to this instance, so the node takes its color through it.
        RippleColorSource colorProvider = new RippleColorSource(1, this);
        return new RippleNode(interactionSource, this.bounded, this.radius, colorProvider);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Radius and color are compared through helper functions rather than with ==.
        return other instanceof RippleIndication &&
               this.bounded == ((RippleIndication) other).bounded &&
               DpUtil.areEqual(this.radius, ((RippleIndication) other).radius) &&
               DefaultColor.equalsValue(this.color, ((RippleIndication) other).color);
    }

    @Override
    public final int hashCode() {
        // Starts from 1231 or 1237 for the flag (the Boolean.hashCode values), multiplies by 31,
        // mixes in the radius with the 961 (31 squared) factor, then adds the color hash.
        int hash = HashUtil.mixFloat((this.bounded ? 1231 : 1237) * 31, this.radius, 961);
        return DefaultColor.hashValue(this.color) + hash;
    }
}
