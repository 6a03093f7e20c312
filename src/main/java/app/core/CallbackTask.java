/*
 * Runnable that carries one payload. Kind 20 casts target to StickerPickerFragment and passes the
 * payload on as a Uri; every other kind forwards the payload to sink, if one is set by the time
 * the task runs.
 */
package app.core;

import android.net.Uri;

/**
 * Hands a payload on, on the thread that runs the task: {@link #kind} names where it was made
 * (5 a queued frame buffer, 15 a layer draw) and the payload goes to the {@link #sink} set for it;
 * kind 20 hands a copied custom sticker to its sticker page.
 */
public final class CallbackTask implements Runnable {

    public final Object target;

    public final int kind;

    public final Object payload;

    /** The delivery mode read before a DRM callback is handed on. */
    public static int mode;

    /** Where the payload goes; nothing is handed on while none is set. */
    public ResultSink sink;

    public CallbackTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 20 returns before the sink check, so a sink set on such a task is never used.
        if (kind == 20) {
            // The custom sticker that TaskRunner2 kind 3 copied (null when the copy failed).
            ((StickerPickerFragment) target).onStickerCopied((Uri) payload);
            return;
        }
        // sink is read only when run executes, so it may be assigned after construction but must
        // be set before the task runs.
        if (sink != null) {
            sink.deliver(payload);
        }
    }
}
