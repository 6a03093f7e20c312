/*
 * Acts as a Choreographer frame callback with two behaviours chosen by kind. Kind 0 advances every
 * spring animation held by a FrameAnimationHandler by the time since its last frame and applies
 * the new value to its property. It then finishes the animations that reached their target,
 * compacts the handler's list and posts the next frame callback while any animation remains. Any
 * other kind only runs the frameTask of a BindingMapper target. Finished animations are nulled in
 * place and removed afterwards, so the list never shrinks while it is being walked.
 */
package app.core;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher implements Choreographer.FrameCallback {
    /**
     * 0 selects the spring-stepping path and any other value selects the BindingMapper path;
     * target must fit the cast of the chosen path.
     */
    public final int kind;
    public final Object target;

    public FrameDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.kind) {
            case 0: {
                // Reaches the handler through the target's holder chain; a target of another shape
                // fails with ClassCastException.
                FrameAnimationHandler dispatcher = (FrameAnimationHandler) ((HandlerHolder) ((AccountInfo) this.target).holder).handler;
                // Frame times come from SystemClock.uptimeMillis in milliseconds; the
                // frameTimeNanos argument is not read.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList activeCallbacks = dispatcher.callbacks;
                long currentTime = SystemClock.uptimeMillis();
                // The size is read again on each pass, and slots are nulled rather than removed,
                // so indices stay stable during the walk.
                for (int i = 0; i < activeCallbacks.size(); i++) {
                    SpringMotion animation = (SpringMotion) activeCallbacks.get(i);
                    if (animation != null) {
                        KeyedMap pendingFrameTimes = dispatcher.delayedStartTimes;
                        Long requestedFrameTime = (Long) pendingFrameTimes.get(animation);
                        boolean ready;
                        // An animation with a delayed start runs only once the current time is
                        // strictly past that start. For example, a request of 1000 at time 1005
                        // drops the entry and runs, while a request of 1005 at 1005 waits.
                        if (requestedFrameTime == null) {
                            ready = true;
                        } else if (requestedFrameTime.longValue() < currentTime) {
                            pendingFrameTimes.remove(animation);
                            ready = true;
                        } else {
                            ready = false;
                        }
                        if (ready) {
                            long lastFrameTime = animation.lastFrameTime;
                            // A zero lastFrameTime marks the first frame: only the time is
                            // recorded and the current value is pushed, with no physics step.
                            if (lastFrameTime == 0) {
                                animation.lastFrameTime = frameTime;
                                animation.setPropertyValue(animation.value);
                            } else {
                                // Milliseconds since the last frame, e.g. 1016 - 1000 = 16 ms of
                                // spring time.
                                long deltaTime = frameTime - lastFrameTime;
                                animation.lastFrameTime = frameTime;
                                boolean toBeFinished;
                                // A requested end jumps straight to the final position, adopting
                                // any pending target first, and finishes with zero velocity.
                                if (animation.endRequested) {
                                    float pendingPosition = animation.pendingPosition;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = pendingPosition;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0;
                                    animation.endRequested = false;
                                    toBeFinished = true;
                                } else {
                                    // Float.MAX_VALUE in pendingPosition means no new target is
                                    // waiting. halfDelta uses integer division, so a 17 ms step
                                    // runs as two 8 ms halves.
                                    if (animation.pendingPosition != Float.MAX_VALUE) {
                                        // Runs half the step towards the old target, then the rest towards the pending one
                                        SpringForceModel spring = animation.spring;
                                        double d = spring.finalPosition;
                                        double startValue = animation.value;
                                        float startVelocity = animation.velocity;
                                        long halfDelta = deltaTime / 2;
                                        MassState phase1 = spring.updateValues(startValue, startVelocity, halfDelta);
                                        SpringForceModel updatedSpring = animation.spring;
                                        updatedSpring.finalPosition = animation.pendingPosition;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                        MassState phase2 = updatedSpring.updateValues(phase1.value, phase1.velocity, halfDelta);
                                        animation.value = phase2.value;
                                        animation.velocity = phase2.velocity;
                                    } else {
                                        MassState endState = animation.spring.updateValues(animation.value, animation.velocity, deltaTime);
                                        animation.value = endState.value;
                                        animation.velocity = endState.velocity;
                                    }
                                    // Clamps the stepped value into the finite float range.
                                    animation.value = Math.max(animation.value, -3.4028235E38f);
                                    animation.value = Math.min(animation.value, Float.MAX_VALUE);
                                    float v2 = animation.velocity;
                                    SpringForceModel force = animation.spring;
                                    force.getClass();
                                    // The animation settles only when both its speed and its
                                    // distance to the target are under the spring's thresholds.
                                    // The value then snaps to the target and the velocity to zero.
                                    if (((double) Math.abs(v2)) < force.velocityThreshold && ((double) Math.abs(animation.value - ((float) animation.spring.finalPosition))) < force.valueThreshold) {
                                        animation.value = (float) animation.spring.finalPosition;
                                        animation.velocity = 0;
                                        toBeFinished = true;
                                    } else {
                                        toBeFinished = false;
                                    }
                                }
                                // Clamps again so that the end-request path, which skips the clamp
                                // above, is covered too.
                                animation.value = Math.min(animation.value, Float.MAX_VALUE);
                                animation.value = Math.max(animation.value, -3.4028235E38f);
                                animation.setPropertyValue(animation.value);
                                // Finishing stops the animation and clears its delayed start and
                                // its slot in this thread's FrameAnimationHandler, creating a
                                // handler if the thread has none. It also resets lastFrameTime, so
                                // a restart begins with a fresh first frame.
                                if (toBeFinished) {
                                    ArrayList listeners = animation.endListeners;
                                    animation.running = false;
                                    ThreadLocal threadLocal = FrameAnimationHandler.instances;
                                    if (threadLocal.get() == null) {
                                        threadLocal.set(new FrameAnimationHandler());
                                    }
                                    FrameAnimationHandler dispatcher2 = (FrameAnimationHandler) threadLocal.get();
                                    dispatcher2.delayedStartTimes.remove(animation);
                                    ArrayList callbacks = dispatcher2.callbacks;
                                    int removedIndex = callbacks.indexOf(animation);
                                    if (removedIndex >= 0) {
                                        // Nulls the slot and sets dirty instead of removing it,
                                        // which keeps the outer loop's indices valid.
                                        callbacks.set(removedIndex, null);
                                        dispatcher2.dirty = true;
                                    }
                                    animation.lastFrameTime = 0;
                                    animation.started = false;
                                    // Each non-null end listener receives the animation, false,
                                    // and the final value and velocity. Null slots are then
                                    // removed from the end backwards, so a removal never shifts an
                                    // index still to be visited.
                                    for (int endIndex = 0; endIndex < listeners.size(); endIndex++) {
                                        if (listeners.get(endIndex) != null) {
                                            ((SpringMotion.OnAnimationEndListener) listeners.get(endIndex)).onAnimationEnd(animation, false, animation.value, animation.velocity);
                                        }
                                    }
                                    int endIndex2 = listeners.size() - 1;
                                    for (int cleanupIndex = endIndex2; cleanupIndex >= 0; cleanupIndex--) {
                                        if (listeners.get(cleanupIndex) == null) {
                                            listeners.remove(cleanupIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Walks backwards so that each removal leaves the indices still to be checked
                // unchanged.
                if (dispatcher.dirty) {
                    for (int removeIndex = activeCallbacks.size() - 1; removeIndex >= 0; removeIndex--) {
                        if (activeCallbacks.get(removeIndex) == null) {
                            activeCallbacks.remove(removeIndex);
                        }
                    }
                    dispatcher.dirty = false;
                }
                // Reposts only while animations remain, creating the scheduler from frameSource on
                // first use; an empty list ends the frame loop.
                if (activeCallbacks.size() > 0) {
                    if (dispatcher.scheduler == null) {
                        dispatcher.scheduler = new AccountInfo(dispatcher.frameSource);
                    }
                    AccountInfo frameCallbackScheduler = dispatcher.scheduler;
                    ((Choreographer) frameCallbackScheduler.choreographer).postFrameCallback((FrameDispatcher) frameCallbackScheduler.frameCallback);
                    return;
                }
                return;
            }
            // Any kind other than 0 hands the whole frame to the target's task.
            default:
                ((BindingMapper) this.target).frameTask.run();
                return;
        }
    }
}
