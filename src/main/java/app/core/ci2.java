package app.core;

import java.io.File;

/**
 * The folder that a crash reporter keeps its files of each session in.
 */
public final class ci2 {
    public final File a;

    public ci2(File a) {
        this.a = a;
    }
}
