/*
 * Two argument-free destinations, usable wherever a NavEvent is expected.
 */
package app.core;

/** The screens the dashboard opens without an argument. */
public enum NavEvents implements NavEvent {
    SHOPPING,
    SETTINGS
}
