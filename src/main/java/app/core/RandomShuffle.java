/*
 * Holds a play order as an array of item indexes, plus the Random used to extend it.
 * cloneAndInsert leaves this object's array untouched and returns a new shuffle with a longer
 * order and a Random seeded from this one.
 */
package app.core;

import java.util.Random;

/**
 * The order in which a shuffled playlist plays its items, made from its own random source so that
 * the same seed gives the same order.
 */
public final class RandomShuffle {
    public final Random random;
    public final int[] order;

    public RandomShuffle(Random random) {
        // Starts with an empty order.
        this(new int[0], random);
    }

    public RandomShuffle(int[] order, Random random) {
        this.order = order;
        this.random = random;
    }

    public int getLength() {
        return order.length;
    }

    /** A new order with count more items, each put at a random place among the others. */
    public RandomShuffle cloneAndInsert(int count) {
        int[] newOrder = new int[order.length + count];
        int size = 0;
        for (int item : order) {
            newOrder[size++] = item;
        }
        // New items take the indexes after the existing ones. Each is inserted into a random slot
        // among the size items placed so far, the end included.
        for (int item = order.length; item < order.length + count; item++) {
            int position = random.nextInt(size + 1);
            // Example: order {1, 0}, count 1. The copy is {1, 0, _}; if nextInt(3) gives 1, the
            // arraycopy shifts 0 right to make {1, 0, 0}, and item 2 lands at index 1, giving {1,
            // 2, 0}.
            System.arraycopy(newOrder, position, newOrder, position + 1, size - position);
            newOrder[position] = item;
            size++;
        }
        // Drawing the seed advances this shuffle's Random, so the same starting seed and the same
        // calls reproduce the same orders.
        return new RandomShuffle(newOrder, new Random(random.nextLong()));
    }
}
