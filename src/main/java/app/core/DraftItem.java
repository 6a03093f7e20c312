/*
 * Interface for a drafts-list row, exposing its row type, a settable UUID and the RenderParams
 * status it displays.
 */
package app.core;

import java.util.UUID;

/**
 * An item of the drafts list: its kind, its id and the status it renders.
 */
public interface DraftItem {

    int getType();

    UUID getUuid();

    RenderParams getStatus();

    void setUuid(UUID uuid);
}
