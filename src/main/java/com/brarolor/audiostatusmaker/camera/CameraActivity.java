/*
 * Captures one photo and returns its file path to the calling activity. onStart asks for the
 * camera permission. Once it is granted, the screen either posts a CameraRunnable after 200 ms for
 * the in-app preview or hands off to the system camera app. onCreate builds a CameraSession from
 * the layout's CameraView and a chain of CameraConfig copies, and falls back to the system camera
 * when the camera cannot be opened. The cameraActive flag switches between the capture view and
 * the result view and, with torchOn and currentImagePath, survives recreation through the
 * saved-instance Bundle. Errors come back as RESULT_CANCELED with camera_error set to true.
 */
package com.brarolor.audiostatusmaker.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.core.AbstractFunction;
import app.core.ActivityResultListener;
import app.core.AnalyticsEvents;
import app.core.AppHelper;
import app.core.AppHelpers;
import app.core.AppStoragePaths;
import app.core.AudioPickerContext;
import app.core.CallbackAdapter;
import app.core.CallbackWrapper;
import app.core.CameraClickListener;
import app.core.CameraConfig;
import app.core.CameraDeviceManager;
import app.core.CameraRunnable;
import app.core.CameraSession;
import app.core.CameraSessionBuilder;
import app.core.ConfigDefaults;
import app.core.ConfigUpdate;
import app.core.DeviceOperation;
import app.core.DispatchRunnable2;
import app.core.ErrorReporter;
import app.core.ExecutorHolder;
import app.core.FlashOption;
import app.core.FocusOption;
import androidx.core.view.ViewCompat;
import app.core.InsetsSetup;
import app.core.LambdaDispatcher;
import app.core.LensOption;
import app.core.MultiTypeHolder;
import app.core.Operation;
import app.core.OperationExecutor;
import app.core.PermissionHelper;
import app.core.PermissionRequestTask;
import app.core.PermissionUtil;
import app.core.PhotoResultCallback;
import app.core.Preconditions2;
import app.core.PreviewRenderer;
import app.core.PreviewScale;
import app.core.RangeBase;
import app.core.ResultCallable;
import app.core.ResultTransformer;
import app.core.RunBlock;
import app.core.Selectors;
import app.core.SessionOperation;
import app.core.SizeSelectors;
import app.core.UnaryFunction;
import app.core.ValueSelector;
import app.core.ViewRegistry;
import app.core.WindowSetup;
import app.core.ZoomChangeListener;
import app.core.ZoomInsetsListener;

/**
 * Implements ActivityResultListener so the permission helper can report grants and denials through
 * onPermissionsGranted and onPermissionsDenied.
 */
public class CameraActivity extends AudioPickerContext implements ActivityResultListener {

    /**
     * Passed as the first constructor argument to DeviceOperation in takePicture and to
     * ZoomChangeListener in onCreate.
     */
    public static final int DEFAULT_INT = 0;
    /** The result extra with the picture's path. */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    /** The result extra set to true when the camera failed. */
    public static final String EXTRA_CAMERA_ERROR = "camera_error";
    public CameraView cameraView;
    public FocusView focusView;
    public View captureButton;
    public ImageButton torchSwitch;
    public ImageButton cameraSwitchButton;
    public ImageButton rejectButton;
    public ImageButton acceptButton;
    public LinearLayout controlButtons;
    public RelativeLayout pictureToolsLayout;
    public SimpleDraweeView resultImage;
    public ProgressBar loadingProgressBar;
    public SeekBar zoomSeekBar;
    /**
     * Stays null when onCreate could not build the session; toggleTorch, onBackPressed and onStop
     * check for null before using it.
     */
    public CameraSession cameraController;
    /**
     * Final result of the CameraConfig copy chain in onCreate; the session itself is built from
     * the builder's own config.
     */
    public CameraConfig cameraParameters;
    public boolean cameraEnabled = true;
    /**
     * Flipped only by toggleTorch and saved across recreation, so the restored value decides which
     * flash mode toggleTorch sends at the end of onCreate.
     */
    public boolean torchOn = false;
    /**
     * True while the live preview is shown; volume keys capture only while it is true, and the
     * back button finishes instead of returning to the preview.
     */
    public boolean cameraActive = true;
    /**
     * Overwritten by every createImageFile call, so it always names the most recently created
     * file; saved so a recreated activity can still find the system camera's output.
     */
    public String currentImagePath;
    /**
     * Bundle keys shared by onSaveInstanceState and the restore block in onCreate.
     */
    public final String cameraActiveKey = "is_camera_active";
    public final String currentImagePathKey = "current_image_path";
    public final String torchKey = "current_image_path";
    public ErrorReporter errorLogger;
    /**
     * Candidate height-over-width ratios for portrait screens: 16:9, 2:1, 4:3, 8:5, 4:3 and 5:3.
     * Only the fallback in onCreate snaps to them, and on a tie the earlier entry wins.
     */
    public final float[] aspectRatios = {16.0f / 9.0f, 2.0f, 4.0f / 3.0f, 8.0f / 5.0f, 4.0f / 3.0f, 5.0f / 3.0f};
    /**
     * Replaced in onCreate before any camera config is built, so the 16:9 default never reaches
     * the session.
     */
    public float previewAspectRatio = 16.0f / 9.0f;
    /**
     * Guards onStart against asking for the permission again; onActivityResult clears it on
     * Android 12L and newer.
     */
    public boolean permissionRequested = false;

