/*
 * Feeds a RecyclerView with an add-colour cell at position 0, followed by a fixed palette of 30
 * colours resolved from resources. Adapter positions are one higher than palette indices, and
 * every method that maps between them adds or subtracts that offset. setSelectedColor turns a
 * colour into an adapter position, and each bind uses that position to show or hide a swatch's
 * selection indicator.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerAdapterBase {

    /**
     * The empty list here is replaced by the constructor with the full palette.
     */
    public ArrayList colors = new ArrayList();
    public Context context;
    public LayoutInflater inflater;

    /**
     * Holds an adapter position, not a palette index, so the first swatch is 1. The value -1 marks
     * no selection, and then no indicator is visible.
     */
    public int selectedPosition = -1;
    /**
     * Keeps the last requested colour even when it is not in the palette.
     */
    public int selectedColor = -1;

    public ColorSelectListener listener;

    /**
     * Context.getColor resolves each resource to an ARGB int. The order of these additions fixes
     * each colour's palette index, and so its adapter position.
     */
    public static ArrayList buildColorList(Context context) {
        ArrayList list = new ArrayList();
        list.add(context.getColor(R.color.white));
        list.add(context.getColor(R.color.blue_color_picker));
        list.add(context.getColor(R.color.brown_color_picker));
        list.add(context.getColor(R.color.green_color_picker));
        list.add(context.getColor(R.color.orange_color_picker));
        list.add(context.getColor(R.color.red_color_picker));
        list.add(context.getColor(R.color.black));
        list.add(context.getColor(R.color.red_orange_color_picker));
        list.add(context.getColor(R.color.sky_blue_color_picker));
        list.add(context.getColor(R.color.violet_color_picker));
        list.add(context.getColor(R.color.yellow_color_picker));
        list.add(context.getColor(R.color.yellow_green_color_picker));
        list.add(context.getColor(R.color.pink_color_picker));
        list.add(context.getColor(R.color.magenta_color_picker));
        list.add(context.getColor(R.color.purple_color_picker));
        list.add(context.getColor(R.color.deep_purple_color_picker));
        list.add(context.getColor(R.color.indigo_color_picker));
        list.add(context.getColor(R.color.light_blue_color_picker));
        list.add(context.getColor(R.color.cyan_color_picker));
        list.add(context.getColor(R.color.teal_color_picker));

        list.add(context.getColor(R.color.light_green_color_picker));
        list.add(context.getColor(R.color.lime_color_picker));
        list.add(context.getColor(R.color.amber_color_picker));
        list.add(context.getColor(R.color.deep_orange_color_picker));
        list.add(context.getColor(R.color.crimson_color_picker));

        list.add(context.getColor(R.color.coral_color_picker));
        list.add(context.getColor(R.color.gold_color_picker));
        list.add(context.getColor(R.color.navy_color_picker));
        list.add(context.getColor(R.color.gray_color_picker));
        list.add(context.getColor(R.color.light_gray_color_picker));

        return list;

    }

    public ColorPickerAdapter(Context context) {

        this.colors = buildColorList(context);
        this.context = context;


        this.inflater = LayoutInflater.from(context);
    }

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ADD_ITEM = 1;

    @Override
    public final int getItemCount() {
        // For the 30-colour palette this returns 31.
        return colors.size() + 1; // Add 1 for the add-color item
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_ADD_ITEM; // First position shows the add-color item
        } else {
            return VIEW_TYPE_ITEM; // Remaining positions show colors
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (holder instanceof ColorItemHolder) {
            ColorItemHolder colorHolder = (ColorItemHolder) holder;
            // Position 1 reads colors.get(0). Holders that are not ColorItemHolder, such as the
            // add-colour cell, skip this block entirely.
            int color = (int) colors.get(position - 1); // Adjust index for the add-color item

            colorHolder.colorView.setBackgroundColor(color);

            // The indicator is compared by adapter position, so it follows the offset stored by
            // setSelectedColor.
            colorHolder.selectedIndicator.setVisibility(
                    position == selectedPosition ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        // The view type from getItemViewType chooses both the layout and the holder class.
        if (viewType == VIEW_TYPE_ADD_ITEM) {
            View view = inflater.inflate(R.layout.color_picker_add_item, parent, false);
            return new AddColorHolder(this, view);
        } else {
            View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
            return new ColorItemHolder(this, view);
        }

    }


    public final void setSelectedColor(int color) {
        this.selectedColor = color;
        // indexOf compares the boxed Integer with equals, so it matches by colour value, and the
        // first match wins. Index 2 becomes position 3. A colour not in the palette gives -1, and
        // no swatch shows an indicator.
        int pos = this.colors.indexOf(color);
        if (pos >= 0) {
            pos = pos + 1;
        } else {
            pos = -1;
        }

        this.selectedPosition = pos;
        // Rebinds every visible cell so that the old indicator is hidden and the new one is shown.
        this.notifyDataSetChanged();
    }

}
