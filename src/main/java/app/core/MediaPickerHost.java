/*
 * Implementers open the picker with the purchased languages passed as one string.
 */
package app.core;

/**
 * Opens the media picker once the purchased languages are known.
 */
public interface MediaPickerHost {
    void showMediaPicker(String purchasedLanguages);
}
