package app.core;

/**
 * Implemented by the host activity of {@link FilterBottomSheet}: the sheet applies its treatment
 * to the host's photo editor.
 */
public interface FilterListener {
}
