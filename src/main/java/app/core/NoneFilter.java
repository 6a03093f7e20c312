package app.core;

/**
 * A filter that never matches any TargetHolder.
 */
public final class NoneFilter
        extends BaseFilter {

    /**
     * Shared instance built once in the static initializer below.
     */
    public static final NoneFilter NONE;

    /**
     * Always returns false; this filter does not match any TargetHolder.
     *
     * @param targetHolder The TargetHolder to match against (ignored).
     * @return false, indicating no match.
     */
    @Override
    public final boolean matches(TargetHolder targetHolder) {
        return false;
    }

    /**
     * Always throws an IllegalStateException because this filter
     * does not produce any value.
     *
     * @param targetHolder The TargetHolder to check (ignored).
     * @return never returns, always throws.
     * @throws IllegalStateException always thrown when called.
     */
    @Override
    public final Object resolve(TargetHolder targetHolder) {
        // Because matches() is always false, callers that check matches() first never reach this.
        throw new IllegalStateException("");
    }

    static {
        NONE = new NoneFilter();
    }
}
