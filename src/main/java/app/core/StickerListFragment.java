/*
 * Shows one category's stickers in a four-column grid. onCreateView reads the category id and
 * builds the views and the Grid adapter. onViewCreated then registers the back handler and starts
 * the load. loadNextPage fetches the whole sticker catalogue, keeps the stickers whose label
 * equals the category id, and passes them to a MultiRoleWrapper as a single page. A tap reaches
 * the host activity through onStickerClicked, with the confirmed flag taken from the arguments,
 * and back calls the host's onCancelled.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The stickers of one category in a grid. The page callback ({@link MultiRoleWrapper}) fills the
 * grid; a tap hands the sticker to the host ({@link StickerCategoryListener}) and back leaves it
 * without one.
 */
public class StickerListFragment extends StickerCatalogFragment {
    /**
     * These are the argument keys. newInstance writes them and onCreateView and onStickerClicked
     * read them back, so all three must stay in step.
     */
    public static final String ARG_CATEGORY_ID = "category_id";
    public static final String ARG_CONFIRMED = "confirmed";

    /** The sticker catalogue's columns. */
    public static final int COLUMNS = 4;

    public String categoryId;

    /** A list of the category's stickers; confirmed goes with each pick to the host. */
    public static StickerListFragment newInstance(String categoryId, boolean confirmed) {
        StickerListFragment fragment = new StickerListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putBoolean(ARG_CONFIRMED, confirmed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was given no arguments, for example when it was
        // made without newInstance.
        categoryId = requireArguments().getString(ARG_CATEGORY_ID);
        rootView = inflater.inflate(R.layout.fragment_sticker_list, container, false);
        progressView = rootView.findViewById(R.id.progress);
        messageView = rootView.findViewById(R.id.stateMessage);
        RecyclerView grid = rootView.findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        adapter = new Grid(this);
        grid.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is registered with the view lifecycle owner, so it is removed when the view
        // is destroyed, and a recreated view adds exactly one new callback.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        host().onCancelled();
                    }
                });
        // This runs after onCreateView, so categoryId and progressView are already set when
        // loadNextPage uses them.
        loadNextPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Loads the stickers of the category. The catalogue answers with all of them at once, so
     * there is no page after it.
     */
    @Override
    public void loadNextPage() {
        // Prevents overlapping loads, and prevents a reload once the single page has arrived.
        if (loadingStickers || reachedEnd) {
            return;
        }
        loadingStickers = true;
        progressView.setVisibility(View.VISIBLE);
        MultiRoleWrapper pageCallback = new MultiRoleWrapper(0, this);
        AccountInfo.loadStickers(new StickerCatalogCallback() {
            @Override
            public void onStickerError(Exception exc) {
                pageCallback.onStickersError(exc);
            }

            @Override
            public void onStickersLoaded(ArrayList categories, ArrayList stickers, boolean offline) {
                ArrayList page = new ArrayList();
                for (Object item : stickers) {
                    // Stickers are matched on their label: only a sticker whose label equals the
                    // category id lands on this page. Others are skipped, including those with a
                    // null label, since equals(null) is false.
                    if (categoryId.equals(((Sticker) item).label)) {
                        page.add(item);
                    }
                }
                // reachedEnd is set before the page is handed on, so a loadNextPage call made from
                // inside the callback returns at once.
                reachedEnd = true;
                // Passes the filtered list, its size as the count, and null as the third argument.
                pageCallback.onStickersLoaded(page, page.size(), null);
            }
        });
    }

    /** Hands the picked sticker to the host. */
    public void onStickerClicked(Sticker sticker) {
        // The confirmed flag is read from the arguments on every tap, so it survives re-creation
        // of the fragment.
        host().onStickerSelected(sticker, requireArguments().getBoolean(ARG_CONFIRMED));
    }

    private StickerCategoryListener host() {
        // The hosting activity must implement StickerCategoryListener, or this cast throws
        // ClassCastException.
        return (StickerCategoryListener) requireActivity();
    }

    /** The grid of stickers: each shows its image and picks itself when tapped. */
    public static final class Grid extends StickerAdapter {
        public final StickerListFragment fragment;

        public Grid(StickerListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            Sticker sticker = (Sticker) items.get(position);
            // The root of the item layout must be an ImageView for this cast to hold.
            ImageView image = (ImageView) holder.itemView;
            // The same source the editor reads a picked sticker from.
            Uri uri = sticker.uri != null ? sticker.uri : sticker.imageUrl != null ? Uri.parse(sticker.imageUrl) : null;
            // Glide.with(image) ties the load to the view's lifecycle, and into(image) replaces
            // any earlier load still pending on a recycled view.
            Glide.with(image).load(uri).into(image);
            // The lambda captures this position's sticker, so a recycled view picks the sticker it
            // now shows.
            image.setOnClickListener(view -> fragment.onStickerClicked(sticker));
        }
    }
}
