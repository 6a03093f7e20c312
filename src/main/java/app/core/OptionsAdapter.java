/*
 * Drives three RecyclerView lists from one adapter, the mode fixed by the constructor in viewType.
 * Mode 0 lists animation presets with localized names and a lock icon, mode 1 lists player-setting
 * labels with a check mark, and mode 2 lists status backgrounds with a preview and premium crown.
 * items, helper and host are untyped and cast per mode in getItemCount, onCreateViewHolder and
 * onBindViewHolder. selected marks the highlighted row; the select methods move it and rebind only
 * the rows whose state changed.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

public final class OptionsAdapter extends RecyclerAdapterBase {
    public final int viewType;
    public Object helper;
    public Object items;
    public Object host;
    /**
     * Index of the highlighted row, or -1 for none; only the preset constructor sets -1, so in the
     * other modes it starts at 0 and the first row shows as selected until it changes.
     */
    public int selected;

    /**
     * Background mode; items must hold an ArrayList of BackgroundItem and helper a LayoutInflater
     * before the list is shown, since this constructor assigns neither.
     */
    public OptionsAdapter() {
        super();
        viewType = 2;
    }

    public OptionsAdapter(PlayerSettingsView host, String[] labels, float[] values) {
        super();
        viewType = 1;
        this.host = host;
        this.items = labels;
        this.helper = values;
    }

    public OptionsAdapter(Context context, ArrayList presets, Callback3 listener) {
        super();
        viewType = 0;
        selected = -1;
        this.items = presets;
        // In preset mode helper is only read for its context, to look up preset names.
        this.helper = new SongCardCatalogLoader(context);
        this.host = listener;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((String[]) items).length;
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder v, int i) {
        switch (viewType) {
            case 0:
                PresetViewHolder presetHolder = (PresetViewHolder) v;
                PresetItem presetItem = (PresetItem) ((ArrayList) items).get(i);
                TextView textView = presetHolder.title;
                View view = presetHolder.container;
                String key = presetItem.key;
                SongCardCatalogLoader labels = (SongCardCatalogLoader) helper;
                // Known keys are replaced by their localized string, e.g. "fade_in" shows
                // R.string.animation_preset_fade_in; matching is exact and case-sensitive.
                switch (key) {
                    case "pop_in":
                        key = labels.context.getString(R.string.animation_preset_pop_in);
                        break;
                    case "slide_in_right":
                        key = labels.context.getString(R.string.animation_preset_slide_in_right);
                        break;
                    case "slide_in_left":
                        key = labels.context.getString(R.string.animation_preset_slide_in_left);
                        break;
                    case "slide_in_bottom":
                        key = labels.context.getString(R.string.animation_preset_slide_in_bottom);
                        break;
                    case "slide_in_top":
                        key = labels.context.getString(R.string.animation_preset_slide_in_top);
                        break;
                    case "fade_in":
                        key = labels.context.getString(R.string.animation_preset_fade_in);
                        break;
                    case "fade_out":
                        key = labels.context.getString(R.string.animation_preset_fade_out);
                        break;
                    case "ken_burns_in":
                        key = labels.context.getString(R.string.animation_preset_ken_burns_in);
                        break;
                    case "typewriter_in":
                        key = labels.context.getString(R.string.animation_preset_typewriter_in);
                        break;
                    default:
                        // Unknown presets show their raw key.
                        break;
                }
                textView.setText(key);
                // Without PRO_ANIMATIONS access a green lock is drawn at the text's end, sized in
                // dp: at density 2.0 the icon is 24 px square with 8 px padding.
                if (!PremiumAccess.hasAccess(PremiumFeature.PRO_ANIMATIONS)) {
                    float density = textView.getResources().getDisplayMetrics().density;
                    // mutate keeps the tint from changing the shared lock drawable used elsewhere.
                    Drawable lockIcon = textView.getResources().getDrawable(R.drawable.ph_lock).mutate();
                    lockIcon.setTint(textView.getResources().getColor(R.color.accent_green));
                    int iconSize = Math.round(12.0f * density);
                    lockIcon.setBounds(0, 0, iconSize, iconSize);
                    textView.setCompoundDrawablePadding(Math.round(4.0f * density));
                    textView.setCompoundDrawables(null, null, lockIcon, null);
                } else {
                    // Cleared explicitly because a recycled row may still carry the lock from an
                    // earlier bind.
                    textView.setCompoundDrawables(null, null, null, null);
                }
                view.setSelected(i == this.selected);
                view.setOnClickListener(new SelectionClickListener(this, i, 0));
                break;
            case 1:
                SettingViewHolder settingHolder = (SettingViewHolder) v;
                View view2 = settingHolder.checkIcon;
                View view3 = settingHolder.itemView;
                String[] strArr = (String[]) items;
                // Rows past the end of labels keep whatever text they had; the guard avoids an
                // out-of-bounds read.
                if (i < strArr.length) {
                    settingHolder.text.setText(strArr[i]);
                }
                if (i == this.selected) {
                    view3.setSelected(true);
                    view2.setVisibility(View.VISIBLE);
                } else {
                    view3.setSelected(false);
                    // INVISIBLE rather than GONE keeps the check's space, so every row keeps the
                    // same layout.
                    view2.setVisibility(View.INVISIBLE);
                }
                view3.setOnClickListener(new SelectionClickListener(this, i, 1));
                break;
            default:
                BackgroundViewHolder backgroundHolder = (BackgroundViewHolder) v;
                BackgroundItem bgItem = (BackgroundItem) ((ArrayList) items).get(i);
                View view4 = backgroundHolder.selectionBorder;
                ImageView imageView = backgroundHolder.preview;
                ImageView crownView = backgroundHolder.premiumBadge;
                // 0 and 8 are View.VISIBLE and View.GONE: only the selected row shows its border.
                view4.setVisibility(this.selected == i ? 0 : 8);
                // Type 0 uses the solid item's image and type 2 the image item's; any other type
                // leaves the preview as the recycled view had it.
                int typeIndex = StringUtils.ordinalOf(bgItem.type);
                if (typeIndex != 0) {
                    if (typeIndex == 2) {
                        imageView.setImageResource(((ImageBackgroundItem) bgItem).imageRes);
                    }
                } else {
                    imageView.setImageResource(((SolidBackgroundItem) bgItem).imageRes);
                }
                boolean unlocked = PremiumAccess.hasAccess(PremiumFeature.PREMIUM_BACKGROUNDS);
                boolean premium = bgItem.premium;
                // The crown shows only when premium backgrounds are locked and this item is
                // premium; each branch checks the current visibility before changing it.
                if (unlocked) {
                    if (crownView.getVisibility() == View.VISIBLE) {
                        crownView.setVisibility(View.GONE);
                    }
                } else if (premium) {
                    if (crownView.getVisibility() == View.GONE) {
                        crownView.setVisibility(View.VISIBLE);
                    }
                } else if (crownView.getVisibility() == View.VISIBLE) {
                    crownView.setVisibility(View.GONE);
                }
                backgroundHolder.itemView.setOnClickListener(new AdapterClickListener(this, backgroundHolder, 2));
                break;
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View rowView = ViewInflater.inflate(parent, R.layout.row_animation_preset, parent, false);
                return new PresetViewHolder(rowView);
            case 1:
                View itemView = LayoutInflater.from(((PlayerSettingsView) host).getContext()).inflate(
                    R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new SettingViewHolder(itemView);
            default:
                View backgroundView =
                    ((LayoutInflater) helper).inflate(R.layout.status_background_item_list, parent, false);
                BackgroundViewHolder backgroundHolder = new BackgroundViewHolder(backgroundView);
                backgroundHolder.preview = (ImageView) backgroundView.findViewById(R.id.status_background_picker_item);
                backgroundHolder.premiumBadge = (ImageView) backgroundView.findViewById(R.id.premium_crown_icon);
                backgroundHolder.selectionBorder = backgroundView.findViewById(R.id.selection_border);
                ImageView imageView = backgroundHolder.preview;
                // Clips the preview to the outline given by ShapeOutlineProvider.
                imageView.setOutlineProvider(new ShapeOutlineProvider(3));
                imageView.setClipToOutline(true);
                return backgroundHolder;
        }
    }

    public PresetItem getSelectedItem() {
        // Reads items as presets, so it belongs to preset mode; returns null when nothing is
        // selected or the index is past the end, e.g. selected 5 in a list of 3.
        ArrayList arrayList = (ArrayList) items;
        int i = selected;
        if (i >= 0 && i < arrayList.size()) {
            return (PresetItem) arrayList.get(selected);
        }
        return null;
    }

    public void selectByKey(final String selectedKey) {
        final ArrayList list = (ArrayList) items;
        int index = -1;
        // The first row with an equal key wins; a null or unmatched key clears the selection to
        // -1.
        if (selectedKey != null) {
            for (int i = 0; i < list.size(); i++) {
                if (selectedKey.equals(((PresetItem) list.get(i)).key)) {
                    index = i;
                    break;
                }
            }
        }

        final int oldSelected = selected;
        // Only the old and new rows are rebound: moving from row 2 to row 5 notifies 2 then 5,
        // clearing to -1 notifies just the old row, and an unchanged index notifies nothing.
        if (index != oldSelected) {
            selected = index;
            if (oldSelected >= 0) {
                notifyItemChanged(oldSelected);
            }
            if (selected >= 0) {
                notifyItemChanged(selected);
            }
        }
    }

    public void selectByName(String str) {
        ArrayList arrayList = (ArrayList) items;
        int i = this.selected;
        // Same scheme as selectByKey for background mode, matching BackgroundItem names; resetting
        // to -1 first makes a miss or a null name clear the selection.
        this.selected = -1;
        if (str != null) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (str.equals(((BackgroundItem) arrayList.get(i2)).name)) {
                    this.selected = i2;
                    break;
                }
            }
        }
        if (i != this.selected) {
            if (i != -1) {
                notifyItemChanged(i);
            }
            int newSelected = this.selected;
            if (newSelected != -1) {
                notifyItemChanged(newSelected);
            }
        }
    }
}
