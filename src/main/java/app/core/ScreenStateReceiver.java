/*
 * Keeps one interactive flag in step with system broadcasts: a USER_PRESENT intent sets it to
 * true, SCREEN_OFF sets it to false, and other actions are ignored. Each of the three write
 * methods copies the flag under this object's monitor into the given map under the key "up", so
 * readers on other threads see the latest broadcast. createSnapshot wraps this receiver in a
 * TaskCallable, submits it to the stored ExecutorService through FutureUtils and returns the
 * resulting future.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ScreenStateReceiver extends BroadcastReceiver implements StateWriter, StateSource {
    /**
     * Starts true, so the maps report "up" before any broadcast arrives; every read and write of
     * it holds this object's monitor.
     */
    public boolean interactive = true;
    public final Context context;
    public final ExecutorService executor;

    public ScreenStateReceiver(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public final SignalFuture createSnapshot() {
        return FutureUtils.submit(new TaskCallable(14, this), executor);
    }

    @Override
    public final void writeState(HashMap hashMap) {
        boolean bl;
        ScreenStateReceiver screenStateReceiver = this;
        synchronized (screenStateReceiver) {
            bl = this.interactive;
        }
        hashMap.put("up", bl);
    }

    @Override
    public final void writeDiagnostics(HashMap hashMap) {
        boolean bl;
        ScreenStateReceiver screenStateReceiver = this;
        synchronized (screenStateReceiver) {
            bl = this.interactive;
        }
        hashMap.put("up", Boolean.valueOf(bl));
    }

    @Override
    public final void writeDetails(HashMap hashMap, Context context, View view) {
        boolean bl;
        ScreenStateReceiver screenStateReceiver = this;
        synchronized (screenStateReceiver) {
            bl = this.interactive;
        }
        hashMap.put("up", bl);
    }

    public final synchronized void setInteractive(boolean bl) {
        this.interactive = bl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            synchronized (this) {
                this.interactive = true;
            }
            return;
        }
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.setInteractive(false);
        }
    }
}
