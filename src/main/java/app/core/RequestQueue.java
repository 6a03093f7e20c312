/*
 * The two parallel lists stay aligned by index.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests waiting to be sent, highest priority first; requests of equal priority keep their
 * order.
 */
public final class RequestQueue {
    public final List<Object> requests = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public synchronized void enqueue(int priority, Object request) {
        int index = 0;
        // The loop walks past every priority at least as high as the new one. With priorities 5,
        // 3, 3, a new 3 goes to index 3, after its equals, and a 4 goes to index 1.
        while (index < priorities.size() && priorities.get(index) >= priority) {
            index++;
        }
        priorities.add(index, priority);
        requests.add(index, request);
    }
}
