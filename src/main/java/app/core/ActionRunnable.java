/*
 * Runs one of three actions on a PeriodController chosen by kind: 0 sets its signaled flag, 1
 * calls update, and any other value notifies its listener with the controller unless released is
 * set.
 */
package app.core;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final PeriodController target;

    public ActionRunnable(PeriodController controller, int kind) {
        this.kind = kind;
        this.target = controller;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PeriodController controller = this.target;
        switch (kind) {
            case 0:
                controller.signaled = true;
                break;
            case 1:
                controller.update();
                break;
            default:
                if (!controller.released) {
                    BaseListener baseListener = controller.listener;
                    // Throws NullPointerException here when no listener is set.
                    baseListener.getClass();
                    baseListener.onChanged(controller);
                    break;
                }
                break;
        }
    }
}
