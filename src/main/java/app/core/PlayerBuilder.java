/*
 * Creates PlayerHolder instances tied to a long-lived context.
 */
package app.core;

import android.content.Context;

/**
 * Builds the video player of the editor and of the review screen.
 */
public final class PlayerBuilder {
    public final Context context;

    public PlayerBuilder(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Each call creates a new holder, and with it a new ExoPlayer; nothing is cached between
     * builds.
     */
    public PlayerHolder build() {
        return new PlayerHolder(context);
    }
}
