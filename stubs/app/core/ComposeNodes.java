// Stand-in for Compose UI's Layout and leaf node emission, which are not on the class path.
package app.core;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.function.Function;

/**
 * Emits the layout nodes of the plain composition: a leaf whose view is made once and kept, and a
 * layout whose children are composed into its view group.
 */
public final class ComposeNodes {
    private ComposeNodes() {
    }

    /** The context the composition shows in. */
    public static Context context(Composer composer) {
        return (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
    }

    /** Starts the next node: a new one while the composition inserts, else the one already there. */
    private static UiNode startNode(Composer composer) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(NodeSetters.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        return composer.node;
    }

    /** The view of a leaf node: made by make on the first run, then kept; modifier applies each run. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V leaf(Composer composer, UiModifier modifier, Function<Context, V> make) {
        UiNode node = startNode(composer);
        if (node.view == null) {
            node.setView(make.apply(context(composer)), null);
        }
        node.applyModifier(modifier);
        composer.end(true);
        return (V) node.view;
    }

    /** A layout node of policy and modifier, with the nodes that content composes as its children. */
    public static UiNode layout(Composer composer, LayoutNodePolicy policy, UiModifier modifier, Runnable content) {
        UiNode node = startNode(composer);
        policy.makeView(node, context(composer));
        node.applyModifier(modifier);
        content.run();
        composer.end(true);
        return node;
    }
}
