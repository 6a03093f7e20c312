/*
 * Declares no members of its own; each implementer is simply a Handle.
 */
package app.core;

public interface FontCatalogSource extends Handle {}
