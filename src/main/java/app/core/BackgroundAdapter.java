/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor through viewType. Mode 0
 * shows a flat grid of BackgroundItem tiles and marks the tile whose path equals the selection
 * string. Mode 1 shows BackgroundCollection rows, each filling a fixed set of preview tiles. A
 * row's backgrounds are fetched once, on its first bind, and its tiles are filled once they are
 * loaded. Every tile image starts from a Firebase Storage download-URL request, and the result is
 * handed to a callback on Pools.smallPool. In mode 0, setSelection rebinds only the tiles whose
 * selected state changed, using a payload, so their images are not requested again.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoriesActivity;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundAdapter
        extends RecyclerAdapterBase {

    /**
     * A marker payload for a selection-only change. Because it is a plain Object, contains() finds
     * it by identity.
     */
    public static final Object SELECTION_PAYLOAD = new Object();

    /**
     * Holds BackgroundItem entries in mode 0 and BackgroundCollection entries in mode 1. The casts
     * in the bind methods depend on this.
     */
    public final ArrayList<?> items;
    /**
     * Set to the picker host in mode 0 and to the categories activity in mode 1.
     */
    public final Object host;
    /**
     * In mode 0 this is the selected background path, a String or null. The mode 1 constructor
     * stores the repository here instead.
     */
    public Object selection;

    /**
     * 0 selects the tile grid and 1 selects the collection list. The value is fixed at
     * construction and checked by every overridden method.
     */
    public final int viewType;

    /**
     * Mode 0 starts with an empty list and a null selection, so no tile is marked until
     * setSelection is called.
     */
    public BackgroundAdapter(BackgroundPickerHost host) {
        this.viewType = 0;
        this.items = new ArrayList<>();
        this.host = host;
    }

    public BackgroundAdapter(
            ArrayList<BackgroundCollection> items,
            BackgroundRepository host,
            BackgroundCategoriesActivity activity
    ) {
        // Mode 1 keeps the caller's list itself, not a copy, so later changes to that list show up
        // here.
        this.viewType = 1;
        this.items = items;
        this.selection = host;
        this.host = activity;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerViewHolder holder,
            int position,
            List payloads
    ) {
        switch (viewType) {
            case 0: {
                BackgroundTileViewHolder backgroundHolder = (BackgroundTileViewHolder) holder;
                // Any bind without SELECTION_PAYLOAD does the full bind. A selection-only bind
                // touches just the indicator, which leaves the loaded image in place.
                if (
                        payloads.isEmpty()
                                || !payloads.contains(SELECTION_PAYLOAD)
                ) {
                    onBindViewHolder(backgroundHolder, position);
                    return;
                }

                BackgroundItem background = (BackgroundItem) items.get(position);
                // A background with a null path never counts as selected, even when the selection
                // is also null.
                boolean isSelectedBackground =
                        background.getPath() != null
                                && background.getPath().equals((String) this.selection);

                backgroundHolder.selectedIndicator.setVisibility(
                        isSelectedBackground
                                ? View.VISIBLE
                                : View.GONE
                );
                return;
            }
            default:
                // Collection rows fall back to the base class's payload handling.
                super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = ViewInflater.inflate(
                        parent,
                        R.layout.item_background_tile,
                        parent,
                        false
                );
                return new BackgroundTileViewHolder(view);
            }
            default: {
                View view = ViewInflater.inflate(
                        parent,
                        R.layout.background_collection_item,
                        parent,
                        false
                );
                return new CollectionViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                BackgroundTileViewHolder backgroundHolder = (BackgroundTileViewHolder) holder;
                BackgroundItem bg = (BackgroundItem) this.items.get(position);
                // The holder records the path it now shows; onViewRecycled resets it to null.
                backgroundHolder.path = bg.getPath();

                // The badge appears only for an item whose premium flag is TRUE while the user
                // lacks premium-background access. A null flag counts as not premium.
                backgroundHolder.premiumBadge.setVisibility(
                        Boolean.TRUE.equals(bg.getIsPremium())
                                && !PremiumAccess.hasAccess(
                                PremiumFeature.PREMIUM_BACKGROUNDS
                        )
                                ? View.VISIBLE
                                : View.GONE
                );

                // The tile is reset to the placeholder before the asynchronous load, so a recycled
                // holder does not keep showing the previous background.
                backgroundHolder.imageView.setImageResource(
                        R.drawable.new_square_image_placeholder
                );

                backgroundHolder.selectedIndicator.setVisibility(
                        bg.getPath() != null && bg.getPath().equals((String) this.selection)
                                ? View.VISIBLE
                                : View.GONE
                );

                String bgUrl = bg.resolveGridPath();
                // With no grid path, no image is requested and no click listener is set in this
                // bind.
                if (bgUrl != null && !bgUrl.isEmpty()) {
                    String bgPath = bg.getPath();
                    // Asks Storage for the download URL of the grid image. TileImageCallback
                    // receives the result on the small pool, together with the path and the
                    // holder.
                    PendingTask b =
                            StorageProvider.getInstance().getReference().child(bgUrl).getDownloadUrl();
                    TileImageCallback placeholder = new TileImageCallback(bgPath, 0, backgroundHolder);
                    b.addListener(Pools.smallPool, placeholder);

                    backgroundHolder.itemView.setOnClickListener(
                            new ClickListener2(
                                    this, 6, backgroundHolder
                            )
                    );
                }
                return;
            }
            default: {
                CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
                BackgroundCollection category = (BackgroundCollection) this.items.get(position);
                collectionHolder.categoryId = category.id;

                ImageView[] tiles = collectionHolder.previewTiles;
                collectionHolder.titleView.setText(category.title);

                // Every preview tile is reset first: placeholder image, no click listener, lock
                // hidden. A row waiting for data therefore never shows tiles left over from
                // another category.
                for (int i = 0; i < tiles.length; i++) {
                    tiles[i].setImageResource(R.drawable.new_square_image_placeholder);
                    tiles[i].setOnClickListener(null);
                    collectionHolder.lockIndicators[i].setVisibility(View.GONE);
                }

                // There are three cases. If backgrounds are already loaded, the tiles are bound
                // now. If no load has started, one is started. If a load is in progress, the
                // placeholders stay.
                if (category.backgrounds != null) {
                    bindCollectionTiles(collectionHolder, category);
                } else if (!category.loadStarted) {
                    // The flag is set before the request, so rebinding the same row before results
                    // arrive does not start a second query.
                    category.loadStarted = true;

                    String id = category.id;
                    CollectionLoadCallback callback =
                            new CollectionLoadCallback(
                                    this,
                                    category,
                                    id,
                                    collectionHolder,
                                    false
                            );

                    Dispatcher3 adapter = new Dispatcher3(callback);
                    // Observes this collection's BackgroundItem entries under "backgrounds".
                    // Results pass through Dispatcher3 to CollectionLoadCallback, which holds this
                    // adapter, the category and the holder.
                    AppHelper.observeItems(
                            "backgrounds",
                            id,
                            BackgroundItem.class,
                            4,
                            null,
                            adapter
                    );
                }

                // One listener serves both the whole row and its open button.
                ClickListener2 clickListener =
                        new ClickListener2(this, 4, collectionHolder);
                collectionHolder.itemView.setOnClickListener(clickListener);
                collectionHolder.openButton.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public final void onViewRecycled(RecyclerViewHolder holder) {
        switch (viewType) {
            case 0: {
                BackgroundTileViewHolder bg = (BackgroundTileViewHolder) holder;
                bg.path = null;
                View view = bg.itemView;
                // Glide.with rejects a view whose activity is destroyed, so the clear is skipped
                // in that case.
                if (!ViewLifecycle.isContextDestroyed(view)) {
                    RequestManager manager = Glide.with(view);
                    ImageView imageView = bg.imageView;
                    manager.clear(new ImageClearTarget(imageView));
                }
                return;
            }
            default: {
                CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
                collectionHolder.categoryId = null;
                View view = collectionHolder.itemView;
                if (!ViewLifecycle.isContextDestroyed(view)) {
                    // Clears any pending or finished Glide load on each preview tile of the
                    // recycled row.
                    for (ImageView imageView : collectionHolder.previewTiles) {
                        RequestManager manager = Glide.with(view);
                        manager.clear(new ImageClearTarget(imageView));
                    }
                }
                return;
            }
        }
    }

    /**
     * Fills a row's preview tiles from its loaded backgrounds, in list order. For example, with
     * three tiles and two backgrounds, tiles 0 and 1 get click listeners, locks and image
     * requests, while tile 2 is reset to the placeholder. It returns without changes if the
     * backgrounds are not loaded yet or the context is destroyed.
     */
    public void bindCollectionTiles(
            CollectionViewHolder collectionHolder,
            BackgroundCollection category
    ) {
        ArrayList backgrounds = category.backgrounds;
        if (backgrounds == null) {
            return;
        }
        View itemView = collectionHolder.itemView;
        ImageView[] lockIndicators = collectionHolder.lockIndicators;

        if (ViewLifecycle.isContextDestroyed(itemView)) {
            return;
        }

        // Premium access is read once per row rather than once per tile.
        boolean isPremiumUser =
                PremiumAccess.hasAccess(
                        PremiumFeature.PREMIUM_BACKGROUNDS
                );

        ImageView[] tiles =
                collectionHolder.previewTiles;

        for (int i = 0; i < tiles.length; i++) {
            ImageView imageView = tiles[i];

            // Tiles past the end of the background list are cleared, so a short collection leaves
            // its extra tiles blank.
            if (i >= backgrounds.size()) {
                imageView.setImageResource(R.drawable.new_square_image_placeholder);
                imageView.setOnClickListener(null);
                lockIndicators[i].setVisibility(View.GONE);
                continue;
            }

            BackgroundItem item = (BackgroundItem) backgrounds.get(i);
            imageView.setOnClickListener(
                    new ClickListener2(
                            this, 5, item
                    )
            );

            // The lock shows only on premium items, and only when the user lacks access.
            lockIndicators[i].setVisibility(
                    !isPremiumUser && Boolean.TRUE.equals(item.getIsPremium())
                            ? View.VISIBLE
                            : View.GONE
            );

            String bgUrl =
                    item.resolveGridPath();
            // Items without a grid path keep the placeholder, but they still keep their click
            // listener and lock state.
            if (bgUrl == null || bgUrl.isEmpty()) {
                continue;
            }

            String categoryId = category.id;
            PendingTask b =
                    StorageProvider.getInstance().getReference()
                            .child(bgUrl)
                            .getDownloadUrl();

            // The callback receives the category id, the holder and the specific tile that the URL
            // belongs to.
            CollectionImageCallback placeholder =
                    new CollectionImageCallback(
                            categoryId,
                            collectionHolder,
                            imageView,
                            0
                    );
            b.addListener(Pools.smallPool, placeholder);
        }
    }

    /**
     * Changes the marked tile in mode 0. It does nothing if the new path equals the current one,
     * and two nulls count as equal. Otherwise it sends SELECTION_PAYLOAD only to items whose path
     * matches the old or the new selection. For example, moving from "a" to "b" rebinds just the
     * tiles with path "a" or "b".
     */
    public void setSelection(String selectedPath) {
        String currentSelection = (String) selection;
        if (
                selectedPath == null
                        ? currentSelection == null
                        : selectedPath.equals(currentSelection)
        ) {
            return;
        }

        String oldSelection = (String) selection;
        selection = selectedPath;
        // Only rebind the tiles whose selection state changed
        for (int i = 0; i < items.size(); i++) {
            BackgroundItem bg = (BackgroundItem) items.get(i);
            String currentPath = bg.getPath();
            if (
                    currentPath != null
                            && (
                            currentPath.equals(oldSelection)
                                    || currentPath.equals(selectedPath)
                    )
            ) {
                // A change notice with a payload reaches the payload-aware onBindViewHolder above,
                // which updates only the indicator.
                observable.notifyItemRangeChanged(
                        i, 1,
                        SELECTION_PAYLOAD
                );
            }
        }
    }
}
