package app.core;

/** A screen that reacts to the events of its search, such as scrolling near the end of the results. */
public interface SearchEventListener {
}
