/*
 * Holds groups in one mutable, untyped list, empty at creation.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a session, in order.
 */
public final class GroupList {
    public final List groups = new ArrayList();
}
