/*
 * Copies the targeting out of a TargetingParams once, at construction, into final fields. The
 * string targets are copied entry by entry into a new KeyedMap. The list targets and extras are
 * held by reference, so they stay shared with the params.
 */
package app.core;

import java.util.Map;

/**
 * The targeting a built ad request carries, taken from the builder's params when it is built:
 * the loader (code 6), filter (1), consent handler (2), keyed custom targets (3) and placement (7),
 * with the extras and click targets.
 */
public final class TargetingFilters {
    public final Object languageFilter;
    public final Object ageFilter;
    public final Object genderFilter;
    public final KeyedMap keywords;
    public final Object locationFilter;
    public final Map listTargets;
    public final Object extras;

    public TargetingFilters(TargetingParams params) {
        this.languageFilter = params.loader;
        this.ageFilter = params.filter;
        this.genderFilter = params.consent;
        // keywords is a separate map, so string targets added to the params after construction do
        // not show up here.
        this.keywords = new KeyedMap();
        for (Map.Entry<String, Object> target : params.stringTargets.entrySet()) {
            this.keywords.put(target.getKey(), target.getValue());
        }
        this.locationFilter = params.placement;
        // This is the params' own map, not a copy, so later changes to it are seen through this
        // field.
        this.listTargets = params.listTargets;
        this.extras = params.extras;
    }
}
