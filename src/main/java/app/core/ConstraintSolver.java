/*
 * Each add method builds a row of variable coefficients, a constant, a relation and a strength,
 * and appends it to rows; nothing is solved here. The three relation methods share relationRow and
 * differ only in the relation code. addCentering builds its row by hand and leaves the relation at
 * the row's default.
 */
package app.core;

import java.util.ArrayList;

/**
 * Collects the rows that the chain constraints of a layout add. Each helper turns its relation
 * between two anchor variables into a {@link SolverRow}; the rows are kept in the order they came.
 */
public class ConstraintSolver {
    public final ArrayList<SolverRow> rows = new ArrayList<>();

    public SolverRow createRow() {
        return new SolverRow();
    }

    public void addConstraint(SolverRow row) {
        rows.add(row);
    }

    /** a >= b + margin. */
    public void addGreaterThan(SolverVar a, SolverVar b, int margin, int strength) {
        addConstraint(relationRow(a, b, margin, SolverRow.GREATER_OR_EQUAL, strength));
    }

    /** a <= b + margin. */
    public void addLowerThan(SolverVar a, SolverVar b, int margin, int strength) {
        addConstraint(relationRow(a, b, margin, SolverRow.LOWER_OR_EQUAL, strength));
    }

    /** a == b + margin. */
    public void addEquality(SolverVar a, SolverVar b, int margin, int strength) {
        addConstraint(relationRow(a, b, margin, SolverRow.EQUAL, strength));
    }

    /**
     * Places the span between begin and end inside the space between beginTarget and endTarget,
     * with the free space split by bias: (1 - bias) * (begin - beginTarget - beginMargin) ==
     * bias * (endTarget - end - endMargin).
     */
    public void addCentering(SolverVar begin, SolverVar beginTarget, int beginMargin, float bias, SolverVar endTarget, SolverVar end, int endMargin, int strength) {
        SolverRow row = createRow();
        row.variables.put(begin, 1.0F - bias);
        row.variables.put(beginTarget, bias - 1.0F);
        row.variables.put(endTarget, -bias);
        row.variables.put(end, bias);
        // Moving both margins into the constant turns the stated equation into coefficients plus a
        // constant equal to zero. For bias 0.5, beginMargin 8 and endMargin 4, the coefficients
        // are 0.5, -0.5, -0.5 and 0.5, and the constant is -4 + 2 = -2.
        row.constantValue = (bias - 1.0F) * beginMargin + bias * endMargin;
        row.strength = strength;
        addConstraint(row);
    }

    private SolverRow relationRow(SolverVar a, SolverVar b, int margin, int relation, int strength) {
        SolverRow row = createRow();
        row.variables.put(a, 1.0F);
        row.variables.put(b, -1.0F);
        // The row reads a - b - margin against 0 under the given relation, so a >= b + margin
        // becomes a - b - margin >= 0; a margin of 10 is stored as -10.
        row.constantValue = -margin;
        row.relation = relation;
        row.strength = strength;
        return row;
    }
}
