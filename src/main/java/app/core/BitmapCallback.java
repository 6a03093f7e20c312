/*
 * Packs a task's inputs into three untyped fields and picks the behaviour in run by kind. Kind 0,
 * which the three-argument constructor always sets, loads query info. Any other kind hands a
 * result to its callback.
 */
package app.core;

import android.content.Context;

/**
 * A task for an executor, by role: hands a finished result to its callback (a failure of the
 * callback fails the future instead), or loads the ad query info in the background and tells
 * the query callback.
 */
public final class BitmapCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BitmapCallback(ResultFuture future, ResultCallback callback, TaskResult result, int kind) {
        this.kind = kind;
        this.first = future;
        this.second = callback;
        this.third = result;
    }

    public BitmapCallback(Context context, LaunchRequest launchRequest, QueryCallback callback) {
        this.kind = 0;
        this.first = context;
        this.second = launchRequest;
        this.third = callback;
    }

    @Override
    public void run() {
        if (kind == 0) {
            LaunchRequest request = (LaunchRequest) second;
            // The load runs synchronously on whichever thread runs this task.
            new MultiRoleHolder((Context) first, 0, request.config).loadQueryInfo((QueryCallback) third);
            return;
        }
        // A throwing callback does not escape run: its exception fails the future instead, so the
        // executor thread never sees it.
        try {
            ((ResultCallback) second).dispatch((TaskResult) third);
        } catch (Exception e) {
            ((ResultFuture) first).complete(new IllegalStateFailure(e));
        }
    }
}
