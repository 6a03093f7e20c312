// Stand-in for Compose foundation's box scope, which is not on the class path.
package androidx.compose.foundation.layout;

import app.core.BoxAlignment;
import app.core.Modifier;

/**
 * The scope of a box's children, under the names the recovered code calls.
 */
public final class a {
    public static final a a = new a();

    private a() {
    }

    /** The child placed at alignment in the box. */
    public Modifier a(Modifier modifier, BoxAlignment alignment) {
        return modifier.then(new Modifier.Align(alignment.gravity));
    }
}
