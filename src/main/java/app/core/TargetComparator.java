/*
 * Comparator that sorts by priority, highest first, for one of two target classes chosen by kind.
 */
package app.core;

import java.util.Comparator;

/**
 * Orders service targets by priority, highest first: kind 21 compares fetcher targets, 22
 * decoder targets.
 */
public final class TargetComparator implements Comparator<Object> {
    public final int kind;

    public TargetComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 21) {
            // b is compared before a, reversing the natural order: priorities 1 and 5 sort as 5,
            // then 1.
            return Integer.compare(((FetcherServiceLoaderTarget) b).priority(), ((FetcherServiceLoaderTarget) a).priority());
        }
        // Any kind other than 21 takes this branch and casts to DecoderServiceTarget.
        return Integer.compare(((DecoderServiceTarget) b).priority(), ((DecoderServiceTarget) a).priority());
    }
}
