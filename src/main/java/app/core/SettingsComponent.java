/*
 * Groups an owner, its tea and pha states, and the settings source it reads into one fixed value
 * object.
 */
package app.core;

/** A component made from an owner, its states and the settings it reads. */
public final class SettingsComponent {
    public final Owner owner;
    public final TeaState tea;
    public final SettingsSource settings;
    public final PhaState pha;

    public SettingsComponent(Owner owner, TeaState tea, SettingsSource settings, PhaState pha) {
        this.owner = owner;
        this.tea = tea;
        this.settings = settings;
        this.pha = pha;
    }
}
