/*
 * Fills the size spinner from the given list through the platform's simple spinner item layout,
 * and keeps a reference to its dialog. Only the closed view is recoloured; the drop-down rows keep
 * the layout's default look.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The text sizes of AddTextDialog's size spinner, as strings of whole sp, with the custom-size
 * label last. The closed spinner shows the chosen size in white on the dialog's black background.
 */
public final class TextSizeAdapter extends ArrayAdapter<String> {
    public final AddTextDialog dialog;

    public TextSizeAdapter(AddTextDialog dialog, Context context, List<String> sizes) {
        super(context, android.R.layout.simple_spinner_item, sizes);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and sets its text. The instanceof test skips
        // recolouring when the row's root is not a TextView.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
        return view;
    }
}
