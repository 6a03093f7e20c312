/*
 * A single-method interface that exposes an entry's path name within its archive.
 */
package app.core;

/**
 * One entry of an archive, known by its path name inside it.
 */
public interface ArchiveEntry {
    String getName();
}
