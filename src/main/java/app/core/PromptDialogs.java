/*
 * Draws the prompt with the shared alert dialog helper. Two PromptButton lambdas supply the
 * confirm and close buttons, and ResourceTextContent supplies the title and body, all taken from
 * string resources; onDismiss handles a cancel that does not come through either button. The class
 * has only static members, and the private constructor keeps it from being instantiated.
 */
package app.core;

import com.brarolor.audiostatusmaker.R;

/**
 * The what's-new prompt of the dashboard: what the new version brings, a button that tries it (a
 * new status) and one that closes the prompt; cancelling it dismisses it.
 */
public final class PromptDialogs {
    private PromptDialogs() {
    }

    /** expanded is the prompt's remembered flag; the prompt shows the same either way. */
    public static void show(boolean expanded, ThumbnailSource onCta, ThumbnailSource onClose, ThumbnailSource onDismiss,
            Composer composer, int changed) {
        // The confirm slot gets the try-it button and the dismiss slot the close button, while the
        // dialog's background, title and text colours are passed as fixed values.
        FileNameUtils.alertDialog(onDismiss, new ComposableLambda(-1427791110, new PromptButton(onCta, R.string.whats_new_cta), true), null,
                new ComposableLambda(-1427791111, new PromptButton(onClose, R.string.whats_new_close), true),
                new ComposableLambda(-1427791112, new ResourceTextContent(R.string.whats_new_title), true),
                new ComposableLambda(-1427791113, new ResourceTextContent(R.string.whats_new_text), true), null,
                CoroutineLauncher.color(4280229663L), 0L, DefaultColor.WHITE, CoroutineLauncher.color(4290953922L), 0.0F,
                null, composer, 0);
    }

    /** A button of the prompt. */
    private static final class PromptButton implements Function2 {
        /**
         * Each button is fixed at construction; label is a string resource id, resolved on every
         * composition.
         */
        final ThumbnailSource onClick;
        final int label;

        PromptButton(ThumbnailSource onClick, int label) {
            this.onClick = onClick;
            this.label = label;
        }

        /**
         * Draws a white text button with the resolved label that calls onClick, and returns Unit,
         * which a Compose lambda must return.
         */
        @Override
        public Object combine(Object composer, Object changed) {
            Composer c = (Composer) composer;
            Buttons.textButton(onClick, ViewModelRefresher.string(label, c), DefaultColor.WHITE, c);
            return KotlinUnit.INSTANCE;
        }
    }
}
