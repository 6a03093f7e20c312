/*
 * Holds layer drawing values and records each change as a bit in dirtyFlags, so a consumer can
 * apply only what changed. The setters set a bit only when the new value differs. Direct writes to
 * the public fields set no bits.
 */
package app.core;

/**
 * The drawing properties of a graphics layer: scale, alpha, shadow, rotation, camera distance,
 * shape and clip. dirtyFlags marks the properties changed since they were last applied.
 */
public class LayerProperties {
    public final Size size = new Size();
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float alpha = 1f;
    public float shadowElevation;
    public float rotationZ;
    public float cameraDistance = 8f;
    public Object shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    public int dirtyFlags;

    /**
     * Bits are 1 scaleX, 2 scaleY, 4 alpha, 32 elevation, 64 ambient colour, 128 spot colour, 1024
     * rotation, 8192 shape and 16384 clip. From a zero dirtyFlags, setAlpha(0.5f) and then
     * setScaleX(2f) give 5.
     */
    public void setScaleX(float value) {
        // NaN never equals itself, so setting NaN sets the bit every time.
        if (scaleX != value) {
            dirtyFlags |= 1;
            scaleX = value;
        }
    }

    public void setScaleY(float value) {
        if (scaleY != value) {
            dirtyFlags |= 2;
            scaleY = value;
        }
    }

    public void setAlpha(float value) {
        if (alpha != value) {
            dirtyFlags |= 4;
            alpha = value;
        }
    }

    public void setShadowElevation(float value) {
        if (shadowElevation != value) {
            dirtyFlags |= 32;
            shadowElevation = value;
        }
    }

    public void setAmbientShadowColor(long value) {
        if (ambientShadowColor != value) {
            dirtyFlags |= 64;
            ambientShadowColor = value;
        }
    }

    public void setSpotShadowColor(long value) {
        if (spotShadowColor != value) {
            dirtyFlags |= 128;
            spotShadowColor = value;
        }
    }

    public void setRotationZ(float value) {
        if (rotationZ != value) {
            dirtyFlags |= 1024;
            rotationZ = value;
        }
    }

    public void setShape(Object value) {
        // Shapes are compared by identity, so an equal but distinct shape still sets the bit.
        if (shape != value) {
            dirtyFlags |= 8192;
            shape = value;
        }
    }

    public void setClip(boolean value) {
        if (clip != value) {
            dirtyFlags |= 16384;
            clip = value;
        }
    }

    /** The size of the layer, as one animated fraction. */
    public static final class Size {
        /**
         * Starts at 1, the full size.
         */
        public float value = 1f;

        public float value() {
            return value;
        }
    }
}
