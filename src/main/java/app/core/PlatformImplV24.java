/*
 * Carries a constant API level of 24 and no other state.
 */
package app.core;

/** The platform implementation used from API 24 on. */
public class PlatformImplV24 {
    public final int apiLevel = 24;
}
