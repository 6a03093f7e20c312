/*
 * Pager callbacks: scroll progress, the selected page, and scroll-state changes.
 */
package app.core;

/**
 * Told when the pages of a pager scroll and settle.
 */
public interface PageChangeListener {

    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
