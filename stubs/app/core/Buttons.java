// Stand-in for Compose material's buttons, which are not on the class path.
package app.core;

import android.view.Gravity;

/**
 * An icon button (a 48 dp box that centres its content) and a text button (a clickable label).
 */
public final class Buttons {
    private Buttons() {
    }

    public static void iconButton(ThumbnailSource onClick, Modifier modifier, boolean enabled, ComposableLambda content,
            Composer composer) {
        // enabled is ignored, so the button always stays clickable, whereas Compose disables it.
        Modifier box = (modifier == null ? BaseModifier.INSTANCE : modifier).then(new Modifier.Size(48, 48))
                .then(new Modifier.Click(onClick));
        ComposeNodes.layout(composer, new BoxMeasurePolicy(new BoxAlignment(Gravity.CENTER)), box,
                () -> content.invoke(composer, 0));
    }

    /** A label in a packed colour that calls onClick when tapped. */
    public static void textButton(ThumbnailSource onClick, String label, long color, Composer composer) {
        Modifier button = BaseModifier.INSTANCE.then(new Modifier.Click(onClick)).then(new Modifier.Padding(12, 10, 12, 10));
        Texts.text(label, button, color, GlReadback.sp(14), FontWeight.SEMI_BOLD, null, 0L, null, 0L, 0, false, 1, 0,
                null, composer, 0, 0, 0);
    }
}
