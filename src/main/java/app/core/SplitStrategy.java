/*
 * Cuts a sequence into parts by a splitter and returns the parts through an iterator.
 */
package app.core;

import java.util.Iterator;

/**
 * How a splitter cuts a sequence into parts.
 */
public interface SplitStrategy {

    Iterator iterator(Holder splitter, CharSequence sequence);
}
