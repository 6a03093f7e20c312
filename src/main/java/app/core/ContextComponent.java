/*
 * Holds the parts of a context-bound component in one of two forms: an owner, tea and pha states
 * with the context, or the context with one untyped dependency. The fields of the unused form stay
 * null, and variant is set in both forms.
 */
package app.core;

import android.content.Context;

/**
 * A component bound to a context: made either from an owner, its states and the context, or from
 * the context and one dependency. The variant tells apart the kinds that share this class.
 */
public final class ContextComponent {
    public final Owner owner;
    public final TeaState tea;
    public final Context context;
    public final PhaState pha;
    public final Object dependency;
    public final int variant;

    public ContextComponent(Owner owner, TeaState tea, Context context, PhaState pha, int variant) {
        this.owner = owner;
        this.tea = tea;
        this.context = context;
        this.pha = pha;
        // The owner form has no dependency, so dependency is null here.
        this.dependency = null;
        this.variant = variant;
    }

    public ContextComponent(Context context, Object dependency, int variant) {
        // The dependency form has no owner or states; only context, dependency and variant are
        // set.
        this.owner = null;
        this.tea = null;
        this.context = context;
        this.pha = null;
        this.dependency = dependency;
        this.variant = variant;
    }
}
