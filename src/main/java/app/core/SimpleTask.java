/*
 * Running sets ran for good; the field is volatile, so other threads see it once run has finished.
 */
package app.core;

/** A task that does nothing more than mark that it ran; kind names its use. */
public class SimpleTask implements Runnable {
    public final int kind;
    public volatile boolean ran;

    public SimpleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
