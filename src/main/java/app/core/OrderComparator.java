/*
 * Compares Comparable values in natural order for mode 0, or reversed for any other mode by
 * swapping the operands. Both arguments go through Checks.checkNotNull before compareTo.
 */
package app.core;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    /**
     * Shared instances; reversed() hands back the opposite one instead of allocating.
     */
    public static final OrderComparator naturalOrder = new OrderComparator(0);
    public static final OrderComparator reverseOrder = new OrderComparator(1);
    public final int mode;

    @Override
    public final int compare(Object object, Object object2) {
        Comparable comparableA;
        Comparable comparableB;
        switch (mode) {
            case 0: {
                comparableA = (Comparable) object;
                comparableB = (Comparable) object2;
                Checks.checkNotNull("a", comparableA);
                Checks.checkNotNull("b", comparableB);
                return comparableA.compareTo(comparableB);
            }
            default: {
                comparableA = (Comparable) object;
                comparableB = (Comparable) object2;
                Checks.checkNotNull("a", comparableA);
                Checks.checkNotNull("b", comparableB);
                // Swapping the operands inverts the result, so a = 1 and b = 2 yields a positive
                // value here.
                return comparableB.compareTo(comparableA);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        // Any mode other than 0 counts as reversed, so its reverse is natural order.
        switch (this.mode) {
            case 0: {
                return OrderComparator.reverseOrder;
            }
            default: {
                return OrderComparator.naturalOrder;
            }
        }
    }

    public OrderComparator(final int mode) {
        super();
        this.mode = mode;
    }
}
