/*
 * Hosts the Compose UI edge to edge. onCreate installs a splash screen, lets content draw behind
 * transparent system bars, and chooses an insets controller by API level to set both bar
 * appearances to non-light. It then attaches a single composable, either to a ComposeView already
 * in the content frame or to a new one whose view-tree owners it ensures before setting it as
 * content. onNewIntent replaces the stored intent.
 */
package com.brarolor.audiostatusmaker.features.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.core.BaseComposeActivity;
import app.core.Checks;
import app.core.ComposableLambda;
import app.core.ComposeLayouts;
import app.core.ComposeView;
import app.core.ContentComposable;
import app.core.HashFunctions;
import app.core.InsetsControllerImpl;
import app.core.SoftKeyboardController;
import app.core.CallbackAdapter2;
import app.core.SplashSupport;
import app.core.SplashSupportApi31;
import app.core.ViewTreeLifecycle;
import app.core.ViewTreeSavedState;
import app.core.ViewTreeViewModelStore;
import app.core.InsetsControllerApi26;
import app.core.InsetsControllerApi35;
import app.core.BasicInsetsController;

public final class ComposeRootActivity extends BaseComposeActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Volatile so a write on one thread is seen by reads on another.
     */
    public volatile boolean ready = false;

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Splash screen support differs from API 31 on
        SplashSupport splash;
        if (Build.VERSION.SDK_INT >= 31) {
            splash = new SplashSupportApi31(this);
        } else {
            splash = new SplashSupport(this);
        }
        // install runs before super.onCreate, and the keep-on-screen condition is set only after
        // it.
        splash.install();
        super.onCreate(savedInstanceState);
        // The condition object is built from the value 10 and this activity, and its answer
        // decides how long the splash stays drawn.
        splash.setKeepOnScreenCondition(new CallbackAdapter2(10, this));
        // Content is laid out under the status and navigation bars, and the transparent colors let
        // it show through them.
        HashFunctions.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftKeyboardController keyboard = new SoftKeyboardController(decorView);
        // API 35 and up gets the API 35 controller; 30 to 34 and below 26 both get the basic
        // controller, with 1 and 0 respectively; 26 to 29 gets the API 26 controller. On SDK 33
        // this gives BasicInsetsController with 1.
        int sdk = Build.VERSION.SDK_INT;
        // Pick the insets controller for the running API level
        InsetsControllerImpl c;
        if (sdk >= 35) {
            c = new InsetsControllerApi35(window, keyboard, 1);
        } else if (sdk >= 30) {
            c = new BasicInsetsController(window, keyboard, 1);
        } else if (sdk >= 26) {
            c = new InsetsControllerApi26(window, keyboard, 0);
        } else {
            c = new BasicInsetsController(window, keyboard, 0);
        }
        c.setLightStatusBars(false);
        c.setLightNavigationBars(false);
        ContentComposable content = new ContentComposable(this, 0);
        ComposableLambda lambda = new ComposableLambda(-1513316197, content, true);
        ViewGroup.LayoutParams params = ComposeLayouts.DEFAULT_LAYOUT_PARAMS;
        // Checking the first child of the content frame lets a repeated onCreate reuse an existing
        // ComposeView instead of stacking a second one.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        // The reuse path returns early, skipping owner setup and setContentView, because that view
        // is already in the hierarchy.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(lambda);
            return;
        }
        ComposeView composeView = new ComposeView(this);
        composeView.setParentCompositionContext(null);
        composeView.setContent(lambda);
        // Make sure the view tree owners are set on the decor view
        View decor = getWindow().getDecorView();
        // The ComposeView finds its lifecycle, ViewModel store and saved-state owners through the
        // view tree. Each is set on the decor before setContentView, and only when absent, so
        // owners already present are kept.
        if (ViewTreeLifecycle.get(decor) == null) {
            ViewTreeLifecycle.set(decor, this);
        }
        if (ViewTreeViewModelStore.get(decor) == null) {
            ViewTreeViewModelStore.set(decor, this);
        }
        if (ViewTreeSavedState.get(decor) == null) {
            ViewTreeSavedState.set(decor, this);
        }
        setContentView(composeView, ComposeLayouts.DEFAULT_LAYOUT_PARAMS);
    }

    /**
     * Storing the new intent makes later getIntent calls return it rather than the one that first
     * launched the activity.
     */
    @Override public final void onNewIntent(Intent intent) {
        Checks.checkNotNullParameter("intent", intent);
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
