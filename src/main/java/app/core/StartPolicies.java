/*
 * Holds the two stock Kotlin SharingStarted policies as constants, read once from the companion
 * object when the class loads; the private constructor allows no instances.
 */
package app.core;

import kotlinx.coroutines.flow.SharingStarted;

/**
 * The fixed start policies of shared flows: EAGER starts the upstream at once, LAZY with the first
 * collector; neither stops it.
 */
public final class StartPolicies {

    public static final SharingStarted EAGER = SharingStarted.Companion.getEagerly();

    public static final SharingStarted LAZY = SharingStarted.Companion.getLazily();

    private StartPolicies() {
    }
}
