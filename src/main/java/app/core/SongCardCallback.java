/*
 * Implements both Kotlin's Function1 and the Callback interface, so one object can be handed to
 * Kotlin or Java code; invoke forwards to accept and returns Unit. The kind fixed at construction
 * decides whether a purchase applies the card or the sheet is simply shown again.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/**
 * Told when a song card step ends. Kinds 0 and 1: the premium gate that a locked style (0) or
 * font (1) opened ended, or the colour override was applied (1); the sheet is shown again, so
 * that a purchase unlocks what was picked. Kind 2: the premium gate of the details ended; a
 * purchase applies the sheet's card ("details"), any other outcome shows the sheet again.
 */
public final class SongCardCallback implements Function1<Object, Object>, Callback {
    public final SongCardSheet sheet;
    public final int kind;

    public SongCardCallback(SongCardSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object outcome) {
        accept(outcome);
        return KotlinUnit.INSTANCE;
    }

    @Override
    public void accept(Object outcome) {
        // A sheet that is no longer added to its host gets no UI work, so nothing is shown or
        // applied on a detached fragment.
        if (!sheet.isAdded()) {
            return;
        }
        // Only kind 2 with an outcome of exactly "purchase" applies the card; kinds 0 and 1 show
        // the sheet again for every outcome, and calling equals on the literal copes with a null
        // outcome.
        if (kind == 2 && "purchase".equals(outcome)) {
            sheet.applyStyle("details");
        } else {
            sheet.pushSheetUi();
        }
    }
}
