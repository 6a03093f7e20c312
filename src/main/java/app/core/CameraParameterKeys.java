/*
 * Static-only holder of an unmodifiable list of the ISO key names; trying to add or remove through
 * the list throws, and the private constructor prevents instances.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The names under which cameras take the ISO sensitivity in their parameters; a camera knows at
 * most one of them.
 */
public final class CameraParameterKeys {
    public static final List<String> extraValueKeys = Collections.unmodifiableList(
            Arrays.asList("iso", "iso-speed", "nv-picture-iso"));

    private CameraParameterKeys() {
    }
}
