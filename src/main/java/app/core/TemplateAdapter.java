/*
 * A RecyclerView ListAdapter over TemplateEntry items. New lists are diffed in the background with
 * DIFF, and each bind fills one reused card. The click handler reads itemClickListener at click
 * time, so a listener set later also applies to cards already bound. The category label comes from
 * the optional categorySource, and the lock depends on the premium check at bind time.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

/**
 * The grid of templates: each card shows the template's preview, its name, its category and a
 * lock while it is premium and premium is not owned. A tap goes to the item click listener, or to
 * the click callback while none is set.
 */
public final class TemplateAdapter extends ListAdapter<TemplateEntry, TemplateAdapter.Holder> {
    private static final DiffUtil.ItemCallback<TemplateEntry> DIFF = new DiffUtil.ItemCallback<TemplateEntry>() {
        @Override
        public boolean areItemsTheSame(TemplateEntry oldItem, TemplateEntry newItem) {
            // Items are matched by id, and Objects.equals treats two null ids as the same item.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(TemplateEntry oldItem, TemplateEntry newItem) {
            // Contents match only for the same object, so a new TemplateEntry instance with equal
            // fields is still rebound.
            return oldItem == newItem;
        }
    };

    public final TemplateClickCallback clickCallback;
    public TemplateSelectionListener itemClickListener;
    /**
     * This may be null, and the category line then shows empty text.
     */
    public CategorySource categorySource;

    public TemplateAdapter(TemplateClickCallback clickCallback) {
        super(DIFF);
        this.clickCallback = clickCallback;
    }

    public void setOnItemClickListener(TemplateSelectionListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TemplateEntry entry = getItem(position);
        holder.name.setText(entry.getName());
        holder.category.setText(categorySource != null ? categorySource.labelOf(entry.getCategoryId()) : "");
        // Only premium entries can be locked, and only while the premium templates feature is not
        // owned.
        boolean locked = entry.isPremium() && !PremiumAccess.hasAccess(PremiumFeature.PREMIUM_TEMPLATES);
        // GONE takes no space. The visibility is set on every bind because holders are reused for
        // other entries.
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        // Glide shows the placeholder until the preview arrives. A new into on a reused view
        // replaces that view's earlier request.
        Glide.with(holder.preview).load(entry.getPreview()).placeholder(R.drawable.template_preview_placeholder)
                .into(holder.preview);
        // The entry is captured from this bind. The listener is read when the card is tapped, not
        // when it is bound.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTemplateSelected(entry);
            } else {
                clickCallback.onTemplateClick(entry);
            }
        });
    }

    /** The views of one template card. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView category;
        final View lock;

        Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binds never repeat findViewById.
            preview = itemView.findViewById(R.id.templatePreview);
            name = itemView.findViewById(R.id.templateName);
            category = itemView.findViewById(R.id.templateCategory);
            lock = itemView.findViewById(R.id.templateLock);
        }
    }
}
