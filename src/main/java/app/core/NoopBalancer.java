/*
 * Stands in for a real policy, and shutdown has nothing to release.
 */
package app.core;

/**
 * The balancer installed when no policy could be loaded: it accepts every address list and holds
 * nothing.
 */
public final class NoopBalancer extends Balancer {
    public final int kind;

    public NoopBalancer(int kind) {
        this.kind = kind;
    }

    @Override
    public Status accept(ResolvedAddresses addresses) {
        // Returns OK for any address list, so a caller never sees a failure here.
        return Status.OK;
    }

    @Override
    public void shutdown() {
    }
}
