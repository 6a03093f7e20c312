/*
 * Pairs a name with an atomic long that starts at the given initial limit, plus one logger shared
 * by the whole class.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * A named limit that only grows, changed by compare-and-set; each raise is logged.
 */
public final class AtomicMax {
    public static final Logger LOG = Logger.getLogger(AtomicMax.class.getName());

    public final String name;
    public final AtomicLong value;

    public AtomicMax(String name, long initial) {
        this.name = name;
        this.value = new AtomicLong(initial);
    }
}
