/*
 * Builds the chain a retry click follows, from the host through its adapter and differ to the
 * PagerState whose receiver retries the load. Each host makes its own adapter and differ around
 * the state it is given.
 */
package app.core;

/**
 * A screen with a paged list whose retry button ({@link ClickDispatcher} action 26) retries the
 * failed load.
 */
public final class PagingHost {
    public final Adapter pagingAdapter;

    public PagingHost(PagerState state) {
        this.pagingAdapter = new Adapter(new Differ(state));
    }

    /** The paged list's adapter. */
    public static final class Adapter {
        public final Differ differ;

        public Adapter(Differ differ) {
            this.differ = differ;
        }
    }

    /** Compares the pages the adapter shows; presenter holds their loading state. */
    public static final class Differ {
        public final PagerState presenter;

        public Differ(PagerState presenter) {
            this.presenter = presenter;
        }
    }
}
