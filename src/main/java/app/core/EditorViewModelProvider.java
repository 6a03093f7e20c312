/*
 * Serves as one of two callbacks of the song card sheet, chosen by kind. Kind 0 returns the
 * sheet's SongCardState from its view model store, and every other kind refreshes the sheet and
 * returns Unit.
 */
package app.core;

import androidx.lifecycle.ViewModelProvider;

/**
 * The song card sheet's two small callbacks, told apart by kind: 0 gives the sheet's
 * SongCardState, kept by the fragment's view model store so it survives recreation; 1 refreshes
 * the sheet after its graphic has loaded.
 */
public final class EditorViewModelProvider implements Supplier2 {
    private final SongCardSheet sheet;
    private final int kind;

    public EditorViewModelProvider(SongCardSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // NewInstanceFactory builds SongCardState through its no-argument constructor. The
            // same instance comes back for as long as the sheet's store lives.
            return new ViewModelProvider(sheet, new ViewModelProvider.NewInstanceFactory()).get(SongCardState.class);
        }
        SongCardSheet.refreshAfterChange(sheet);
        return KotlinUnit.INSTANCE;
    }

    /** Runs the callback; the name the coroutine calls. */
    public void a() {
        get();
    }
}
