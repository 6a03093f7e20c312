package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The local writes of one user that are still waiting to be sent, oldest batch first.
 */
public final class UserMutationQueue {
    public final UserKey user;
    public final List<MutationBatchEntry> batches = new ArrayList<>();

    public UserMutationQueue(UserKey user) {
        this.user = user;
    }

    public List<MutationBatchEntry> getAllBatches() {
        return new ArrayList<>(batches);
    }
}
