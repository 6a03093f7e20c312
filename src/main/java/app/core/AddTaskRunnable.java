/*
 * Runs one deferred step that asks a TaskOwner to turn a TaskRequest into an entry and appends
 * that entry to the owner's entries list, skipping a null result. The kind code picks a switch
 * branch, but every value leads to the same steps.
 */
package app.core;

public final class AddTaskRunnable implements Runnable {
    public final int kind;
    public final TaskOwner owner;
    public final TaskRequest task;

    /**
     * Arguments come in the order owner, request, kind, which differs from the field order.
     */
    public AddTaskRunnable(TaskOwner t, TaskRequest j, int i) {
        this.kind = i;
        this.owner = t;
        this.task = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TaskRequest request = this.task;
                TaskOwner owner = this.owner;
                TaskEntry entry = owner.createEntry(request);
                if (entry != null) {
                    owner.entries.add(entry);
                }
                break;
            }
            default: {
                TaskRequest request = this.task;
                TaskOwner owner = this.owner;
                TaskEntry entry = owner.createEntry(request);
                if (entry != null) {
                    owner.entries.add(entry);
                }
                break;
            }
        }
    }
}
