/*
 * Holder of the animation duration factor that any thread can read and set without locking.
 */
package app.core;

/**
 * The factor that animation durations are scaled by, as a float that may be read and set from any
 * thread.
 */
public final class ScaleFactor {
    /**
     * volatile makes a value set on one thread visible to reads on other threads. There is no
     * compare-and-set, so concurrent writers simply overwrite each other.
     */
    private volatile float value;

    public ScaleFactor(float value) {
        this.value = value;
    }

    public float current() {
        return value;
    }

    public void setFloatValue(float value) {
        this.value = value;
    }
}
