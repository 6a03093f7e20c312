package app.core;

/**
 * The Tenor start screen: it shows the featured tags, hosts their list and opens the search for
 * a tapped tag.
 */
public interface TenorResultsView extends TenorTagsView, ActivityHost, TagListener {
}
