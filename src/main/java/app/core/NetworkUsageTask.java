/*
 * Timed task that queries usage for one network capabilities object over a time range and stores
 * up to three resulting values. run calls the reflected static method with the capabilities
 * payload and the range bounds, then parses the returned text into a map of longs. It writes those
 * values into the score store's record while holding the store's monitor.
 */
package app.core;

import android.net.NetworkCapabilities;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class NetworkUsageTask extends TimedTask {
    public final BufferReader network;
    public final long rangeStart;
    public final long rangeEnd;

    public NetworkUsageTask(AppContext2 appContext, TaskConfig taskConfig, int index, BufferReader bufferReader, long start, long end) {
        super(appContext, "MHYgRB9ZLJ711MlDBgDgyPDdkDVVlHwuqDeF/1i1ByNixJnhURH1lj12DYAv6vPJ", "+dsC4zlVzClLb/gffysp/RM/1OAwcqKcuzzXTv3qmQk=", taskConfig, index, 11);
        this.network = bufferReader;
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        BufferReader bufferReader = this.network;
        // Without a reader there is nothing to query, and the store is left untouched.
        if (bufferReader == null) {
            return;
        }
        // The call passes a null receiver, so the target must be static; reflection exceptions
        // propagate to the caller.
        String str = (String) method.invoke(null, (NetworkCapabilities) bufferReader.payload, this.rangeStart, this.rangeEnd);
        RangeResult rangeResult = new RangeResult();
        HashMap values = Preconditions2.parseLongMap(str);
        if (values != null) {
            rangeResult.first = (Long) values.get(0);
            rangeResult.second = (Long) values.get(1);
            rangeResult.third = (Long) values.get(2);
        }
        ScoreStore scoreStore = this.resultBuilder;
        // Holding the store's monitor keeps the three writes from interleaving with other code
        // synchronized on it, and acquire runs before each write.
        synchronized (scoreStore) {
            long longValue = ((Long) rangeResult.first).longValue();
            scoreStore.acquire();
            ((UsageRecord) scoreStore.target).setFirstValue(longValue);
            long longValue2 = ((Long) rangeResult.second).longValue();
            // The first value is always written, but negative second and third values are skipped:
            // the map {0:500, 1:-1, 2:20} records 500 and 20 and leaves the second value as it
            // was.
            if (longValue2 >= 0) {
                scoreStore.acquire();
                ((UsageRecord) scoreStore.target).setSecondValue(longValue2);
            }
            long longValue3 = ((Long) rangeResult.third).longValue();
            if (longValue3 >= 0) {
                scoreStore.acquire();
                ((UsageRecord) scoreStore.target).setThirdValue(longValue3);
            }
        }
    }
}
