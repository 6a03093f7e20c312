package app.core;

public abstract class ThreadLocalSlots {
    /**
     * Always 0.
     */
    public static final int SLOT_BASE;

    static {
        ThreadLocal[] slots;
        // Every slot is a distinct ThreadLocal, four in all.
        SLOT_BASE = 0;
        // The slots are created here but not kept anywhere.
        slots = new ThreadLocal[4];
        int i = 0;
        while (i < slots.length) {
            slots[i] = new ThreadLocal();
            ++i;
        }
    }

}
