/*
 * Base for screen view models, holding a screen-state holder that starts as null.
 */
package app.core;

public abstract class BaseScreenState extends ViewModelBase {
    public ScreenStateHolder holder = null;
}
