/*
 * Exposes the two long fields as a HashMap, with Integer key 0 for low and 1 for high.
 */
package app.core;

import java.util.HashMap;

public final class LongPairMap extends Preconditions2 {
    public long low;
    public long high;

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(0, Long.valueOf(this.low));
        map.put(1, Long.valueOf(this.high));
        return map;
    }
}
