package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A feed of values that also keeps the items it already holds.
 */
public interface PageFeed {

    /** The items the feed holds now. */
    List<Object> items();

    /**
     * Hands each value of the feed to the collector (a suspend function for Kotlin callers); a feed
     * keeps delivering and does not return normally.
     */
    Object fetchPage(PageCollector collector, Continuation<? super Unit> continuation);
}
