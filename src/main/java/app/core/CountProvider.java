/*
 * Declares a single accessor that supplies an integer count.
 */
package app.core;

public interface CountProvider {
    int getCount();
}
