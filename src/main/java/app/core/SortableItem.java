/*
 * Abstract base that adds nothing but Comparable; subclasses supply compareTo.
 */
package app.core;

public abstract class SortableItem implements Comparable {
}
