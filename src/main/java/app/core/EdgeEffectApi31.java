package app.core;

import android.widget.EdgeEffect;

/**
 * The stretch of an edge effect from API 31 on.
 */
public final class EdgeEffectApi31 {

    private EdgeEffectApi31() {
    }

    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
