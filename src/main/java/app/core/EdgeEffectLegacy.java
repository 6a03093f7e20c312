package app.core;

import android.widget.EdgeEffect;

/**
 * The pull of an edge effect before API 31.
 */
public final class EdgeEffectLegacy {

    private EdgeEffectLegacy() {
    }

    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
