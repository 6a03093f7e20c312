/*
 * Drives a reveal or hide animation through observable Boolean state cells, two Animatable2 values
 * and an optional AnimationHandle taken from a StatePool. animateToTarget launches a RevealJob on
 * the scope when not already hiding and when both a start anchor and a handle exist; otherwise, if
 * settled, it launches a SettleJob. reset clears each flag that is set, launching one SettleJob
 * per cleared flag. It then zeroes the position, returns the handle to the pool and drops every
 * anchor.
 */
package app.core;

public final class RevealController {
    public final Animatable2 scaleAnimation;
    public final Animatable2 offsetAnimation;
    public final AnimationOptions options;
    public final MutableStateCell positionState;
    public Anchor startAnchor;
    public Anchor pivotAnchor;
    public Anchor endAnchor;
    public final MutableStateCell isRevealing;
    public final MutableStateCell isHiding;
    public final MutableStateCell isSettled;
    public final MutableStateCell isPaused;
    public final TaskScope scope;
    public AnimationHandle handle;
    public long fallbackValue;
    public long offset;
    public long lastValue;
    public boolean dragging;
    public final StatePool statePool;

    public RevealController(TaskScope scope, StatePool statePool, AnimationOptions options) {
        this.scope = scope;
        this.statePool = statePool;
        this.options = options;
        this.isRevealing = StateFactory.create(Boolean.FALSE);
        this.isHiding = StateFactory.create(Boolean.FALSE);
        this.isSettled = StateFactory.create(Boolean.FALSE);
        this.isPaused = StateFactory.create(Boolean.FALSE);
        // STATE_IDLE is already computed here, because static initialization completes before any
        // instance is constructed.
        this.lastValue = STATE_IDLE;
        this.offset = 0L;
        // Without a pool the handle stays null, which sends animateToTarget down the settle-only
        // path.
        this.handle = statePool != null ? statePool.acquire() : null;
        this.offsetAnimation = new Animatable2(new VectorValue(0L), AnimationSpecs.VECTOR_VALUE, null, 12);
        this.scaleAnimation = new Animatable2(Float.valueOf(1.0f), AnimationSpecs.FLOAT, null, 12);
        this.positionState = StateFactory.create(new VectorValue(0L));
        // Copies lastValue after it was set above, so this equals STATE_IDLE.
        this.fallbackValue = lastValue;
    }

    public final void animateToTarget() {
        AnimationHandle animating = this.handle;
        Anchor e = this.startAnchor;
        // Takes the non-reveal path when already hiding, or when either the start anchor or the
        // handle is missing.
        if (((Boolean) this.isHiding.getValue()).booleanValue() || e == null || animating == null) {
            if (isSettled()) {
                if (animating != null) {
                    // A settled controller pins the handle at 1 before the settle job runs.
                    animating.setValue(1.0f);
                }
                CoroutineLauncher.launch(this.scope, null, null, new SettleJob(this, null, 0), 3);
                return;
            }
            return;
        }
        // Hiding is set before the job launches, so a second call during the animation takes the
        // early path.
        setHiding(true);
        boolean visible = isSettled();
        boolean opening = !visible;
        // When not settled, the animation starts from 0, and the job is told it is opening.
        if (!visible) {
            animating.setValue(0.0f);
        }
        CoroutineLauncher.launch(this.scope, null, null, new RevealJob(opening, this, e, animating, null), 3);
    }

    public final boolean isSettled() {
        return ((Boolean) this.isSettled.getValue()).booleanValue();
    }

    public final void reset() {
        if (((Boolean) this.isRevealing.getValue()).booleanValue()) {
            setRevealing(false);
            // Each set flag is cleared and gets its own SettleJob, so up to three jobs can launch
            // from one reset.
            CoroutineLauncher.launch(this.scope, null, null, new SettleJob(this, null, 2), 3);
        }
        if (((Boolean) this.isHiding.getValue()).booleanValue()) {
            setHiding(false);
            CoroutineLauncher.launch(this.scope, null, null, new SettleJob(this, null, 3), 3);
        }
        if (isSettled()) {
            setSettled(false);
            CoroutineLauncher.launch(this.scope, null, null, new SettleJob(this, null, 4), 3);
        }
        this.dragging = false;
        setPosition(0L);
        this.lastValue = STATE_IDLE;
        AnimationHandle animating = this.handle;
        // The handle goes back to the pool only when both exist; it is nulled either way.
        if (animating != null && this.statePool != null) {
            this.statePool.release(animating);
        }
        this.handle = null;
        this.startAnchor = null;
        this.pivotAnchor = null;
        this.endAnchor = null;
    }

    public static final int NONE;
    public static final long STATE_IDLE;

    static {
        NONE = 0;
        long j = (long) 2147483647;
        // Puts 2147483647 in both 32-bit halves, giving 0x7FFFFFFF7FFFFFFF.
        STATE_IDLE = (j << 32) | (j & 0xFFFFFFFFL);
    }

    public final void setHiding(boolean value) {
        this.isHiding.setValue(value);
    }

    public final void setSettled(boolean value) {
        this.isSettled.setValue(value);
    }

    public final void setRevealing(boolean value) {
        this.isRevealing.setValue(value);
    }

    public final void setPosition(long value) {
        VectorValue tracker = new VectorValue(value);
        this.positionState.setValue(tracker);
    }
}
