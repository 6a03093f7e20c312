/*
 * On class load, sets the default limit to 0 and reads the init token.
 */
package app.core;

public abstract class Defaults4 {
    public static final int DEFAULT_LIMIT;

    static {
        DEFAULT_LIMIT = 0;
        int token = InitToken.value;
    }
}
