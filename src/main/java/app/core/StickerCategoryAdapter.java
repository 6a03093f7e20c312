/*
 * Backs the categories list with two lists: categories holds everything loaded, and
 * filteredCategories holds what is shown, starting as a full copy. filter rebuilds the shown list
 * from categories on every query and then refreshes the whole list. Each bound row opens its
 * category on the activity when tapped.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.stickers.StickerCategoriesActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The rows of the sticker categories screen: every loaded category in {@link #categories}, and the
 * ones matching the search in {@link #filteredCategories}, which the list shows. A tap opens the
 * category.
 */
public final class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final ArrayList categories;
    public final ArrayList filteredCategories = new ArrayList();
    public final StickerCategoriesActivity activity;

    public StickerCategoryAdapter(ArrayList categories, StickerCategoriesActivity activity) {
        // categories is kept by reference, not copied, so changes to it show up on the next filter
        // call.
        this.categories = categories;
        this.activity = activity;
        filteredCategories.addAll(categories);
    }

    /** Shows the categories whose label (or id, without a label) contains the query. */
    public void filter(String query) {
        // The query is trimmed and lower-cased in the root locale, so " Love " matches a label
        // "Lovely". An empty query matches every category.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        filteredCategories.clear();
        for (Object item : categories) {
            // Every item must be a StickerCategory, or the cast throws.
            if (displayName((StickerCategory) item).toLowerCase(Locale.ROOT).contains(needle)) {
                filteredCategories.add(item);
            }
        }
        // A full refresh is used because any row may vanish or reappear.
        notifyDataSetChanged();
    }

    private static String displayName(StickerCategory category) {
        return category.label != null ? category.label : category.categoryId;
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_category, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        StickerCategory category = (StickerCategory) filteredCategories.get(position);
        ((TextView) holder.itemView.findViewById(R.id.categoryLabel))
                .setText(MiscUtils.capitalizeWords(displayName(category)));
        // The lambda captures this row's category, so a rebound holder gets a new listener for its
        // new row.
        holder.itemView.setOnClickListener(view -> activity.openCategory(category));
    }
}
