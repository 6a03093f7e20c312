/*
 * Mutable description of one premium gate. Only the logging keys, feature and placement, are fixed
 * at construction. Every display field is set afterwards and starts at null, 0 or false.
 */
package app.core;

/**
 * What a premium gate shows for one locked feature: the feature and placement it is logged
 * under, its title, subtitle and icon, and, for a locked item, the item's id and preview.
 */
public final class IconProvider {
    public final String feature;
    public final String placement;
    public String title;
    public String subtitle;
    /**
     * An Android drawable resource id, which stays 0 until it is set.
     */
    public int iconRes;
    public boolean premium;
    public String itemId;
    public String preview;
    /** The kind of the preview: 0 none, 2 an image URL. */
    public int previewType;
    /** The gate's layout: 0 the default, 1 a video feature. */
    public int mode;

    public IconProvider(String feature, String placement) {
        this.feature = feature;
        this.placement = placement;
    }
}
