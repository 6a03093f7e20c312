/*
 * A no-argument action that forwards to a dialog callback: mode 0 calls onConfirm, any other mode
 * calls onCancel, and the unit value is returned either way.
 */
package app.core;

public final class CallbackAction extends AbstractFunction implements Invokable {
    public final int mode;
    public final DialogCallback callback;

    public CallbackAction(DialogCallback callback, int i) {
        super(0);
        this.mode = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.onConfirm();
                return KotlinUnit.INSTANCE;
            default:
                this.callback.onCancel();
                return KotlinUnit.INSTANCE;
        }
    }
}
