/*
 * Draws the dashboard as a navigation destination. When invoked with a content scope, back stack
 * entry, composer and flags, it reads the Android context from the composition and remembers one
 * NavEventHandler for that context. It then hands the handler to DashboardScreen.show as the
 * callback that turns dashboard events into screen launches.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.BackStackEntry;
import app.core.Checks;
import app.core.ComposerDefaults;
import app.core.ContentScope;
import app.core.DashboardScreen;
import app.core.Function1;
import app.core.Function4;
import app.core.KotlinUnit;
import app.core.UiComposer;

public final class NavEventComposable implements Function4 {
    @Override // app.core.Function4
    public final Object invoke(Object scope, Object it, Object composer, Object flags_) {
        ContentScope $this$composable = (ContentScope) scope;
        BackStackEntry entry = (BackStackEntry) it;
        UiComposer composer_ = (UiComposer) composer;
        ((Integer) flags_).getClass();
        Checks.checkParam("$this$composable", $this$composable);
        Checks.checkParam("it", entry);
        Context context = (Context) composer_.readLocal(AndroidCompositionLocals_androidKt.b);
        boolean changed = composer_.changed(context);
        Object rememberedValue = composer_.rememberedValue();
        // A new handler is built on first composition or when the context changes; otherwise the
        // remembered one is reused, so the callback stays stable across recompositions.
        if (changed || rememberedValue == ComposerDefaults.EMPTY) {
            rememberedValue = new NavEventHandler(context, 0);
            composer_.updateRememberedValue(rememberedValue);
        }
        DashboardScreen.show((Function1) rememberedValue, composer_, 0);
        return KotlinUnit.INSTANCE;
    }
}
