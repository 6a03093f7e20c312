/*
 * Runs the camera screen under Robolectric with a camera activity registered for IMAGE_CAPTURE, so
 * the capture intent resolves. Setup picks a target path, kept in currentImagePath, and starts the
 * capture for a result with an EXTRA_OUTPUT uri from the app's file provider. The test writes
 * bytes into that file itself, as a camera would, and then returns RESULT_OK. It checks that the
 * screen finishes with the same path under EXTRA_IMAGE_PATH.
 */
package com.brarolor.audiostatusmaker.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Taking a photo with the system camera: the camera app is asked to write into a file of the app
 * (through its file provider), and the photo it took comes back as that file's path.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void aPhotoOfTheSystemCameraComesBackAsItsFile() throws Exception {
        // CAMERA is granted first, because setup starts the capture straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        // Registers a resolving activity for ACTION_IMAGE_CAPTURE, so the package manager has a
        // camera app to hand the capture to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Idling runs any start that setup posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content uri under the file provider's authority rather than a plain file
        // path, so the camera app writes through that uri.
        assertEquals("com.brarolor.audiostatusmaker.fileprovider", output.getAuthority());
        // The camera app writes the photo into the file behind that address.
        File photo = new File(activity.currentImagePath);
        try (OutputStream out = new FileOutputStream(photo)) {
            // The returned intent below is empty, so the path in the result can come only from
            // currentImagePath.
            out.write(new byte[] {1, 2, 3});
        }

        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(photo.getPath(), shadowOf(activity).getResultIntent().getStringExtra(CameraActivity.EXTRA_IMAGE_PATH));
    }
}
