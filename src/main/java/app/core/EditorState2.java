/*
 * Runs one of two tasks chosen by kind. Kind 21 subscribes to the song card collection and builds
 * a catalogue from each snapshot, and any other kind applies the held video background through the
 * photo editor's edit controller. Both owner and arg are cast to the types their kind expects, so
 * a mismatched pair throws a ClassCastException when run.
 */
package app.core;

/**
 * Holds the video background that the editor (owner) applies through its edit controller when
 * the background shows its first frame (kind 12; running it applies it too). Kind 21 loads
 * the song card catalogue (the active "song_cards" documents) for the catalogue loader, which
 * hands the cards to the listener.
 */
public final class EditorState2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final boolean flag;

    public EditorState2(int kind, Object owner, Object arg, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.flag = flag;
    }

    /**
     * The argument order differs from the main constructor, with owner before kind, and flag is
     * always false here.
     */
    public EditorState2(Object owner, int kind, Object arg) {
        this(kind, owner, arg, false);
    }

    @Override
    public void run() {
        // Only kind 21 loads cards; every other kind, not just 12, falls through and applies the
        // background.
        if (kind == 21) {
            loadSongCards((SongCardCatalogLoader) owner, (CatalogListener) arg);
            return;
        }
        ((PhotoEditor) owner).editController.apply((EditItem) arg);
    }

    private static void loadSongCards(SongCardCatalogLoader loader, CatalogListener listener) {
        // Only event type 0 builds a catalogue, and other events are ignored. The listener can
        // fire again on later changes, and each time the whole list is rebuilt from the snapshot.
        AppHelper.observeActiveItems("song_cards", (eventType, eventData) -> {
            if (eventType != 0) {
                return;
            }
            java.util.ArrayList records = new java.util.ArrayList();
            for (com.google.firebase.firestore.DocumentSnapshot document
                    : ((com.google.firebase.firestore.QuerySnapshot) eventData).getDocuments()) {
                CardRecord record = new CardRecord();
                record.setSpec(document.getString("spec"));
                // A missing field gives null for these Boolean flags, and the record keeps that
                // null.
                record.setIsDeleted((Boolean) document.get("isDeleted"));
                record.setIsActive((Boolean) document.get("isActive"));
                record.setIsPremium((Boolean) document.get("isPremium"));
                Object minEngine = document.get("minEngine");
                // Firestore returns whole numbers as Long, so the value is narrowed with intValue.
                // A missing value or one that is not a number becomes null.
                record.setMinEngine(minEngine instanceof Number ? ((Number) minEngine).intValue() : null);
                Object sortOrder = document.get("sortOrder");
                record.setSortOrder(sortOrder instanceof Number ? ((Number) sortOrder).intValue() : null);
                record.setLabel(document.getString("label"));
                records.add(record);
            }
            // The full record list goes to the loader on every snapshot, never just the changes.
            SongCardCatalogLoader.buildCatalog(loader, records, listener);
        });
    }
}
