/*
 * Screen state base that adds a public settings source for subclasses.
 */
package app.core;

public abstract class SettingsHolderBase extends BaseScreenState {

    public SettingsSource settings;
}
