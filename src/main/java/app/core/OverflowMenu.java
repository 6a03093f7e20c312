/*
 * A frame view holding the player controls' state. A single RecyclerView sits inside a focusable
 * popup; showSettingsWindow swaps in the adapter of the chosen setting and drops the popup below
 * an anchor.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The player's control view with its settings menu: full-screen state, the player it drives, and
 * the popup window that lists the settings (speed, audio track, subtitles).
 */
public class OverflowMenu extends FrameLayout {
    /**
     * Only stored by setFullscreen; nothing in this class reads it.
     */
    public boolean isFullscreen;
    public PlayerRef player;
    public SettingsItemHolder settingsAdapter;
    public SettingsItemHolder audioTrackAdapter;
    public OptionsAdapter speedAdapter;
    /**
     * One list shared by every setting, so showing one setting replaces the items of the last.
     */
    public final RecyclerView settingsList;
    public final PopupWindow settingsWindow;
    public View settingsButton;

    public OverflowMenu(Context context) {
        super(context);
        this.settingsList = new RecyclerView(context);
        // The popup wraps its content in both directions, and true makes it focusable.
        this.settingsWindow = new PopupWindow(settingsList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
    }

    public void setFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
    }

    /** Shows the options of one setting in the popup, below the anchor. */
    public void showSettingsWindow(Object adapter, View anchor) {
        // The adapter must be a RecyclerView.Adapter, or the cast throws ClassCastException.
        settingsList.setAdapter((RecyclerView.Adapter) adapter);
        settingsWindow.showAsDropDown(anchor);
    }
}
