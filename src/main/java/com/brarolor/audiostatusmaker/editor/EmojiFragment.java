/*
 * Builds a five-column grid in code, with no layout file, from a fixed list of code points. A tap
 * hands the emoji's string to the listener, if one is set, and always dismisses the sheet.
 */
package com.brarolor.audiostatusmaker.editor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji sheet: a grid of emoji; a tap adds the emoji to the status.
 */
public class EmojiFragment extends BottomSheetDialogFragment {

    /** Told of the emoji the user tapped. */
    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    /** The code points offered: faces, hearts and music signs. */
    private static final int[] CODE_POINTS = {0x1F600, 0x1F602, 0x1F60D, 0x1F60E, 0x1F622, 0x1F621, 0x1F618,
            0x1F914, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F525, 0x2764, 0x1F494, 0x1F3B5, 0x1F3B6, 0x1F3A4, 0x1F3A7,
            0x2B50, 0x1F389};

    private EmojiListener listener;

    public void setListener(EmojiListener listener) {
        this.listener = listener;
    }

    /**
     * Character.toChars gives two UTF-16 chars for code points above 0xFFFF: 0x1F600 yields a
     * surrogate pair, while 0x2764 yields a single char.
     */
    static List<String> emojis() {
        List<String> list = new ArrayList<>();
        for (int codePoint : CODE_POINTS) {
            list.add(new String(Character.toChars(codePoint)));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(5);
        // The same list backs both the adapter and the click handler, so a position always maps to
        // the emoji shown.
        List<String> list = emojis();
        grid.setAdapter(new ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 has a TextView at its root, so the cast holds; super reuses
                // convertView when one is given.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // The one-argument setTextSize is in scaled pixels, so the emoji grow with the
                // user's font scale.
                view.setTextSize(28);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onEmojiClick(list.get(position));
            }
            dismiss();
        });
        return grid;
    }
}
