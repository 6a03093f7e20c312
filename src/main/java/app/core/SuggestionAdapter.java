/*
 * Recycler adapter with two modes, chosen by the number given at construction. Mode 0 shows search
 * suggestion chips: each item's type sets the view type, and each chip's background is tinted from
 * the item. Any other mode shows tags with a name, an image loaded when a URL is present, and a
 * click listener. Both modes read the same items list as an ArrayList and give new holders the
 * host taken from a weak reference.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.TintAwareDrawable;
import androidx.core.view.TintableBackgroundView;
import androidx.core.view.ViewCompat;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.tenor.sdk.widget.SearchSuggestionRecyclerView;
import com.brarolor.audiostatusmaker.tenor.search.activity.TenorActivity;
import com.tenor.android.core.model.impl.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SuggestionAdapter extends RecyclerAdapterBase2 {
    /**
     * 0 selects suggestions, and every other value selects tags in all four overridden methods.
     */
    public final int viewType;
    /**
     * Set from outside. In suggestion mode it is cast to the suggestion recycler view and handed
     * to holders when it is not null.
     */
    public Object recyclerView;

    public SuggestionAdapter(ActivityHost host, int viewType) {
        super(host);
        this.viewType = viewType;
    }

    @Override  // app.core.RecyclerAdapterBase2
    public final int getItemCount() {
        switch(this.viewType) {
            case 0: {
                return ((ArrayList)this.items).size();
            }
            default: {
                return ((ArrayList)this.items).size();
            }
        }
    }

    @Override  // app.core.RecyclerAdapterBase2
    public int getItemViewType(int position) {
        switch(this.viewType) {
            case 0: {
                return ((SuggestionItem)((ArrayList)this.items).get(position)).type;
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override  // app.core.RecyclerAdapterBase2
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        int kind = this.viewType;
        Object items = this.items;
        switch(kind) {
            case 0: {
                ViewHolderDelegate delegate = (ViewHolderDelegate)holder;
                // A holder of any other type is left unbound, with no error.
                if(delegate instanceof SuggestionViewHolder2) {
                    SuggestionViewHolder2 suggestionHolder = (SuggestionViewHolder2)delegate;
                    SuggestionItem item = (SuggestionItem)((ArrayList)items).get(position);
                    SearchSuggestionRecyclerView view = (SearchSuggestionRecyclerView)this.recyclerView;
                    int[][] states = SuggestionViewHolder2.TINT_STATES;
                    TextView textView = suggestionHolder.textView;
                    // Binding needs a context and a non-null item; otherwise the holder keeps
                    // whatever it showed before.
                    if(suggestionHolder.hasContext() && item != null) {
                        int colorRes = item.colorRes;
                        suggestionHolder.item = item;
                        // A null recycler view does not overwrite one the holder already has.
                        if(view != null) {
                            suggestionHolder.recyclerView = view;
                        }
                        textView.setText(item.text);
                        // Three tint paths, in this order: a view with a tintable background goes
                        // through ViewCompat, a tint-aware background drawable gets the same
                        // two-color list, and any other background gets only the item's color as a
                        // single tint.
                        if(textView instanceof TintableBackgroundView) {
                            // The first state set maps to the item's color and the second to the
                            // primary color.
                            ColorStateList colors = new ColorStateList(states,
                                    new int[]{suggestionHolder.getContext().getColor(colorRes), suggestionHolder.getContext().getColor(R.color.tenor_sdk_primary_color)});
                            WeakHashMap views = ViewCompatCache.views;
                            ViewCompat.setBackgroundTintList(textView, colors);
                        }
                        else {
                            Drawable background = textView.getBackground();
                            if(background instanceof TintAwareDrawable) {
                                background.setTintList(new ColorStateList(states,
                                        new int[]{suggestionHolder.getContext().getColor(colorRes), suggestionHolder.getContext().getColor(R.color.tenor_sdk_primary_color)}));
                            }
                            else {
                                Context context = suggestionHolder.getContext();
                                // The last path needs both a context and a background, and throws
                                // IllegalArgumentException naming both if either is null.
                                if(context == null || background == null) {
                                    throw new IllegalArgumentException("inputs cannot be null, context: " + context + ", drawable: " + background);
                                }
                                background.setTint(context.getColor(colorRes));
                            }
                        }
                    }
                }

                return;
            }
            default: {
                // Tag mode assumes every holder is a tag holder and every item a tag item; any
                // other type fails the casts.
                TagViewHolder tagHolder = (TagViewHolder)holder;
                Tag tag = ((TagItem)((ArrayList)items).get(position)).tag;
                // A null tag skips all content binding, but the click listener below is still
                // attached.
                if(tag != null) {
                    tagHolder.tag = tag;
                    String name = tag.getName();
                    // A null name leaves the text view as it was.
                    if(name != null) {
                        tagHolder.nameView.setText(name);
                    }
                    String image = tag.getImage();
                    // The image loads only for a non-empty URL. The container is then shown, and
                    // the load request gets a callback built from the holder and its listener
                    // reference.
                    if(!TextUtils.isEmpty(image)) {
                        tagHolder.imageContainer.setVisibility(View.VISIBLE);
                        ImageRequest request = new ImageRequest(tagHolder.imageView, image);
                        request.callback = new ImageLoadCallback(tagHolder, tagHolder.listenerRef.get(), 1);
                        ImageLoader.load(tagHolder.getContext(), request);
                    }
                }
                // Each bind attaches a new listener, replacing the one set for any earlier
                // position.
                tagHolder.itemView.setOnClickListener(new ClickListener3(this, tagHolder, 3));
            }
        }
    }

    @Override  // app.core.RecyclerAdapterBase2
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.viewType) {
            case 0: {
                Context context = parent.getContext();
                return new SuggestionViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_search_suggestion, parent, false), ((ActivityHost)((WeakReference)this.hostRef).get()));
            }
            default: {
                Context context = parent.getContext();
                // Tag holders need the host to be a TenorActivity; any other host fails the cast.
                return new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false), ((TenorActivity)((WeakReference)this.hostRef).get()));
            }
        }
    }
}
