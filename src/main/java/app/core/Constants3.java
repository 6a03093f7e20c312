/*
 * On class load, builds a shared boxed constant from 2 and reads the init token.
 */
package app.core;

public abstract class Constants3 {
    public static final BoxedConstant SHARED_OPTIONS;

    static {
        SHARED_OPTIONS = new BoxedConstant(2);
        int token = InitToken.value;
    }
}
