/*
 * ColorItemHolder calls this after the adapter has already marked the colour as selected.
 */
package app.core;

/**
 * Told when the user picks a colour.
 */
public interface ColorSelectListener {
    void onColorSelected(int color);
}
