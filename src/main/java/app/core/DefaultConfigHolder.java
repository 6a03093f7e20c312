/*
 * Holds one shared ConfigWrapper, built from BaseConfig.STANDARD when the class is first
 * initialized.
 */
package app.core;

public abstract class DefaultConfigHolder {
   public static final ConfigWrapper defaultConfig =
       new ConfigWrapper(BaseConfig.STANDARD);
}
