/*
 * Draws a waveform view off screen and reads back single pixels to check how it colours its bars.
 * The test runs under Robolectric in native graphics mode, so drawing into a Bitmap produces real
 * pixel values. It lays the view out at 200 by 100 px, gives it a flat 400-frame clip and a
 * selection, and draws it into a same-sized bitmap. It then compares one pixel inside the
 * selection and one before it against the app's two waveform colours.
 */
package com.brarolor.audiostatusmaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.core.SoundFile;

/**
 * The trim screen's waveform paints the bars inside the selection in the selected colour and
 * darkens what lies outside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModernWaveformViewTest {

    @Test
    public void barsInsideTheSelectionTakeTheSelectedColourAndTheRestIsDarkened() {
        ModernWaveformView view = new ModernWaveformView(RuntimeEnvironment.getApplication(), null);
        // Measure and layout must run before draw. Without them the view's width and height stay
        // 0, and the sampled pixels would not come from any bar.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);

        // An even, loud clip of 400 frames: every bar is as tall as the view allows.
        SoundFile soundFile = new SoundFile();
        // All 400 frames get the same gain. Every bar then has the same height, so the colour
        // alone tells a selected bar from an unselected one.
        soundFile.numFrames = 400;
        soundFile.frameGains = new int[400];
        java.util.Arrays.fill(soundFile.frameGains, 100);
        view.setCheapSoundFile(soundFile);
        view.selectionStart = 50;
        view.selectionEnd = 100;

        // The bitmap has exactly the laid-out size, so the whole view lands in it. ARGB_8888 keeps
        // full 8-bit channels, so an exact match against the resource colour can hold.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Both colours are read from the app's resources rather than written out, so the test
        // still passes if those colour values change.
        int selected = RuntimeEnvironment.getApplication().getColor(
                com.brarolor.audiostatusmaker.R.color.waveform_selected_modern);
        int unselected = RuntimeEnvironment.getApplication().getColor(
                com.brarolor.audiostatusmaker.R.color.waveform_unselected_modern);
        // Bars are 3 px wide, one every 4 px at density 1: the bar at x 60 is inside the selection,
        // the one at x 20 before it.
        assertEquals(selected, bitmap.getPixel(61, 50));
        // The outside pixel only has to be darker than the unselected colour in each of red, green
        // and blue, so any amount of darkening passes.
        int outside = bitmap.getPixel(21, 50);
        assertTrue(Color.red(outside) < Color.red(unselected)
                && Color.green(outside) < Color.green(unselected)
                && Color.blue(outside) < Color.blue(unselected));
    }
}
