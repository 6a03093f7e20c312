/*
 * Walks the app's start-up chain under Robolectric and saves a picture of each screen. Starting
 * from SetupActivity with a launcher intent, each step builds the activity, idles the main looper,
 * and draws the window to a PNG named after the class. It then follows the first intent that
 * activity started. The walk stops when nothing with a component is started or when a class
 * repeats.
 */
package com.brarolor.audiostatusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MyApplication and the launcher under Robolectric, follows each activity that
 * a screen starts, and writes a PNG of every screen to target/screens/. Run it with
 * {@code mvn test -Dtest=StartRunner}; it is not named *Test, so the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        // The path is relative to the working directory, and the result of mkdirs is ignored; a
        // missing folder shows up only when the PNG is written.
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> type = SetupActivity.class;
        Set<String> seen = new HashSet<>();
        // seen.add returns false for a class already visited, so a screen that leads back to an
        // earlier one ends the walk instead of looping.
        while (type != null && seen.add(type.getName())) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type, intent).setup();
            // Idling runs queued main-thread work, so starts posted after setup are seen before
            // the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            System.out.println("started " + type.getSimpleName());
            draw(activity, new File(dir, type.getSimpleName() + ".png"));
            // Only the first started intent is followed. That intent is also passed to the next
            // build, so each screen receives the exact intent it was started with.
            intent = shadowOf(activity).getNextStartedActivity();
            type = null;
            // An intent without a component, such as an implicit one, ends the walk.
            if (intent != null && intent.getComponent() != null) {
                // Class.forName throws if the named class cannot be loaded, and asSubclass throws
                // if it is not an Activity.
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
    }

    private static void draw(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080 by 1920, matching the bitmap, so that
        // the whole window draws into it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
