/*
 * Holds a context together with one of two sets of values: a mode and level configuration plus a
 * kind number, or a single identifier string. The constructor used decides which fields are set
 * and which stay null or 0.
 */
package app.core;

import android.content.Context;

/**
 * A client bound to a context: made either with its mode and level settings or with an
 * identifier.
 */
public final class ContextClient {
    public final Context context;
    public final ModeConfig modeConfig;
    public final LevelConfig levelConfig;
    public final int kind;
    public final String identifier;

    public ContextClient(Context context, ModeConfig modeConfig, LevelConfig levelConfig, int kind) {
        this.context = context;
        this.modeConfig = modeConfig;
        this.levelConfig = levelConfig;
        this.kind = kind;
        // In the settings form the identifier stays null; in the identifier form the two configs
        // stay null.
        this.identifier = null;
    }

    public ContextClient(Context context, String identifier) {
        this.context = context;
        this.modeConfig = null;
        this.levelConfig = null;
        // kind is also 0 in the identifier form, so a kind of 0 alone does not tell which
        // constructor was used.
        this.kind = 0;
        this.identifier = identifier;
    }
}
