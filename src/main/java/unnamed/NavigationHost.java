/*
 * Sets up the navigation host in composition. NavHost runs inside a restart group and gets a
 * navigation controller through rememberSaveable. The saver is a Mapper2 pairing a StateSaver for
 * saving with a kind 1 NavEventHandler for restoring, and a ContextFactory remembered per context
 * serves as the initializer. It then remembers one NavHostGraphBuilder and passes both to
 * Checks.navHost. When the group is not executed it skips to its end, and afterwards it registers
 * NavigationHostWrapper as the block that reruns NavHost. navHostContent wraps NavEventComposable
 * as composable content.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Arrays;

import app.core.Checks;
import app.core.ComposableContent;
import app.core.ComposerDefaults;
import app.core.ContextFactory;
import app.core.ContextHolder;
import app.core.Defaults;
import app.core.Function1;
import app.core.Mapper2;
import app.core.NavigatorEntry;
import app.core.RestartScope;
import app.core.StateSaver;
import app.core.Supplier2;
import app.core.UiComposer;

public abstract class NavigationHost {
    public static final ComposableContent navHostContent;

    static {
        NavEventComposable composable = new NavEventComposable();
        navHostContent = new ComposableContent(357188388, composable, false);
    }

    public static final void NavHost(int i, UiComposer composer) {
        UiComposer compose = composer;
        compose.startRestartGroup(-1693842495);
        if (compose.shouldExecute(i & 1, i != 0)) {
            NavigatorEntry[] navigators = new NavigatorEntry[0];
            Context context = (Context) compose.readLocal(AndroidCompositionLocals_androidKt.b);
            // No extra navigators are passed, so navigatorArgs is an empty array.
            Object[] navigatorArgs = Arrays.copyOf(navigators, 0);
            StateSaver saveState = new StateSaver(22);
            NavEventHandler restoreState = new NavEventHandler(context, 1);
            Mapper2 transformer = Defaults.SAVER;
            Mapper2 default_transform = new Mapper2(saveState, restoreState);
            boolean changed = compose.changed(context);
            Object initializer = compose.rememberedValue();
            if (changed || initializer == ComposerDefaults.EMPTY) {
                initializer = new ContextFactory(6, context);
                compose.updateRememberedValue(initializer);
            }
            ContextHolder rememberNavController = (ContextHolder) Checks.rememberSaveable(navigatorArgs, default_transform, (Supplier2) initializer, compose, 0, 4);
            Object graphBuilder = compose.rememberedValue();
            // Unlike the initializer, this value is not keyed on anything, so it is created only
            // once for this slot.
            if (graphBuilder == ComposerDefaults.EMPTY) {
                graphBuilder = new NavHostGraphBuilder();
                compose.updateRememberedValue(graphBuilder);
            }
            Checks.navHost(rememberNavController, null, null, null, null, null, null, (Function1) graphBuilder, compose, 48);
        } else {
            compose.skipToGroupEnd();
        }
        RestartScope restartScope = compose.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new NavigationHostWrapper();
        }
    }
}
