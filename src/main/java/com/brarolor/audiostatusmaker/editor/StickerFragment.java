/*
 * Builds its view in code: one row of fixed drawables, each 64 dp square, with a button below. A
 * tap renders the chosen drawable to a bitmap or asks for an own picture, then dismisses the
 * sheet.
 */
package com.brarolor.audiostatusmaker.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.brarolor.audiostatusmaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sticker sheet: the app's stickers, and a button to use an own picture as a sticker.
 */
public class StickerFragment extends BottomSheetDialogFragment {

    /** Told of the sticker the user picked. */
    public interface StickerPickedListener {
        void onStickerClick(Bitmap bitmap);

        void onCustomStickerClick();
    }

    private static final int[] STICKERS = {R.drawable.ph_music_notes, R.drawable.ph_image, R.drawable.ph_plus,
            R.drawable.ph_text_aa};

    private StickerPickedListener listener;

    public void setListener(StickerPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(requireContext());
        // Converts 64 dp to pixels, truncated: a density of 2.0 gives 128. The same size is used
        // for both the image views and the bitmaps.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (int res : STICKERS) {
            ImageView image = new ImageView(requireContext());
            image.setImageResource(res);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    // A fresh bitmap is drawn on each tap; at 128 px square and 4 bytes per pixel
                    // it holds 65,536 bytes.
                    listener.onStickerClick(toBitmap(res, size));
                }
                dismiss();
            });
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        root.addView(row);
        Button custom = new Button(requireContext());
        custom.setText("Own picture");
        custom.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCustomStickerClick();
            }
            // The sheet is dismissed even when no listener is set.
            dismiss();
        });
        root.addView(custom);
        return root;
    }

    private Bitmap toBitmap(int res, int size) {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), res);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A missing drawable leaves the new bitmap fully transparent rather than failing.
        if (drawable != null) {
            // A drawable draws into its bounds, so the bounds are set to fill the bitmap before
            // drawing.
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
