/*
 * A Runnable that passes its stored result to the sink's deliver when it runs.
 */
package app.core;

/** Hands a result to a sink on the thread that runs the task; {@link #kind} names its source. */
public final class ResultTask implements Runnable {

    public final Object result;

    public final int kind;

    public final ResultSink sink;

    public ResultTask(Object result, int kind, ResultSink sink) {
        this.result = result;
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void run() {
        // run does not read kind, so every task delivers in the same way whatever its source.
        sink.deliver(result);
    }
}
