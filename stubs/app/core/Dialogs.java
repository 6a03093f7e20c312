// Stand-in for Compose UI's and material's dialogs, which are not on the class path.
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Dialogs as Android dialogs: the content is composed into the dialog's view, in the group of the
 * call, and the dialog closes when that group leaves the composition. Cancelling it (back or a tap
 * outside) calls onDismiss.
 */
public final class Dialogs {
    private Dialogs() {
    }

    /** A plain dialog showing content. */
    public static void dialog(ThumbnailSource onDismiss, Object properties, ComposableLambda content, Composer composer,
            int changed, int mask) {
        // Ignores properties, where Compose's Dialog reads DialogProperties to decide whether back
        // presses and outside taps dismiss it.
        show(composer, 0x5f3c1a01, onDismiss, false, TintColors.DEFAULT, () -> content.invoke(composer, 0));
    }

    /**
     * An alert dialog: title, text, then the dismiss and confirm buttons at the end of a row, on
     * the container colour; the title and text are in their colours when the slot sets none.
     */
    public static void alertDialog(ThumbnailSource onDismiss, ComposableLambda confirmButton, Modifier modifier,
            ComposableLambda dismissButton, ComposableLambda title, ComposableLambda text, Object shape,
            long containerColor, long iconColor, long titleColor, long textColor, float elevation, Object properties,
            Composer composer, int changed) {
        // Ignores shape, iconColor, elevation and properties, which Compose's AlertDialog uses for
        // its outline, icon tint, shadow and dismiss behaviour.
        show(composer, 0x5f3c1a02, onDismiss, false, containerColor, () -> {
            Modifier padded = BaseModifier.INSTANCE.then(new Modifier.Padding(24, 16, 24, 0));
            ComposeNodes.layout(composer, new ColumnMeasurePolicy(new SpacedArrangement(12), Alignments.FACTOR_MIN),
                    padded, () -> {
                        withContentColor(composer, titleColor, title);
                        withContentColor(composer, textColor, text);
                    });
            Modifier row = androidx.compose.foundation.layout.c.c(BaseModifier.INSTANCE, 1.0F)
                    .then(new Modifier.Padding(16, 8, 16, 8));
            ComposeNodes.layout(composer, new RowMeasurePolicy(Arrangements.END, Alignments.CENTER_VERTICALLY), row,
                    () -> {
                        if (dismissButton != null) {
                            dismissButton.invoke(composer, 0);
                        }
                        confirmButton.invoke(composer, 0);
                    });
        });
    }

    /** Composes content (when there is one) with color as the colour of its text. */
    static void withContentColor(Composer composer, long color, ComposableLambda content) {
        if (content == null) {
            return;
        }
        Object outer = composer.provided.put(CompositionLocals.CONTENT_COLOR, color);
        content.invoke(composer, 0);
        composer.provided.put(CompositionLocals.CONTENT_COLOR, outer == null ? TintColors.DEFAULT : outer);
    }

    /** Shows content in a dialog remembered in a group of key; bottom puts it at the screen's foot. */
    static void show(Composer composer, int key, ThumbnailSource onDismiss, boolean bottom, long color,
            Runnable content) {
        composer.startReplaceGroup(key);
        Object remembered = composer.rememberedValue();
        Host host;
        if (remembered instanceof Host) {
            host = (Host) remembered;
        } else {
            host = new Host(ComposeNodes.context(composer), bottom);
            composer.updateRememberedValue(host);
        }
        host.onDismiss = onDismiss;
        if (color != TintColors.DEFAULT) {
            host.root.view.setBackgroundColor(DefaultColor.toArgb(color));
        }
        composer.composeInto(host.root, content);
        composer.end(false);
    }

    /** The Android dialog of a dialog group and the root node of its content. */
    private static final class Host implements Composer.Forgettable {
        final Dialog dialog;
        final UiNode root;
        ThumbnailSource onDismiss;

        Host(Context context, boolean bottom) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            root = new UiNode(column, column);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(column);
            if (bottom) {
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Android closes the dialog on cancel before onDismiss runs, where Compose's Dialog
            // stays shown until the caller drops it from the composition.
            dialog.setOnCancelListener(d -> onDismiss.load());
            dialog.show();
        }

        @Override
        public void onForgotten() {
            dialog.setOnCancelListener(null);
            dialog.dismiss();
        }
    }
}
