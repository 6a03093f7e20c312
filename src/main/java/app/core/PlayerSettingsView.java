/*
 * Owns one popup window made from the view's own context and reused for every settings list, plus
 * a player reference set from outside; applyValue forwards a speed only while that reference is
 * non-null.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;

/**
 * The player's controls with their settings window: an {@link OptionsAdapter} (kind 1) lists the
 * playback speeds in the window with the view's context, and picking one applies it to the player
 * and closes the window.
 */
public class PlayerSettingsView extends FrameLayout {
    /** The window the settings lists are shown in. */
    public final PopupWindow dialog;
    /** The player the settings apply to; null while none is attached. */
    public Player player;

    public PlayerSettingsView(Context context) {
        super(context);
        this.dialog = new PopupWindow(context);
    }

    /** Plays at the given speed, 1 being normal. */
    public static void applyValue(PlayerSettingsView view, float speed) {
        // With no player attached, the chosen speed is dropped and not kept for later.
        if (view.player != null) {
            view.player.setPlaybackSpeed(speed);
        }
    }
}
