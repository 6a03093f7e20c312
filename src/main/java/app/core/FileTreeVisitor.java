/*
 * Callbacks for a depth-first walk; a visitor can act on a directory either before or after its
 * contents.
 */
package app.core;

import java.io.File;

/**
 * Visits the files of a directory tree: each directory before and after its contents, and each
 * file.
 */
public interface FileTreeVisitor {
    void preVisitDirectory(File dir);

    void visitFile(File file);

    void postVisitDirectory(File dir);
}
