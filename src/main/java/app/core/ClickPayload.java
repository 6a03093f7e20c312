/*
 * Passes a finished task on unchanged as its continuation result.
 */
package app.core;

/**
 * A continuation that hands a finished task on. Kind 19 follows the app set ID request of a
 * MultiRoleHolder (its owner): the ID task is passed on as it finished, successful or not, so the
 * caller sees the ID or the reason it is missing.
 */
public final class ClickPayload implements TaskContinuation {
    public final int kind;
    public final Object owner;

    public ClickPayload(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object then(PendingResult task) {
        // The task itself is returned, so success or failure reaches the next step as it was.
        return task;
    }
}
