/*
 * Shows a blocking update screen while ForceUpdateGate reports that a forced update is required,
 * and closes it otherwise. onCreate colours both system bars and picks an insets controller by API
 * level. It then either finishes at once, logging the open on a fresh creation, or logs that the
 * prompt was shown and wires two buttons and a back callback. onResume repeats the gate check on
 * every return to the foreground.
 */
package com.brarolor.audiostatusmaker;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.AudioPickerContext;
import app.core.BasicInsetsController;
import app.core.CrashReporter;
import app.core.ForceUpdateBackCallback;
import app.core.ForceUpdateClickListener;
import app.core.ForceUpdateGate;
import app.core.InsetsControllerApi26;
import app.core.InsetsControllerApi35;
import app.core.InsetsControllerImpl;
import app.core.MediaScanner;
import app.core.SoftKeyboardController;

/**
 * Full-screen update wall. It closes itself whenever a forced update is no longer required.
 */
public class ForceUpdateActivity extends AudioPickerContext {

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        int bg = getColor(R.color.compose_host_bg);
        getWindow().setStatusBarColor(bg);
        getWindow().setNavigationBarColor(bg);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftKeyboardController keyboardController = new SoftKeyboardController(decorView);
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerImpl insetsController;
        // The controller is picked by SDK level at thresholds 35, 30 and 26. The last argument is
        // 1 from API 30 up and 0 below. For example, API 31 gets a BasicInsetsController with 1,
        // and API 28 gets an InsetsControllerApi26 with 0.
        if (sdk >= 35) {
            insetsController = new InsetsControllerApi35(window, keyboardController, 1);
        } else if (sdk >= 30) {
            insetsController = new BasicInsetsController(window, keyboardController, 1);
        } else if (sdk >= 26) {
            insetsController = new InsetsControllerApi26(window, keyboardController, 0);
        } else {
            insetsController = new BasicInsetsController(window, keyboardController, 0);
        }
        // Light icons on both system bars.
        insetsController.setLightStatusBars(false);
        insetsController.setLightNavigationBars(false);

        if (!ForceUpdateGate.isForceUpdateRequired(this)) {

            // Only a fresh creation is reported, not a restore from saved state. Either way the
            // screen finishes below.
            if (savedInstanceState == null) {
                Intent openingIntent = getIntent();
                // Swallowed throughout: an open already rejected must still finish below.
                try {
                    CrashReporter crashLogger = CrashReporter.getInstance();
                    String intentDump = openingIntent != null ? openingIntent.toString() : "null";
                    // Adds the Remote Config flag, the gate's minimum version and the opening
                    // intent to the message, so the report shows why the open was not needed.
                    String detail = "flag=" + FirebaseRemoteConfig.getInstance().getBoolean("force_update_required")
                            + " min=" + ForceUpdateGate.currentMinVersion()
                            + " intent=" + intentDump;
                    crashLogger.log("force-update wall opened but not required: " + detail);
                    // The static flag limits the recorded exception to one per process until
                    // something clears it. The breadcrumb log above is written on every such open.
                    if (!ForceUpdateGate.unexpectedOpenLogged) {
                        ForceUpdateGate.unexpectedOpenLogged = true;
                        crashLogger.recordException(
                                new IllegalStateException("Force-update wall opened while not required: " + detail));
                    }
                } catch (Exception e) {
                    // report path is best-effort
                }
            }

            // Returning right after finish skips the button and back-callback wiring for a screen
            // that is already closing.
            finish();
            return;
        }

        // A config-change recreate of an already-shown wall is not logged again.
        if (savedInstanceState == null) {
            MediaScanner.logForceUpdatePrompt(this, "shown", ForceUpdateGate.currentMinVersion());
        }

        // Both buttons share ForceUpdateClickListener and are told apart by the second argument: 0
        // for the update button, 1 for the close button.
        findViewById(R.id.forceUpdateButton).setOnClickListener(new ForceUpdateClickListener(this, 0));

        findViewById(R.id.forceUpdateClose).setOnClickListener(new ForceUpdateClickListener(this, 1));

        // The callback is registered with this activity as its owner, so back presses on this
        // screen go to ForceUpdateBackCallback.
        getBackDispatcher().addCallback(this, new ForceUpdateBackCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-checked on every resume so the wall closes once the update is no longer required.
        if (!ForceUpdateGate.isForceUpdateRequired(this)) {
            finish();
        }
    }
}
