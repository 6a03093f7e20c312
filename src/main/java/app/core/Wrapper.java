/*
 * Which fields matter depends on the constructor: the kind-and-target form leaves both numbers at
 * 0, and the two-number form leaves kind at 0 and target null. inner and source start null and may
 * be set later.
 */
package app.core;

/**
 * A small holder used in several places: a value of a given kind (target), a layer around an
 * inner holder whose source is the wrapped object, or a pair of numbers used as a transform.
 */
public final class Wrapper implements Transform {
    public final int kind;
    public final Object target;
    public Wrapper inner;
    public Object source;
    public final float first;
    public final float second;

    public Wrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.first = 0f;
        this.second = 0f;
    }

    public Wrapper(float first, float second) {
        this.kind = 0;
        this.target = null;
        this.first = first;
        this.second = second;
    }

    /** The transform's result: the two values it was made with. */
    @Override
    public Object apply(TransformInput input) {
        // Builds a new array on each call, so a caller that changes it leaves first and second
        // intact.
        return new float[]{first, second};
    }
}
