/*
 * Checks landing mode strings and keeps a once-per-process flag for reporting unknown ones.
 */
package app.core;

/**
 * The values that the remote landing_surface setting may take: "auto" picks the surface from the
 * user's creations, "editor" and "dashboard" force one.
 */
public final class LandingSurfaces {

    /** Set once an unknown remote value has been reported, so it is reported once a process. */
    public static volatile boolean unknownValueReported;

    private LandingSurfaces() {
    }

    /** Whether value is one of the known landing modes, exactly as written. */
    public static boolean isKnown(String value) {
        // The match is exact and case-sensitive: "Editor" is not known, and neither is null, since
        // equals on null returns false.
        return "auto".equals(value) || "editor".equals(value) || "dashboard".equals(value);
    }
}
