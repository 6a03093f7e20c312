/*
 * Single-argument function that turns a ModalSheetScope into a new ModalSheetState. It combines
 * the scope with the enabled flag, layout direction and callback captured at construction. Any
 * other argument type fails the cast with ClassCastException.
 */
package app.core;

public final class TemplateCreatorFunction extends AbstractFunction implements Function1 {
    public final Function1 callback;
    public final boolean enabled;
    public final LayoutDirection scope;

    public TemplateCreatorFunction(boolean z, LayoutDirection layoutDirection, Function1 function1) {
        super(1);
        this.enabled = z;
        this.scope = layoutDirection;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalSheetScope modalSheetScope = (ModalSheetScope) obj;
        LayoutDirection layoutDirection = this.scope;
        Function1 function1 = this.callback;
        boolean z = this.enabled;
        return new ModalSheetState(z, layoutDirection, modalSheetScope, function1);
    }
}
