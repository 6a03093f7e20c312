/*
 * Holds a float that can be animated. The current value lives in an observable cell seeded with
 * the initial value. A float animation runs from the initial value to the target value and uses
 * the default converter. getValue reads that cell.
 */
package app.core;

public final class AnimatedFloatState implements State {
    public final MutableStateCell state;
    public final AnimationSpec spec;
    public Float initialValue;
    public Float targetValue;
    public boolean isRunning;
    public long startTime;
    public boolean isFinished;
    public FloatAnimation animation;

    public AnimatedFloatState(AnimationSpec spec, Float f, Float f2, AnimationScope scope) {
        TypeConverter typeConverter = AnimationSpecs.DEFAULT;
        this.spec = spec;
        this.initialValue = f;
        this.targetValue = f2;
        this.state = StateFactory.mutableStateOf(f);
        this.animation = new FloatAnimation(scope, typeConverter, f, f2, null);
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
