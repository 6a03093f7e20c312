/*
 * Builds one Element from the given ElementSpec.
 */
package app.core;

public interface ElementFactory {
    Element create(ElementSpec spec);
}