    /** The intent that starts this screen: with the in-app camera, or else the system camera. */
    public static Intent newIntent(Context context, boolean useAppCamera) {
        Intent intent = new Intent(context, CameraActivity.class);
        // Read back with a default of true, so an intent built without this extra opens the in-app
        // camera.
        intent.putExtra("com.brarolor.audiostatusmaker.extra_use_camera", useAppCamera);
        return intent;
    }

    /**
     * Only VISIBLE views are changed, so an INVISIBLE view stays INVISIBLE rather than becoming
     * GONE.
     */
    public static void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) view.setVisibility(View.GONE);
    }

    /**
     * Only GONE views are shown; a view that is INVISIBLE is left hidden.
     */
    public static void showView(View view) {
        if (view.getVisibility() == View.GONE) view.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the capture directory if needed and makes a new empty file in it. createTempFile
     * inserts random digits between the prefix and the suffix, so two calls within the same
     * millisecond still get distinct files. The name ends up as the timestamped prefix with its
     * own .jpg, then the digits, then another .jpg. If mkdirs fails, createTempFile throws an
     * IOException that the caller handles. As a side effect, the absolute path is stored in
     * currentImagePath.
     */
    public final File createImageFile() throws IOException {
        HashMap appCache = MyApplication.tagGroups;
        File storageDir = new File(AppStoragePaths.CAPTURED_IMAGES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // hh is a 12-hour field with no AM/PM marker, so the timestamp alone can repeat; the
        // random part keeps names unique.
        String timeStamp = new SimpleDateFormat("ddMMyy_hhmmss.SSS").format(new Date());
        String imageFileName = "imgcapture_" + timeStamp + ".jpg";
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        currentImagePath = image.getAbsolutePath();

        return image;
    }

    /**
     * Each call inverts torchOn and swaps the icon. When a session exists, it also queues a
     * SessionOperation whose ConfigUpdate carries only a flash selector, set to OFF when turning
     * off and ON when turning on. The work runs on the session's operationExecutor, not on this
     * thread. Without a session, only the flag and the icon change.
     */
    public final void toggleTorch() {
        if (torchOn) {
            torchSwitch.setImageResource(R.drawable.ph_lightning);
            torchOn = false;
            CameraSession controller = cameraController;
            if (controller != null) {
                UnaryFunction[] flashModes = {new ValueSelector(1, FlashOption.OFF)};
                LambdaDispatcher flashSelector = new LambdaDispatcher(9, flashModes);
                ConfigUpdate update = new ConfigUpdate(flashSelector, null, null, null, null, null, null, null, null, null);
                controller.operationExecutor.submit(new Operation(new SessionOperation(controller, 11, update), true));
            }
        } else {
            torchSwitch.setImageResource(R.drawable.ph_lightning_slash);
            torchOn = true;
            CameraSession controller = cameraController;
            if (controller != null) {
                ValueSelector flashSelector = new ValueSelector(1, FlashOption.ON);
                ConfigUpdate update = new ConfigUpdate(flashSelector, null, null, null, null, null, null, null, null, null);
                controller.operationExecutor.submit(new Operation(new SessionOperation(controller, 11, update), true));
            }
        }
    }

    /**
     * Compares the usable display area, which excludes system decorations, with the full physical
     * size. A width gap means the bar is on the side, and a height gap means it is at the bottom.
     * For example, a real size of 1080x2340 and a visible size of 1080x2214 gives Point(1080,
     * 126). With no gap, for example when the bars are hidden, it returns (0, 0).
     */
    public final Point getNavigationBarSize() {
        // Get the visible screen size.
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);

        // Get the real size.
        d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        d.getRealSize(realSize);

        // If there is a space between the measured areas, it means that
        // there is a navigation bar.
        if (size.x < realSize.x) {
            return new Point(realSize.x - size.x, size.y);
        } else if (size.y < realSize.y) {
            return new Point(size.x, realSize.y - size.y);
        } else {
            return new Point();
        }
    }

    /**
     * resolveActivity returning null means no app can take the picture, so the screen ends with an
     * error result and a toast instead of crashing on startActivityForResult.
     */
    public final void launchSystemCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            // If the file cannot be created, the error is reported, photoFile stays null and the
            // screen finishes with camera_error.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                errorLogger.report(ex);
                finishWithCameraError();
            }
            Uri photoURI = null;
            if (photoFile != null) {
                try {
                    // The authority must match the FileProvider declared for this package;
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // provider's configured paths.
                    photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                } catch (IllegalArgumentException ex) {
                    errorLogger.report(ex);
                    finishWithCameraError();
                    return;
                }
                // With EXTRA_OUTPUT set, the camera app writes the full image into this URI, which
                // is why onActivityResult only checks that the file exists. Request code 51 is
                // matched there.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, 51);
            } else {
                finishWithCameraError();
            }
        } else {
            finishWithCameraError();
            Toast.makeText(this, getString(R.string.camera_activity_go_to_app_camera_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With the permission already held, the 200 ms delay runs CameraRunnable with mode 0 on the
     * main thread, or the system camera starts directly when the extra is false. Otherwise it
     * builds a request with request code 1, which onPermissionsGranted matches. The message falls
     * back to the generic rationale string when the camera-specific one is null.
     */
    public final void requestCameraPermission() {
        if (PermissionUtil.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = getIntent();
            boolean useAppCamera = intent.getBooleanExtra("com.brarolor.audiostatusmaker.extra_use_camera", true);
            if (useAppCamera) {
                new Handler().postDelayed(new CameraRunnable(this, 0), 200);
            } else {
                launchSystemCamera();
            }
        } else {
            String[] perms = {Manifest.permission.CAMERA};
            app.core.PermissionDialogHelper helper = new app.core.PermissionDialogHelper(0, this);
            String rationale = helper.getContext().getString(R.string.access_camera_rationale);
            String message = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            PermissionUtil.requestPermissions(new PermissionRequestTask(helper, perms, 1, message, positiveText, negativeText));
        }
    }

    /**
     * Uses RESULT_CANCELED with camera_error set to true, so the caller can tell a camera failure
     * from a plain cancel, which finishes without any result extras.
     */
    public final void finishWithCameraError() {
        Intent i = new Intent();
        i.putExtra("camera_error", true);
        setResult(RESULT_CANCELED, i);
        finish();
    }

    /**
     * Mirror of showResultUi; neither one touches loadingProgressBar.
     */
    public final void showCaptureUi() {
        showView(cameraView);
        showView(captureButton);
        showView(torchSwitch);
        showView(cameraSwitchButton);
        showView(zoomSeekBar);
        hideView(controlButtons);
        hideView(resultImage);
    }

    public final void showResultUi() {
        hideView(cameraView);
        hideView(captureButton);
        hideView(torchSwitch);
        hideView(cameraSwitchButton);
        hideView(zoomSeekBar);
        showView(controlButtons);
        showView(resultImage);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (cameraActive) {
                        takePicture();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (cameraActive) {
                        takePicture();
                    }
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Queues a DeviceOperation on the session's operationExecutor and wraps the resulting Future
     * in a RangeBase tied to pendingResultExecutor. Two FutureTasks then read that same pending
     * result: one with a ResultTransformer holding the new file, and one with NO_SCALE whose
     * outcome DispatchRunnable2 hands to PhotoResultCallback. The progress bar is shown before
     * either task is queued.
     */
    public final void takePicture() {
        CameraSession controller = cameraController;
        AppHelper helper = controller.helper;
        AppHelper.logCaller();
        OperationExecutor operationExecutor = controller.operationExecutor;
        CameraDeviceManager deviceManager = controller.deviceManager;
        Future resultFuture = operationExecutor.submit(new Operation(
                new DeviceOperation(DEFAULT_INT, deviceManager), true));
        Executor pendingResultExecutor = ExecutorHolder.pendingResultExecutor;
        RangeBase pendingResult = new RangeBase(resultFuture, helper, pendingResultExecutor);

        MediaActionSound sound = new MediaActionSound();
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The shutter sound plays only in normal ringer mode; silent and vibrate modes capture
        // without it.
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
        showView(loadingProgressBar);
        //save image to file
        try {
            // If the file cannot be created, the error is reported and no save task is queued, but
            // the display path below still runs.
            File file = createImageFile();
            ResultCallable saveTask = new ResultCallable(pendingResult, 0, new ResultTransformer(1, file));
            pendingResultExecutor.execute(new FutureTask<>(saveTask));
        } catch (IOException ex) {
            errorLogger.report(ex);
        }
        //show image in imageview
        ResultCallable convertTask = new ResultCallable(pendingResult, 0, new ResultTransformer(0, Selectors.NO_SCALE));
        FutureTask convertFuture = new FutureTask<>(convertTask);
        Executor executor2 = (Executor) pendingResult.executor;
        executor2.execute(convertFuture);
        RangeBase convertedResult = new RangeBase(convertFuture, (AppHelper) pendingResult.helper, executor2);
        PhotoResultCallback callback = new PhotoResultCallback(this);
        executor2.execute(new DispatchRunnable2(convertedResult, 27, new CallbackAdapter(1, callback)));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        AppHelpers.resetDeniedCounts(this, perms);
        switch (requestCode) {
            case 1:
                Intent intent = getIntent();
                boolean useAppCamera = intent.getBooleanExtra("com.brarolor.audiostatusmaker.extra_use_camera", true);
                if (useAppCamera) {
                    new Handler().postDelayed(new CameraRunnable(this, 1), 200);
                } else {
                    launchSystemCamera();
                }
                break;
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        AppHelpers.incrementDeniedCounts(this, perms);
        AnalyticsEvents.logPermissionDenied(this, "camera");
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android 12L and newer this lets the next onStart ask for the permission again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            permissionRequested = false;
        }
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case 51: {
                if (new File(currentImagePath).exists()) {
                    if (currentImagePath != null) {
                        Intent i = new Intent();
                        i.putExtra("image_path", currentImagePath);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                } else {
                    finishWithCameraError();
                }
                break;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (cameraActive) {
            finish();
        } else {
            if (cameraController != null) {
                cameraController.start();
            }
            showCaptureUi();
            cameraActive = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        errorLogger = ErrorReporter.getInstance();
        //set fullscreen mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS :
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 and newer hide the system bars through WindowInsetsController. Older
            // versions use the visibility flags, where IMMERSIVE_STICKY lets a swipe show the bars
            // only briefly.
            WindowSetup.prepare(getWindow());
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());
                InsetsSetup.configure(insetsController);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        //find views by id
        cameraView = findViewById(R.id.cameraView);
        focusView = findViewById(R.id.focusView);
        captureButton = findViewById(R.id.capture);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        torchSwitch = findViewById(R.id.torchSwitch);
        cameraSwitchButton = findViewById(R.id.switchCamera);
        zoomSeekBar = findViewById(R.id.zoomSeekBar);
        resultImage = findViewById(R.id.result);
        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        controlButtons = findViewById(R.id.control_buttons);
        pictureToolsLayout = findViewById(R.id.pictureTools);
        // Add margin to picture tools layout.
        try {
            // getIdentifier returns 0 when the framework resource is missing, and that check comes
            // before getBoolean, which would otherwise throw. Any other failure in this block is
            // only reported.
            final boolean hasSoftwareKeys = getResources().getIdentifier("config_showNavigationBar",
                    "bool", "android") > 0 && getResources().getBoolean(
                    getResources().getIdentifier("config_showNavigationBar", "bool",
                            "android"));
            int softKeysVisible = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In multi-window mode the navigation bar is treated as not overlapping, so no
                // extra margin is added.
                softKeysVisible = (isInMultiWindowMode() ? 0 : 1);
            }
            if (hasSoftwareKeys && softKeysVisible == 1) {

                // For example, 15 dp at density 2.75 is 41 px, and adding a 126 px bar gives a
                // bottom margin of 167 px.
                int marginBottomSize = (int) (15 * Resources.getSystem().getDisplayMetrics().density);
                int softKeysSize = getNavigationBarSize().y;
                marginBottomSize += softKeysSize;
                View targetView = pictureToolsLayout;
                // The -1 values mean keep the current margin, so only the bottom margin is
                // replaced, because b is always given a non-negative value.
                int l = -1;
                int t = -1;
                int r = -1;
                int b = marginBottomSize;
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                    if (l < 0) l = p.leftMargin;
                    if (t < 0) t = p.topMargin;
                    if (r < 0) r = p.rightMargin;
                    if (b < 0) b = p.bottomMargin;
                    p.setMargins(l, t, r, b);
                    targetView.requestLayout();
                }
            }
        } catch (Exception ex) {
            errorLogger.report(ex);
        }
        final View zoomLvlView = findViewById(R.id.zoomLvl);
        final View content = findViewById(android.R.id.content);
        if (content != null && zoomSeekBar != null) {
            // The starting top margins are read once, before any insets arrive, and handed to
            // ZoomInsetsListener; a missing view or a non-margin layout counts as 0.
            final int originalZoomBarMarginTop =
                    zoomSeekBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                            ? ((ViewGroup.MarginLayoutParams) zoomSeekBar.getLayoutParams()).topMargin
                            : 0;
            final int originalZoomLvlViewMarginTop =
                    zoomLvlView != null && zoomLvlView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                            ? ((ViewGroup.MarginLayoutParams) zoomLvlView.getLayoutParams()).topMargin
                            : 0;
            ZoomInsetsListener insetsListener = new ZoomInsetsListener(this, originalZoomBarMarginTop, zoomLvlView, originalZoomLvlViewMarginTop);
            WeakHashMap viewMap = ViewRegistry.views;
            ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);
            // Asks for an insets pass right away, so the listener runs without waiting for the
            // next system change.
            ViewCompat.requestApplyInsets(content);
        }
        //calculate camera preview area (and the preview aspect ratio)
        float ratio;
        try {
            // The ratio is height over width of the full screen, for example 2340 / 1080, which is
            // about 2.17.
            Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            d.getRealSize(size);
            ratio = size.y / (float) size.x;
        } catch (Exception ex) {
            // Only if the real size cannot be read: the window metrics give the ratio, which is
            // then snapped to the nearest candidate. For example, 1080x2280 gives 2.11, whose
            // distances are 0.33, 0.11, 0.78, 0.51 and 0.44, so 2.0 is chosen.
            ratio = (float) getResources().getDisplayMetrics().heightPixels / (float) getResources().getDisplayMetrics().widthPixels;
            final float diff_aspect_ratio_1 = Math.abs(ratio - aspectRatios[0]);
            final float diff_aspect_ratio_2 = Math.abs(ratio - aspectRatios[1]);
            final float diff_aspect_ratio_3 = Math.abs(ratio - aspectRatios[2]);
            final float diff_aspect_ratio_4 = Math.abs(ratio - aspectRatios[3]);
            final float diff_aspect_ratio_5 = Math.abs(ratio - aspectRatios[4]);
            final float diff_aspect_ratio_6 = Math.abs(ratio - aspectRatios[5]);
            float min_diff = diff_aspect_ratio_1;
            if (min_diff > diff_aspect_ratio_2) min_diff = diff_aspect_ratio_2;
            if (min_diff > diff_aspect_ratio_3) min_diff = diff_aspect_ratio_3;
            if (min_diff > diff_aspect_ratio_4) min_diff = diff_aspect_ratio_4;
            if (min_diff > diff_aspect_ratio_5) min_diff = diff_aspect_ratio_5;
            if (min_diff > diff_aspect_ratio_6) min_diff = diff_aspect_ratio_6;
            if (min_diff == diff_aspect_ratio_1) {
                ratio = aspectRatios[0];
            } else if (min_diff == diff_aspect_ratio_2) {
                ratio = aspectRatios[1];
            } else if (min_diff == diff_aspect_ratio_3) {
                ratio = aspectRatios[2];
            } else if (min_diff == diff_aspect_ratio_4) {
                ratio = aspectRatios[3];
            } else if (min_diff == diff_aspect_ratio_5) {
                ratio = aspectRatios[4];
            } else if (min_diff == diff_aspect_ratio_6) {
                ratio = aspectRatios[5];
            }
        }
        // Used twice below, as the first-choice aspect ratio for the config chain and again for
        // the session builder.
        previewAspectRatio = ratio;
        // camera parameters
        CameraConfig baseConfig = new CameraConfig(null, null, null, null, null, null, null, null, 1023);

        final float ratio_first = previewAspectRatio;
        final float ratio_last = 4.0f / 3.0f;

        UnaryFunction[] ratioSelectors = {Preconditions2.aspectRatio(ratio_first, Selectors.CLOSEST), Preconditions2.aspectRatio(ratio_last, Selectors.CLOSEST)};
        LambdaDispatcher p = new LambdaDispatcher(9, ratioSelectors);
        CameraConfig ratioConfig = CameraConfig.copy(baseConfig, null, null, null, p, 767);
        // Focus.
        ValueSelector continuousFocus = new ValueSelector(1, FocusOption.CONTINUOUS);
        ValueSelector autoFocus = new ValueSelector(1, FocusOption.AUTO);
        ValueSelector fixedFocus = new ValueSelector(1, FocusOption.FIXED);
        UnaryFunction[] focusSelectors = {continuousFocus, autoFocus, fixedFocus};
        LambdaDispatcher j = new LambdaDispatcher(9, focusSelectors);
        CameraConfig focusConfig = CameraConfig.copy(ratioConfig, null, j, null, null, 1021);
        // Flash.
        ValueSelector flashOn = new ValueSelector(1, FlashOption.ON);
        CameraConfig flashConfig = CameraConfig.copy(focusConfig, flashOn, null, null, null, 1022);
        // Picture size.
        UnaryFunction[] sizeSelectors = {SizeSelectors.combine(Selectors.BY_AREA, Selectors.HIGHEST), SizeSelectors.combine(Selectors.BY_AREA, Selectors.LOWEST)};
        LambdaDispatcher x = new LambdaDispatcher(9, sizeSelectors);
        CameraConfig sizeConfig = CameraConfig.copy(flashConfig, null, null, x, null, 991);
        ConfigDefaults frameRate = ConfigDefaults.FRAME_RATE;
        cameraParameters = CameraConfig.copy(sizeConfig, null, null, null, null, 895);
        // Restore camera state (and other user options) if the activity is reopened.
        if (savedInstanceState != null) {
            cameraActive = savedInstanceState.getBoolean(cameraActiveKey);
            torchOn = savedInstanceState.getBoolean(torchKey);
            currentImagePath = savedInstanceState.getString(currentImagePathKey);
        }
        boolean cameraResourcesNotAvailable = false;
        // Initialize the camera controller.
        try {
            // Flash, the same focus list, center-crop scaling, the two preview ratios and a
            // back-then-front lens list are set on the builder's own config before the session is
            // built.
            CameraSessionBuilder cc = CameraSession.builder(this);
            cc.renderer = cameraView;
            cc.focusView = focusView;
            cc.config = CameraConfig.copy((CameraConfig) cc.config, new ValueSelector(1, FlashOption.ON), null, null, null, 1022);
            UnaryFunction[] focusModes = {new ValueSelector(1, FocusOption.CONTINUOUS), new ValueSelector(1, FocusOption.AUTO), new ValueSelector(1, FocusOption.FIXED)};
            LambdaDispatcher q = new LambdaDispatcher(9, focusModes);
            cc.config = CameraConfig.copy((CameraConfig) cc.config, null, q, null, null, 1021);
            cc.config = CameraConfig.copy((CameraConfig) cc.config, null, null, null, null, 895);
            cc.scaleType = PreviewScale.CenterCrop;
            UnaryFunction[] previewRatios = {Preconditions2.aspectRatio(previewAspectRatio, Selectors.CLOSEST), Preconditions2.aspectRatio(4.0f / 3.0f, Selectors.CLOSEST)};
            LambdaDispatcher q2 = new LambdaDispatcher(9, previewRatios);
            cc.config = CameraConfig.copy((CameraConfig) cc.config, null, null, null, q2, 767);
            UnaryFunction[] lenses = {new ValueSelector(1, LensOption.BACK), new ValueSelector(1, LensOption.FRONT)};
            LambdaDispatcher q3 = new LambdaDispatcher(9, lenses);
            cc.lensSelector = q3;
            cc.errorCallback = new CallbackWrapper(19, new MultiTypeHolder(7, this));
            PreviewRenderer renderer = (PreviewRenderer) cc.renderer;
            // An IllegalStateException here is a RuntimeException without the matched message or
            // cause, so the catch below rethrows it.
            if (renderer == null) {
                throw new IllegalStateException("CameraRenderer is mandatory.");
            }
            cameraController = new CameraSession((CameraActivity) cc.context, renderer, (FocusView) cc.focusView,
                    (LambdaDispatcher) cc.lensSelector, (PreviewScale) cc.scaleType, (CameraConfig) cc.config,
                    (UnaryFunction) (AbstractFunction) cc.errorCallback, (AppHelper) cc.helper);
        } catch (RuntimeException ex) {
            // Only camera-unavailable errors are swallowed: a message containing "Unknown camera
            // ID" or a CameraAccessException cause. Those are reported, and every other runtime
            // exception propagates out of onCreate.
            final String messageText = ex.getMessage();
            cameraResourcesNotAvailable =
                    (messageText != null && messageText.contains("Unknown camera ID"))
                            || ex.getCause() instanceof CameraAccessException;
            if (!cameraResourcesNotAvailable) {
                throw ex;
            } else {
                errorLogger.report(ex);
            }
        }
        // Without a session the system camera takes over, and the rest of onCreate, including all
        // button listeners, is skipped.
        if (cameraController == null) {
            launchSystemCamera();
            return;
        }
        //capture button
        captureButton.setOnClickListener(new CameraClickListener(this, 4));
        //display camera switch button if a front camera is available
        final boolean displayCameraSwitchButton =
                new ValueSelector(1, LensOption.FRONT).test(cameraController.deviceManager.cameras) != null;
        cameraSwitchButton.setVisibility(displayCameraSwitchButton ? View.VISIBLE : View.GONE);
        if (displayCameraSwitchButton) {
            cameraSwitchButton.setOnClickListener(new CameraClickListener(this, 3));
        }
        //torch switch button
        torchSwitch.setOnClickListener(new CameraClickListener(this, 2));
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomChangeListener(DEFAULT_INT, this));
        //display the camera / the result image depending to the saved state
        if (cameraActive) {
            showCaptureUi();
        } else if (!cameraActive && currentImagePath != null) {
            showResultUi();
            resultImage.setImageURI(Uri.fromFile(new File(currentImagePath)));
        } else {
            showCaptureUi();
        }
        // Flips the restored torchOn and sends the matching flash mode to the session; on a fresh
        // start it turns false into true and sends flash ON.
        toggleTorch();
        //display accept/reject buttons
        rejectButton.setOnClickListener(new CameraClickListener(this, 0));
        acceptButton.setOnClickListener(new CameraClickListener(this, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(cameraActiveKey, cameraActive);
        outState.putBoolean(torchKey, torchOn);
        outState.putString(currentImagePathKey, currentImagePath);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            if (!permissionRequested) {
                requestCameraPermission();
                permissionRequested = true;
            }
        } else {
            if (!permissionRequested) {
                requestCameraPermission();
            }
            permissionRequested = !getIntent().getBooleanExtra("com.brarolor.audiostatusmaker.extra_use_camera", true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (cameraController != null) {
            cameraController.operationExecutor.submit(new Operation(new SessionOperation(cameraController, 12, 0.0F), true));
        }
        zoomSeekBar.setProgress(0);
        if (cameraController != null) {
            cameraController.stop();
        }
    }
}
