package app.core;

/**
 * Receives a selection with its params and alpha, then alpha changes; each carries a user flag.
 */
public interface SelectionListener {
    void onSelect(ShapeParams params, float alpha, boolean user);

    void onValueChange(float alpha, boolean user);
}
