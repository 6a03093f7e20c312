/*
 * Abstract comparator base whose two constructors do nothing; the int argument is ignored.
 */
package app.core;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {
public AbstractComparator() {
}
public AbstractComparator(int value) {
}

}
