/*
 * Groups filters under one operator code.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filters joined by one operator: 1 is a conjunction (AND), 2 a disjunction (OR).
 */
public class CompositeQueryFilter extends QueryFilter {
    public final ArrayList filters;
    public final int operator;

    public CompositeQueryFilter(int operator, List filters) {
        this.operator = operator;
        // Copied, so later changes to the caller's list don't alter this filter.
        this.filters = new ArrayList(filters);
    }

    public boolean isConjunction() {
        // Any operator other than 1, including 2, reports false.
        return operator == 1;
    }

    @Override
    public List getFilters() {
        // Callers get a read-only view; add or remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(filters);
    }
}
