/*
 * Abstract tz5 subclass whose a method adds only i06 elements to the inherited list i and throws
 * y06, naming the element, for anything else.
 */
package app.core;

import app.core.i06;
import app.core.tz5;
import app.core.y06;
import app.core.yz5;

public abstract class TextElement extends tz5 {
    public final void a(yz5 element) throws y06 {
        if (!(element instanceof i06)) {
            throw new y06("Text content elements cannot contain " + element + " elements.");
        }
        i.add(element);
    }
}
