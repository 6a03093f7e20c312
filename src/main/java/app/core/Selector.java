/*
 * Exposes a selectable's three state flags alongside the selection, range and layout that callers
 * query together.
 */
package app.core;

/** A selectable part of a text layout: its state, its selection, range and layout. */
public interface Selector {
    boolean isActive();

    boolean isSelected();

    Selection getSelection();

    boolean isEnabled();

    SelectionRange getRange();

    SelectionLayout getLayout();
}
