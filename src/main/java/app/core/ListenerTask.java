/*
 * Running it runs the listener when that listener is a Runnable; any other listener is left
 * untouched.
 */
package app.core;

/** Tells an audio sink listener that its track was released (kind 11). */
public class ListenerTask implements Runnable {
    public final int kind;
    public final Object listener;

    public ListenerTask(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }
}
