/*
 * Listener for slider selection and value changes, each carrying a float and a user flag.
 */
package app.core;

public interface SelectionListener {
    void onSelect(com.google.android.material.slider.Slider params, float alpha, boolean user);

    void onValueChange(float alpha, boolean user);
}
