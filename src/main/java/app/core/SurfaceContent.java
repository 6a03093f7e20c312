/*
 * Two-argument composable body that takes a composer and change flags; which constructor built it
 * fixes its behavior. The styler constructor sets phase 0, which draws a surface body using a
 * clipped, padded modifier, three colors and a remembered layout state. The layout constructor
 * sets phase 1, which forwards its fields to SurfaceComposables.surface. Both phases return Unit.
 */
package app.core;

public final class SurfaceContent extends AbstractFunction implements BinaryCombiner {
    public final ColorSet colors;
    public final Object content;
    public final ModifierSpec modifier;
    public final BinaryCombiner next;
    public final float padding;
    public final int phase;
    public final ShapeSpec shape;

    public SurfaceContent(Modifier2 layout, BinaryCombiner next, ShapeSpec shape, float padding, ModifierSpec modifier, ColorSet colors, int flags) {
        // Arity 2 matches combine's composer and flags arguments.
        super(2);
        this.phase = 1;
        this.content = layout;
        this.next = next;
        this.shape = shape;
        this.padding = padding;
        this.modifier = modifier;
        this.colors = colors;
    }

    public SurfaceContent(ModifierSpec modifier, float padding, ColorSet colors, ParagraphStyler styler, BinaryCombiner next, ShapeSpec shape) {
        super(2);
        this.phase = 0;
        this.modifier = modifier;
        this.padding = padding;
        this.colors = colors;
        this.content = styler;
        this.next = next;
        this.shape = shape;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        int i = this.phase;
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        Object content = this.content;
        switch (i) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Following Compose's convention, low two bits equal to 2 with a skipping composer
                // let the group be skipped: flags 6 give 6 & 3 = 2 and may skip, while flags 7
                // give 3 and always recompose.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    LocalValue localValue = Providers.value;
                    Modifier2 modifier2Wrap = Modifiers.wrap(new ModifierNode(new ClipRule(8, this.modifier)));
                    Modifier2 paddedModifier = androidx.compose.foundation.layout.c.f(modifier2Wrap, 0.0f, this.padding, 1);
                    // A new layout state is created when the slot still holds the EMPTY sentinel
                    // or when changed reports a change; otherwise the remembered one is reused, so
                    // it survives recomposition.
                    boolean changed = composer.changed(null);
                    Object objRememberedValue = composer.rememberedValue();
                    if (changed || objRememberedValue == ComposerSentinel.EMPTY) {
                        objRememberedValue = new SurfaceLayoutState();
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    SurfaceLayoutState layoutState = (SurfaceLayoutState) objRememberedValue;
                    SurfaceComposables.surfaceBody(paddedModifier, layoutState, this.colors.primary, this.colors.secondary, this.colors.tertiary, (ParagraphStyler) content, ContentScales.FIT, ContentScales.NONE, this.next, this.shape, composer, 113246208, 3126);
                }
                return kotlinUnit;
            default:
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                Modifier2 modifier2 = (Modifier2) content;
                SurfaceComposables.surface(modifier2, this.next, this.shape, this.padding, this.modifier, this.colors, composer2, ViewModelRefresher.updateFlags(3079));
                return kotlinUnit;
        }
    }
}
