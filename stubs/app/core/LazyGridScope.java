// Stand-in for Compose foundation's lazy grid scope, which is not on the class path.
package app.core;

import java.util.ArrayList;

/**
 * The items a lazy grid's content declares: runs of items, each with its count, a key for each
 * index and the composable of each item, called with (item scope, index, composer, flags).
 */
public final class LazyGridScope {
    final ArrayList<Integer> counts = new ArrayList<>();
    final ArrayList<Function1> keys = new ArrayList<>();
    final ArrayList<kotlin.jvm.functions.Function4> contents = new ArrayList<>();

    public void items(int count, Function1 key, kotlin.jvm.functions.Function4 itemContent) {
        counts.add(count);
        keys.add(key);
        contents.add(itemContent);
    }
}
