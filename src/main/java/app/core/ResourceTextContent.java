/*
 * combine draws the resource's string, looked up through the composer, as 15 sp text with the
 * default tint, then returns the Kotlin unit.
 */
package app.core;

/**
 * Composable text of a string resource, in the colour the surrounding content gives.
 */
public final class ResourceTextContent implements Function2 {
    public final int resId;

    public ResourceTextContent(int resId) {
        this.resId = resId;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        Composer c = (Composer) composer;
        Texts.text(ViewModelRefresher.string(resId, c), null, TintColors.DEFAULT, GlReadback.sp(15), null, null, 0L, null,
                0L, 0, false, 0, 0, null, c, 0, 0, 0);
        return KotlinUnit.INSTANCE;
    }
}
