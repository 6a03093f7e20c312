package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One export of a status: the song card styles it renders, whether it still waits for the card
 * to be drawn, and the progress shown to the user, which may ask to cancel.
 */
public final class ExportSession {

    public Context appContext;

    /** The style id of each selected song card, in selection order. */
    public final Map<UUID, String> styleIds = new LinkedHashMap<>();

    /** Set while the export waits for the song card to be rendered. */
    public boolean awaitingRender;

    public boolean finished;

    public boolean cancelRequested;

    /** When the progress was last shown, in ms. */
    public long lastProgressUpdate;

    public ProgressDialogView progressDialog;

    public List<UUID> selectedStyleIds() {
        return new ArrayList<>(styleIds.keySet());
    }

    public String styleIdFor(UUID id) {
        return styleIds.get(id);
    }
}
