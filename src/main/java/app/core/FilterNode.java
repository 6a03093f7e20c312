/*
 * Abstract node that tests input events for acceptance or rejection and can copy itself.
 */
package app.core;

import java.util.ArrayList;

public abstract class FilterNode {

    public ArrayList children;

    public abstract boolean accepts(InputEvent2 event);

    public abstract boolean rejects(InputEvent2 event);

    public abstract FilterNode copy();
}
