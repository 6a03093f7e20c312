/*
 * Builds a pager whose pages are grids created in code, each grid with its own BackgroundAdapter
 * hosted by this adapter. Binding a page fills its grid from the category's cached backgrounds. If
 * none are cached, it starts one request per category, whose callback posts the result to the main
 * thread and rebinds the page. A tap reaches onBackgroundSelected, which records the pick on the
 * sheet and passes it to the editor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;

/**
 * The pages of the background sheet, one a category: each page is a grid of the category's
 * backgrounds, loaded from the catalogue the first time the page is shown. A picked background is
 * applied in the editor at once; the one whose id the sheet was opened with shows as selected.
 */
public final class BackgroundPagerAdapter extends RecyclerView.Adapter<BackgroundPagerAdapter.PageHolder>
        implements BackgroundPickerHost {
    /**
     * Each category is fetched in one request of up to 60 items, with no cursor.
     */
    private static final int PAGE_SIZE = 60;
    private static final int SPAN_COUNT = 3;
    /**
     * The request callbacks may arrive off the main thread, so every adapter and view change is
     * posted here.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final BackgroundBottomSheetFragment sheet;
    public final ArrayList<BackgroundCollection> categories;
    public final String selectedId;

    public BackgroundPagerAdapter(BackgroundBottomSheetFragment sheet, ArrayList<BackgroundCollection> categories, String selectedId) {
        this.sheet = sheet;
        this.categories = categories;
        this.selectedId = selectedId;
    }

    /** Replaces the categories, one page each. */
    public void setCategories(ArrayList<BackgroundCollection> newCategories) {
        // The list is cleared and refilled in place, so the instance given to the constructor
        // stays the same object.
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    /** The tab label of the page. */
    public String getTitle(int position) {
        // An out-of-range position gives null instead of throwing.
        return position < categories.size() ? categories.get(position).title : null;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView grid = new RecyclerView(parent.getContext());
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), SPAN_COUNT));
        // The tile adapter's host is this pager adapter, so taps on any page come back to
        // onBackgroundSelected.
        BackgroundAdapter tiles = new BackgroundAdapter(this);
        grid.setAdapter(tiles);
        return new PageHolder(grid, tiles);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        BackgroundCollection category = categories.get(position);
        ArrayList tiles = (ArrayList) holder.tiles.items;
        // Holders are recycled between categories, so the previous page's tiles are cleared first.
        tiles.clear();
        if (category.backgrounds != null) {
            tiles.addAll(category.backgrounds);
        } else if (!category.loadStarted) {
            // Set before the request starts, so a rebind during loading starts no second request;
            // meanwhile the page stays empty.
            category.loadStarted = true;
            AppHelper.observeItems("backgrounds", category.id, BackgroundItem.class, PAGE_SIZE, null, new Callback6() {
                @Override
                public void onViewsReady(ArrayList views, Predicate last, Object state) {
                    // Documents that could not be read come as null and are left out.
                    ArrayList loaded = new ArrayList();
                    for (Object view : views) {
                        if (view != null) {
                            loaded.add(view);
                        }
                    }
                    MyApplication.getImageCache().addItems(1, loaded);
                    MAIN.post(() -> {
                        category.backgrounds = loaded;
                        sheet.backgrounds.addAll(loaded);
                        // The position is looked up when the result arrives, because setCategories
                        // may have replaced the list; -1 means the category is gone, and no page
                        // is notified.
                        int index = categories.indexOf(category);
                        if (index >= 0) {
                            // The rebind now finds backgrounds set and copies them into the grid.
                            notifyItemChanged(index);
                        }
                    });
                }

                @Override
                public void onError(Exception error) {
                    MAIN.post(() -> {
                        // Clearing the flag lets the next bind of this page try again.
                        category.loadStarted = false;
                        if (sheet.offlineBanner != null) {
                            sheet.offlineBanner.setVisibility(android.view.View.VISIBLE);
                        }
                    });
                }
            });
        }
        // The tile whose id equals selectedId marks its path as the grid's selection; if several
        // match, the last one wins.
        for (Object tile : tiles) {
            if (selectedId != null && selectedId.equals(((BackgroundItem) tile).id)) {
                holder.tiles.selection = ((BackgroundItem) tile).getPath();
            }
        }
        holder.tiles.notifyDataSetChanged();
    }

    @Override
    public void onBackgroundSelected(BackgroundItem item) {
        sheet.selectedBackground = item;
        // Variant 3 of BackgroundSelection carries the pick: its path, id and premium flag.
        BackgroundSelection selection = new BackgroundSelection(3, item.getPath(), item.id, Boolean.TRUE.equals(item.getIsPremium()));
        sheet.lastSelection = selection;
        if (sheet.listener != null) {
            ((EditStatusActivity) sheet.listener).applyBackgroundSelection(selection);
        }
    }

    /** One page: its grid and the grid's adapter. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        /**
         * Kept with the holder so that a rebind can refill the same grid adapter.
         */
        public final BackgroundAdapter tiles;

        public PageHolder(RecyclerView grid, BackgroundAdapter tiles) {
            super(grid);
            this.tiles = tiles;
        }
    }
}
