// Stand-in for Compose UI's Modifier, which is not on the class path: its elements set what a
// plain Android view can take (size, weight, alignment, padding, background, click).
package app.core;

/**
 * A modifier of a layout node, joined into a chain with {@link #then(Modifier)}. Each element
 * applies itself to the node's view through {@link #applyTo}.
 */
public interface Modifier extends UiModifier {

    /** This modifier followed by other. */
    default Modifier then(Modifier other) {
        if (other == null || other == BaseModifier.INSTANCE) {
            return this;
        }
        if (this == BaseModifier.INSTANCE) {
            return other;
        }
        return new CombinedModifier(this, other);
    }

    /** What this element does to node's view; the chain's parts apply in order. */
    default void applyTo(UiNode node, UiNode.Decoration decoration) {
    }

    /** A size in dp of the width, the height or both; NaN leaves that side as it is. */
    final class Size implements Modifier {
        public final float width;
        public final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            node.size(Float.isNaN(width) ? Integer.MIN_VALUE : node.px(width),
                    Float.isNaN(height) ? Integer.MIN_VALUE : node.px(height));
        }
    }

    /** Padding in dp on each side. */
    final class Padding implements Modifier {
        public final float start;
        public final float top;
        public final float end;
        public final float bottom;

        public Padding(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            // Paddings are summed wherever they stand in the chain, while in Compose a padding
            // before a background lies outside it.
            decoration.start += start;
            decoration.top += top;
            decoration.end += end;
            decoration.bottom += bottom;
        }
    }

    /** A background of one packed colour or of a gradient's colours, in a shape (null: square). */
    final class Background implements Modifier {
        public final long[] colors;
        public final Shape shape;

        public Background(long[] colors, Shape shape) {
            this.colors = colors;
            this.shape = shape;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            // A later background replaces an earlier one here, while Compose draws every
            // background in the chain, one over another.
            decoration.colors = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                decoration.colors[i] = DefaultColor.toArgb(colors[i]);
            }
            if (shape != null) {
                decoration.radius = shape.radius();
            }
        }
    }

    /** The corners the background and border are drawn with. */
    final class Clip implements Modifier {
        public final Shape shape;

        public Clip(Shape shape) {
            this.shape = shape;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            // Only the drawn background and border take this radius; the children are not clipped,
            // as Compose's clip would clip them.
            decoration.radius = shape.radius();
        }
    }

    /** A border of width dp in a packed colour. */
    final class Border implements Modifier {
        public final float width;
        public final long color;
        public final Shape shape;

        public Border(float width, long color, Shape shape) {
            this.width = width;
            this.color = color;
            this.shape = shape;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            decoration.strokeWidth = width;
            decoration.strokeColor = DefaultColor.toArgb(color);
            decoration.radius = shape.radius();
        }
    }

    /** A click listener that calls onClick. */
    final class Click implements Modifier {
        public final ThumbnailSource onClick;

        public Click(ThumbnailSource onClick) {
            this.onClick = onClick;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            decoration.onClick = onClick;
        }
    }

    /** The place of a child in a box, as an Android gravity. */
    final class Align implements Modifier {
        public final int gravity;

        public Align(int gravity) {
            this.gravity = gravity;
        }

        @Override
        public void applyTo(UiNode node, UiNode.Decoration decoration) {
            node.gravity(gravity);
        }
    }
}
