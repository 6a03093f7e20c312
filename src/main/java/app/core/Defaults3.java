/*
 * Holds one shared ConfigWrapper, built at class initialization from BaseConfig.defaultInstance.
 */
package app.core;

public abstract class Defaults3 {
    public static final ConfigWrapper defaultConfig = new ConfigWrapper(BaseConfig.defaultInstance);
}
