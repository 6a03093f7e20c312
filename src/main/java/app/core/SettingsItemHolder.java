/*
 * Ties a menu's sub-text array to the menu that owns it. subTexts can be replaced later, while
 * owner is fixed.
 */
package app.core;

/**
 * The settings list of a player's overflow menu (one row per setting, with the current choice as
 * its sub-text); owner is the menu it belongs to.
 */
public final class SettingsItemHolder {
    public final OverflowMenu owner;
    public Object subTexts;

    public SettingsItemHolder(OverflowMenu owner, String[] subTexts) {
        this.owner = owner;
        this.subTexts = subTexts;
    }
}
