/*
 * Holds a template's background image and hands it out unchanged; nothing in this class sets it.
 */
package app.core;

/**
 * The background of a template: an image, whose URI is a remote URL until the image is
 * downloaded, then the local file.
 */
public class TemplateBackground {
    private ImageDTO image;

    public ImageDTO getImage() {
        return image;
    }
}
