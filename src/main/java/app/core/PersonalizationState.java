/*
 * Pairs an untyped connector provider with a map of logged choices declared as Object, so users
 * must cast it to HashMap<String, String>.
 */
package app.core;

import java.util.HashMap;

/** The connector that personalization events go through, and the choices already logged by key. */
public class PersonalizationState {
    public final Object connectorProvider;
    public final Object loggedChoices = new HashMap<String, String>();

    public PersonalizationState(Object connectorProvider) {
        this.connectorProvider = connectorProvider;
    }
}
