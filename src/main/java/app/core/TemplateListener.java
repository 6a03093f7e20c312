/*
 * Single-method callback; the category may arrive null, since the search tap passes the entry's
 * own category unchanged.
 */
package app.core;

/**
 * Told when a template is chosen in the templates screen: the template, the category it was
 * chosen in and the surface it was tapped on ("grid", "search").
 */
public interface TemplateListener {
    void onTemplateClicked(TemplateEntry entry, String categoryId, String surface);
}
