/*
 * Job completion handler whose action is chosen by kind. Kind 0 disposes the target. Kind 1 passes
 * the completion cause to the target's fail. Any other kind resumes a ResumableTask with the job's
 * final state. handlesCancel returns false for every kind.
 */
package app.core;

public final class ResumeCallback extends JobCompletionHandler {
    public final int kind;
    public final Object target;

    public ResumeCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Throwable th) {
        switch (this.kind) {
            case 0:
                ((Disposable) this.target).dispose();
                return;
            case 1:
                ((Disposable) this.target).fail(th);
                return;
            default:
                ResumableTask continuation = (ResumableTask) this.target;
                JobState job = getJob();
                // The job's final state is read atomically through the updater. A FailedResult
                // resumes the task with a failure that wraps its cause. Any other state is
                // unwrapped by ViewModelRefresher and passed on as the result.
                Object state = JobState.stateUpdater.get(job);
                boolean failed = state instanceof FailedResult;
                if (!failed) {
                    continuation.resumeWith(ViewModelRefresher.unwrapState(state));
                    return;
                } else {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(((FailedResult) state).cause));
                    return;
                }
        }
    }

    @Override
    public final boolean handlesCancel() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }
}
