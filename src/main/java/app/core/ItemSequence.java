package app.core;

import java.util.Collection;

/** A fixed sequence of items that can be copied into a list. */
public interface ItemSequence extends Collection<Object> {
}
