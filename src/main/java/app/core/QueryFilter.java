package app.core;

import java.util.List;

/**
 * A query filter: a condition on one field ({@link FieldQueryFilter}) or a combination of filters
 * ({@link CompositeQueryFilter}).
 */
public abstract class QueryFilter {

    /** The filters this one is made of; a field filter is made of itself alone. */
    public abstract List getFilters();
}
