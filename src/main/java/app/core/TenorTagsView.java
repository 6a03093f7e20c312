package app.core;

/**
 * The view that a Tenor tags request answers to.
 */
public interface TenorTagsView {
}
