/*
 * Immutable record of an offer's title and end time in milliseconds. isActive compares a clock
 * value the caller supplies against that end.
 */
package o;

/**
 * A premium offer that an in-app message announced: its title and when it ends.
 */
public class PremiumEvent {
    private final String title;
    private final long endTimeMs;

    public PremiumEvent(String title, long endTimeMs) {
        this.title = title;
        this.endTimeMs = endTimeMs;
    }

    public String getTitle() {
        return title;
    }

    public long getEndTimeMs() {
        return endTimeMs;
    }

    /**
     * The comparison is strict, so at nowMs equal to endTimeMs the offer already counts as over.
     */
    public boolean isActive(long nowMs) {
        return nowMs < endTimeMs;
    }
}
