/*
 * Pipeline factory that holds a context, an item list, two maps and a timeout, and hands them to a
 * new MappedPipeline on each createPipeline call. Each pipeline is given the same list and map
 * references held here.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProviderFactory implements PipelineFactory {
    public final Context context;
    public final ArrayList items;
    public final HashMap keyMap;
    public final HashMap valueMap;
    public final long timeout;

    public ProviderFactory(Context context, ArrayList items, HashMap keyMap, HashMap valueMap, long timeout) {
        this.context = context;
        this.items = items;
        this.keyMap = keyMap;
        this.valueMap = valueMap;
        this.timeout = timeout;
    }

    /**
     * Reports no support for any pair of values.
     */
    @Override
    public final boolean supportsPair(int first, int second) {
        return false;
    }

    // The pipeline is built with this factory's own context, not the given one.
    @Override
    public final Pipeline createPipeline(Context context, boolean flag) {

            HashMap valueMap = this.valueMap;

            long timeout = this.timeout;

            Context ownContext = this.context;
            ArrayList items = this.items;
            HashMap keyMap = this.keyMap;

                return new MappedPipeline(
                        ownContext,
                        items,
                        keyMap,
                        valueMap,
                        timeout
                );
        }

    /**
     * Returns its argument unchanged: 5 gives 5.
     */
    @Override
    public final long passthrough(long value) {
        return value;
    }
}
