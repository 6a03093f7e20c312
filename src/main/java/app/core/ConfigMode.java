/*
 * Says whether a configuration entry uses its default value or its remote value.
 */
package app.core;

/**
 * How a configuration entry takes its value: from the built-in default or from a remote override.
 */
public enum ConfigMode {
    DEFAULT,
    REMOTE
}
