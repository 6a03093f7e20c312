/*
 * Performs compare-and-swap operations and plain writes on fields of future and waiter objects
 * through sun.misc.Unsafe, using field offsets resolved once in the static block. c0 and g0 each
 * loop: they read the current value and swap in a tombstone until the swap succeeds or the
 * tombstone is already there, then return what they read. j0 and k0 write a waiter node's link and
 * thread with plain stores.
 */
package app.core;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import app.core.hi9;
import app.core.jb9;
import app.core.ka9;
import app.core.ma9;
import app.core.pb9;
import app.core.u99;
import app.core.zg1;

import sun.misc.Unsafe;

/**
 * Atomic helper based on {@link sun.misc.Unsafe}.
 */
public final class UnsafeAtomicHelper extends zg1 {

    public static final long headOffset;
    public static final long stateOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;

    static {
        Unsafe unsafe;
        try {
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException tryReflectionInstead) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new pb9());
            } catch (PrivilegedActionException e) {
                // Every offset below needs the Unsafe instance, so failing here leaves the class
                // unusable.
                throw new RuntimeException("Could not initialize intrinsics", e.getCause());
            }
        }
        try {
            headOffset = unsafe.objectFieldOffset
                    (ma9.class.getDeclaredField(""));
            stateOffset = unsafe.objectFieldOffset
                    (ma9.class.getDeclaredField(""));
            valueOffset = unsafe.objectFieldOffset
                    (ma9.class.getDeclaredField(""));
            threadOffset = unsafe.objectFieldOffset
                    (ka9.class.getDeclaredField(""));
            nextOffset = unsafe.objectFieldOffset
                    (ka9.class.getDeclaredField(""));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final u99 c0(hi9 future) {
        // Once the tombstone is in place the loop stops and returns it, so a second call returns
        // the tombstone instead of a list.
        u99 tombstone = u99.d;
        u99 head;
        do {
            head = future.y;
        } while (tombstone != head
                && !n0(future, head, tombstone));
        return head;
    }

    @Override
    public final ka9 g0(hi9 future) {
        ka9 tombstone = ka9.c;
        ka9 head;
        do {
            head = future.H;
        } while (tombstone != head
                && !r0(future, head, tombstone));
        return head;
    }

    @Override
    public final void j0(ka9 waiterNode, ka9 next) {
        // A plain write, without the atomicity of the compare-and-swap methods below.
        UNSAFE.putObject(waiterNode, UnsafeAtomicHelper.nextOffset, next);
    }

    @Override
    public final void k0(ka9 waiterNode, Thread newValue) {
        UNSAFE.putObject(waiterNode, UnsafeAtomicHelper.threadOffset, newValue);
    }

    @Override
    public final boolean n0(hi9 future, u99 expect, u99 update) {
        // Returns whether the swap at that offset took place; callers retry on false.
        return jb9.a(UNSAFE, future, stateOffset, expect, update);
    }

    @Override
    public final boolean p0(ma9 future, Object expect, Object update) {
        return jb9.a(UNSAFE, future, valueOffset, expect, update);
    }

    @Override
    public final boolean r0(ma9 future, ka9 expect, ka9 update) {
        return jb9.a(UNSAFE, future, headOffset, expect, update);
    }

    public UnsafeAtomicHelper(int state) {
        super(state);
    }
}
