package app.core;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.lang.ref.WeakReference;

/**
 * Work posted to run later, chosen by kind: 2 re-applies the song cards once a waveform decode
 * finished (the session manager is held weakly), 4 sends the settled template search, 5 shows the
 * font tooltip of the text dialog, 7 fits the text style preview once the card has its size.
 */
public final class PreviewFitTask implements Runnable {
    public final int kind;
    public final Object target;

    public PreviewFitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                EditSessionManager manager = (EditSessionManager) ((WeakReference) target).get();
                // A session closed meanwhile gets nothing; a null clip re-applies the filters only.
                if (manager != null && !manager.destroyed) {
                    manager.reapplyAll(null);
                }
                return;
            }
            case 4:
                ((TemplateActivity) target).trackSearch();
                return;
            case 5: {
                AddTextDialog dialog = (AddTextDialog) target;
                if (dialog.fontButton != null) {
                    dialog.showTooltip(dialog.fontButton, dialog.getString(R.string.font_tooltip), 0);
                }
                return;
            }
            case 7:
                ((TextStyleSheet) target).fitPreviewScale();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
