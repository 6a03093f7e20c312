/*
 * Holds the shared personalization state that its logging works against; it keeps no other data.
 */
package app.core;

/** Logs which remote config personalization arm each key was given, once per choice. */
public class PersonalizationLogger {
    public final PersonalizationState state;

    public PersonalizationLogger(PersonalizationState state) {
        this.state = state;
    }
}
