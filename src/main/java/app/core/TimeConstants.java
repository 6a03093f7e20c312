/*
 * Holds global static fields plus ONE_HOUR_MILLIS, 3,600,000, which is computed once when the
 * class loads.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants
{

    public static boolean flag;
    public static long lastTimestamp;
    public static int counter;
    public static final long ONE_HOUR_MILLIS;

    static
    {
        ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
    }

}
