/*
 * Computes an auto-scroll ramp value from timestamps held in public fields.
 */
package app.core;

/**
 * The ramp of an auto-scroll: starts at startTime, and after stopTime ramps down over
 * effectiveRampDown; getValueAt gives the ramp value between 0 and 1.
 */
public class ClampedScroller {
    public long startTime;
    /**
     * -1 means not stopped yet, so the ramp-up branch applies.
     */
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int effectiveRampDown;
    public int rampUpDuration = 500;
    public float targetVelocityY;

    public float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            long elapsed = currentTime - startTime;
            // Rises from 0 to 0.5 over rampUpDuration: 250 ms into a 500 ms ramp gives 0.25.
            return 0.5f * Math.max(0.0f, Math.min(1.0f, (float) elapsed / rampUpDuration));
        }
        long elapsed = currentTime - stopTime;
        float ramp = effectiveRampDown == 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, (float) elapsed / effectiveRampDown));
        // With stopValue 0.5 and ramp 0.5 this gives 0.75; a zero effectiveRampDown makes ramp 1
        // and the result 1.
        return (1.0f - stopValue) + stopValue * ramp;
    }
}
