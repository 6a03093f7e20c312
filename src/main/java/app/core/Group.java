/*
 * A bare holder of one mutable, untyped list, empty when created.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items.
 */
public final class Group {
    public final List items = new ArrayList();
}
