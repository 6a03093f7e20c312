/*
 * Base for a color space identified by an id, a name and a packed long model. Subclasses supply
 * the component ranges and conversions. Equality, hashing and toString are built from those three
 * fields alone.
 */
package app.core;

public abstract class ColorSpace2 {

    public final int id;
    public final String name;
    public final long model;

    public ColorSpace2(int id, long model, String name) {
        this.name = name;
        this.model = model;
        this.id = id;

        // Empty names are rejected here. A null name fails one step earlier, with a
        // NullPointerException from length().
        if(name.length() == 0) {
            throw new IllegalArgumentException(
                    "The name of a color space cannot be null and must contain at least 1 character");
        }

        // Accepts -1 through 63 inclusive, so 64 or -2 throw.
        if(id < -1 || id > 63) {
            throw new IllegalArgumentException("The id must be between -1 and 63");
        }
    }

    /**
     * Spaces report non-linear unless a subclass overrides this.
     */
    public boolean isLinear() {
        return false;
    }


    public abstract float componentMin(int component);


    public abstract float componentMax(int component);


    public abstract float toLinearComponent(float r, float g, float b);

    public abstract long toRgbLong(float r, float g, float b);

    public abstract long connect(float r, float g, float b, float a, ColorSpace2 destination);


    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        // Comparing classes means instances of two different subclasses are never equal, even when
        // all their fields match.
        if(o == null || getClass() != o.getClass()) {
            return false;
        } else {
            ColorSpace2 other = (ColorSpace2) o;

            if(id != other.id) {
                return false;
            }

            if(!Checks.equal(name, other.name)) {
                return false;
            }

            // The models are compared through ColorUtils.sameModel rather than with ==.
            return ColorUtils.sameModel(model, other.model);
        }
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        int seed = ColorUtils.HASH_SEED;
        // Mixes in both 32-bit halves of the model, the same way Long.hashCode does.
        result = 31 * result + (int) (model ^ (model >>> 32));
        result = 31 * result + id;
        return result;
    }

    @Override
    public final String toString() {
        return name + " (id=" + id + ", model=" + ColorUtils.modelName(model) + ")";
    }
}
