/*
 * Adds every cue batch that a subtitle parser emits to the given ImmutableList builder, in arrival
 * order, so the caller builds the list once parsing ends.
 */
package app.core;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

/**
 * Hands each parsed item on to a collection. Kind 29: a subtitle parser's cues, gathered into a
 * list builder.
 */
public final class CollectingCallback implements Consumer<CuesWithTiming> {
    public final int kind;
    public final ImmutableList.Builder collector;

    public CollectingCallback(int kind, ImmutableList.Builder collector) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override
    public void accept(CuesWithTiming item) {
        // Guava's builder rejects nulls, so a null item throws NullPointerException here.
        collector.add(item);
    }
}
