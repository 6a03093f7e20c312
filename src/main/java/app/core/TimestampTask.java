/*
 * Records timing values into a ScoreStore message when collected. The current time comes from the
 * inherited reflective method, and elapsed time and start time are added only when a start time
 * was given.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class TimestampTask extends TimedTask {
    public final long startTime;

    public TimestampTask(AppContext2 appContext2, TaskOptions taskOptions, long startTime, int i) {
        super(appContext2, "KS95o7MbZWIdKuBkGY5EucArwEmarpDzvrPJlr4r6NTEwXHZ52g0Gof8SUaYNmWh", "sZlqEpKXFltg6KretBX4F9rqePELPLgZbj4i0bcv3iy=", taskOptions, i, 25);
        this.startTime = startTime;
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        long now = ((Long) method.invoke(null, null)).longValue();
        GeneratedMessageBuilder baseWrapper = this.builder;
        // All writes happen under the builder's lock, with ensureMutable called before each
        // setter. For example, start 1000 and now 1500 store an elapsed time of 500, while a start
        // of 0 writes only the timestamp.
        synchronized (baseWrapper) {
            baseWrapper.ensureMutable();
            ((ScoreStore) baseWrapper.instance).setTimestamp(now);
            long start = this.startTime;
            if (start != 0) {
                baseWrapper.ensureMutable();
                ((ScoreStore) baseWrapper.instance).setElapsed(now - start);
                baseWrapper.ensureMutable();
                ((ScoreStore) baseWrapper.instance).setStartTime(start);
            }
        }
    }
}
