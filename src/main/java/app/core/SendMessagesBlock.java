/*
 * Sends a batch in list order and stops at the first message that fails. That message and all
 * after it are put back on the controller's queue, while those already sent are not.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that sends queued messages, in order, to the controller's target (a
 * messenger or a handler). Without a target, or when sending fails, the rest go back into the
 * controller's queue for the next launch.
 */
public final class SendMessagesBlock implements Function2<Object, Object, Object> {
    public final StatusEditorController controller;
    public final List messages;
    public final Object continuation;
    public final int kind;

    public SendMessagesBlock(StatusEditorController controller, List messages, Object continuation, int kind) {
        this.controller = controller;
        this.messages = messages;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object cont) {
        // The target is read once, so a change of owner during the loop does not affect this
        // batch.
        Object target = controller.owner;
        for (int i = 0; i < messages.size(); i++) {
            Message message = (Message) messages.get(i);
            boolean sent = false;
            try {
                // A target that is neither a Messenger nor a Handler, including null, leaves sent
                // false, so the whole batch is put back.
                if (target instanceof Messenger) {
                    ((Messenger) target).send(message);
                    sent = true;
                } else if (target instanceof Handler) {
                    sent = ((Handler) target).sendMessage(message);
                }
            } catch (RemoteException e) {
                sent = false;
            }
            if (!sent) {
                LinkedBlockingDeque queue = (LinkedBlockingDeque) controller.cache;
                // Example: with three messages and the second failing, i is 1, so the second and
                // third are offered; offer adds at the tail, behind messages already waiting.
                for (int j = i; j < messages.size(); j++) {
                    queue.offer(messages.get(j));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
