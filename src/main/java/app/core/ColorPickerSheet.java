/*
 * selectedColor starts at 0 and colorPicker at null until code using the sheet assigns them.
 */
package app.core;

/**
 * A sheet for picking a colour: it keeps the selected colour and the slider that shows it.
 */
public class ColorPickerSheet extends BottomSheetFragment {
    public int selectedColor;
    public ColorSlider colorPicker;
}
