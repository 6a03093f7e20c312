package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.concurrent.Callable;

/**
 * A task run on an executor with a context; the mode picks the work. Mode 23 looks up the audio
 * service for {@link MediaUtils2#getAudioManager} and opens the waiting latch. Mode 3 starts the
 * service of the intent and answers -1 when it started, 404 when no such service exists.
 */
public final class ContextTask implements Runnable, Callable<Integer> {
    public final int mode;
    public final Context context;
    public final ResultLatch latch;
    public final boolean flag;
    public final Intent intent;

    public ContextTask(int mode, Context context, ResultLatch latch, boolean flag) {
        this.mode = mode;
        this.context = context;
        this.latch = latch;
        this.flag = flag;
        this.intent = null;
    }

    public ContextTask(Context context, int mode, Intent intent) {
        this.mode = mode;
        this.context = context;
        this.intent = intent;
        this.latch = null;
        this.flag = false;
    }

    @Override
    public void run() {
        if (mode == 23) {
            try {
                MediaUtils2.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            } finally {
                latch.open();
            }
        } else {
            call();
        }
    }

    @Override
    public Integer call() {
        ComponentName started = context.startService(intent);
        return started != null ? -1 : 404;
    }
}
