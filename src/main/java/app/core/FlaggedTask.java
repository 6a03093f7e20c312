/*
 * run reads runner.target as a DnsResolver, sets resolved only when flag is true, then always
 * clears resolving; a failed run leaves resolved as it was.
 */
package app.core;

/**
 * Ends a resolution run (kind 1): the resolver is free again, and marked resolved when the lookup
 * succeeded.
 */
public final class FlaggedTask implements Runnable {
    public final int kind;
    public final TaskRunner5 runner;
    public final boolean flag;

    public FlaggedTask(int kind, TaskRunner5 runner, boolean flag) {
        this.kind = kind;
        this.runner = runner;
        this.flag = flag;
    }

    @Override
    public void run() {
        DnsResolver resolver = (DnsResolver) runner.target;
        if (flag) {
            resolver.resolved = true;
        }
        resolver.resolving = false;
    }
}
