/*
 * Records the API level it was created for; the value is fixed at construction.
 */
package app.core;

/** The platform implementation used below API 24, for the given minimum API level. */
public class PlatformImplLegacy {
    public final int apiLevel;

    public PlatformImplLegacy(int apiLevel) {
        this.apiLevel = apiLevel;
    }
}
