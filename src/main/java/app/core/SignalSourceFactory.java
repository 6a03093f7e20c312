package app.core;

/**
 * Builds a combined signal future from the shared signal source and a snapshot task.
 */
public final class SignalSourceFactory implements TopicsProvider {

    @Override
    public int getVersion() {
        // A fixed number returned on every call.
        return 47;
    }

    @Override
    public SignalFuture create() {
        PrivateSignalVersion npaSource = PrivateSignalVersion.INSTANCE;
        BooleanFlag flag = FlagKeys.SIGNAL_SOURCE_FLAG;
        // The flag is read, but its value does not change what is built.
        ((Boolean) ConfigHolder.instance.flags.get(flag)).booleanValue();
        // The same source instance fills both slots.
        SignalList sources = ImmutableList2.of(new SignalFuture[]{npaSource, npaSource});
        SnapshotTask snapshotTask = new SnapshotTask(npaSource);
        TaskExecutor executor = TaskExecutors.shared;
        CombinedSignalFuture combined = new CombinedSignalFuture(sources, true, false);
        combined.task = new CombinedSignalTask(combined, snapshotTask, executor);
        // The future is started here, before the caller gets it.
        combined.start();
        return combined;
    }
}
