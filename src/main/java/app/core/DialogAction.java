/*
 * One function object holds two dialog callbacks, picked by kind. Kind 0 shows the owner dialog
 * and returns a handle to it. Any other kind runs the owner's dismiss action, but only while its
 * state flag reports the dialog as showing.
 */
package app.core;

import android.app.Dialog;

public final class DialogAction extends AbstractFunction implements Function1 {
    public final int kind;
    public final DialogHost owner;

    public DialogAction(DialogHost dialogHost, int i) {
        super(1);
        this.kind = i;
        this.owner = dialogHost;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The event argument is only cast, so a wrong argument type throws
                // ClassCastException.
                DialogEvent dialogEvent = (DialogEvent) obj;
                Dialog dialog = this.owner;
                dialog.show();
                return new DialogHandle(1, dialog);
            default:
                DismissEvent dismissEvent = (DismissEvent) obj;
                DialogHost dialogHost = this.owner;
                if (dialogHost.stateFlag.showing) {
                    dialogHost.onDismiss.run();
                }
                return KotlinUnit.INSTANCE;
        }
    }
}
