/*
 * Declares a base for handlers that carry fixed major and minor numbers and take a HandlerInput.
 */
package app.core;

public abstract class AbstractHandler {
    public final int major;
    public final int minor;

    public AbstractHandler(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public abstract void handle(HandlerInput input);
}
