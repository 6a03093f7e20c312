/*
 * Accepts files whose name ends in ".bin", compared case-sensitively; directories are judged by
 * name the same way.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class BinFileFilter implements FileFilter {

        @Override
        public final boolean accept(File pathname) {
            String name = pathname.getName();
            Checks.checkNotNullValue("getName(...)", name);
            return kotlin.text.StringsKt.endsWith(name, ".bin", false);
        }
    }
