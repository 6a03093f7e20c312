/*
 * Abstract request base: its parent constructor receives 0, and its default mode constant is 0.
 */
package app.core;

public abstract class BaseRequest extends BaseTask2 implements ResultListener {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    protected BaseRequest() {
        super(0);
    }
}
