/*
 * Builds a bottom sheet in code with Size and Opacity sliders and a row of colour swatches, each
 * reporting to an optional ToolItemClickListener. Slider changes go through the private
 * ValueListener and swatch taps send their colour. Nothing is stored here, so every new view
 * starts at size 25 and opacity 100.
 */
package com.brarolor.audiostatusmaker.editor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The brush sheet: the brush's size and opacity, and a row of colours.
 */
public class ToolsFragment extends BottomSheetDialogFragment {

    /** Told of the brush settings the user picks. */
    public interface ToolItemClickListener {
        void onColorChanged(int color);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int size);
    }

    /**
     * Eight swatch colours, also used for the text editor's swatches. The array order is the
     * on-screen order.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50,
            0xFF2196F3, 0xFF9C27B0};

    /**
     * Null until setListener runs. Every report checks it, so changes made before then are not
     * reported.
     */
    private ToolItemClickListener listener;

    public void setListener(ToolItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding in pixels. Half of it becomes the gap after each swatch.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        addSeekBar(root, "Size", 100, 25, value -> {
            if (listener != null) {
                listener.onBrushSizeChanged(value);
            }
        });
        addSeekBar(root, "Opacity", 100, 100, value -> {
            if (listener != null) {
                listener.onOpacityChanged(value);
            }
        });
        LinearLayout colors = new LinearLayout(requireContext());
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (int color : COLORS) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(pad / 2);
            swatch.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
            });
            colors.addView(swatch, params);
        }
        root.addView(colors);
        return root;
    }

    private interface ValueListener {
        void onValue(int value);
    }

    private void addSeekBar(LinearLayout root, String label, int max, int initial, ValueListener valueListener) {
        TextView title = new TextView(requireContext());
        title.setText(label);
        root.addView(title);
        SeekBar seekBar = new SeekBar(requireContext());
        seekBar.setMax(max);
        // Progress is set before the change listener is attached, so the starting value is not
        // reported.
        seekBar.setProgress(initial);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is ignored, so every progress change in 0..max is forwarded, whatever
                // caused it.
                valueListener.onValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        root.addView(seekBar);
    }
}
