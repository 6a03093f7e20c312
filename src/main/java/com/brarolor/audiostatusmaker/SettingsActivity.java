/*
 * Shows the app's settings screen: contact, rating, sharing, about, concern, premium, restore,
 * privacy and notification options, plus an optional banner ad. onCreate binds views, wiring a
 * click listener to each entry point and null-checking the optional ones. onResume re-syncs the
 * notification switch and the free or premium hero banner, since either can change while the
 * screen is away. A result for request 51 either moves a newly premium user to the editor or
 * refreshes the hero.
 */
package com.brarolor.audiostatusmaker;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import app.core.SuspendUtils;
import app.core.AppHelpers;
import app.core.AppConfig;
import app.core.LoggerRegistry;
import app.core.HashFunctions;
import app.core.BannerAdView;
import app.core.SettingsActionListener;
import app.core.SettingsClickListener;
import app.core.BannerAdListener;
import app.core.CallbackAdapter2;
import app.core.SwitchTask;
import app.core.AudioPickerContext;
import app.core.PermissionUtil;
import app.core.StartupInitializer;
import app.core.NotificationDelegateUtils;

public class SettingsActivity extends AudioPickerContext {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * Mutually exclusive banners, switched by updateHeroVisibility from MyApplication.premiumUser.
     */
    public LinearLayout heroFree, heroPremium;

    public LinearLayout enquiriesLayout, notificationsLayout, privacyPolicyLayout;
    public TextView rateUsText, getPremiumText, versionText;
    public SwitchMaterial notificationsSwitch;
    public android.view.View tellFriendView, aboutView, reportConcernView;
    public android.widget.TextView restoreText;
    public BannerAdView adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        int currentApiVersion = Build.VERSION.SDK_INT;
        // Edge-to-edge layout is used on API 30 and above, or below 30 when StartupInitializer
        // enables it. Content then draws under transparent system bars.
        if (currentApiVersion >= Build.VERSION_CODES.R
                || StartupInitializer.isEdgeToEdgePre30Enabled(this)) {
            HashFunctions.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            // This check matters only in the pre-30 case, because every API 30+ device already
            // passes it.
            if (currentApiVersion >= Build.VERSION_CODES.Q) {
                NotificationDelegateUtils.applyNavigationBarStyle(getWindow());
            }
            LoggerRegistry.register(this);
        }

        // Views used without null checks below must exist in activity_settings. The restore,
        // concern, privacy and notification views are checked before use.
        enquiriesLayout = findViewById(R.id.lyt_enquiries);
        rateUsText = findViewById(R.id.txt_rate_us);
        tellFriendView = findViewById(R.id.txt_tell_a_friend);
        aboutView = findViewById(R.id.txt_about);
        reportConcernView = findViewById(R.id.txt_report_concern);
        getPremiumText = findViewById(R.id.txt_get_premium);
        versionText = findViewById(R.id.txt_version);
        restoreText = findViewById(R.id.txt_restore);
        privacyPolicyLayout = findViewById(R.id.txt_privacy_policy);
        
        heroFree = findViewById(R.id.hero_free);
        heroPremium = findViewById(R.id.hero_premium);

        notificationsLayout = findViewById(R.id.lyt_notifications);
        notificationsSwitch = findViewById(R.id.switch_notifications);
        
        adContainer = findViewById(R.id.ad_container_view);

        // The switch state is set before the row listener is attached, so it shows the current
        // setting right away.
        if (notificationsLayout != null && notificationsSwitch != null) {
            syncNotificationSwitch();
            notificationsLayout.setOnClickListener(new SettingsActionListener(this, 2));
        }

        // When ads are not allowed, both the container and its divider are hidden, so no empty gap
        // remains.
        if (MyApplication.checkAdsAllowed()) {
            adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setOnPaidEventListener(new CallbackAdapter2(22, this));
            adView.setAdListener(new BannerAdListener(this, 1));
            adContainer.addView(adView);
            adContainer.post(new SwitchTask(26, this));
        } else {
            adContainer.setVisibility(View.GONE);
            View divider = findViewById(R.id.ad_divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }

        // Each entry gets a SettingsClickListener distinguished by index 0 to 5. Restore, privacy
        // and notifications use SettingsActionListener with indices 0 to 2.
        enquiriesLayout.setOnClickListener(new SettingsClickListener(this, 0));

        rateUsText.setOnClickListener(new SettingsClickListener(this, 1));

        tellFriendView.setOnClickListener(new SettingsClickListener(this, 2));

        aboutView.setOnClickListener(new SettingsClickListener(this, 3));

        if (reportConcernView != null) {
            reportConcernView.setOnClickListener(new SettingsClickListener(this, 4));
        }

        getPremiumText.setOnClickListener(new SettingsClickListener(this, 5));

        if (restoreText != null) {
            restoreText.setOnClickListener(new SettingsActionListener(this, 0));
        }

        if (privacyPolicyLayout != null) {
            privacyPolicyLayout.setOnClickListener(new SettingsActionListener(this, 1));
        }

        updateHeroVisibility();
        
        // The version label is formatted from the literal "3.0.3", not read from package info.
        versionText.setText(getString(R.string.version_text, "3.0.3"));

        PermissionUtil actionBar = getAppBar();
        if (actionBar != null) {
            actionBar.setTitleRes(R.string.settings_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            // Zero elevation removes the shadow below the action bar.
            actionBar.setElevation(0.0F);
        }
    }

    /**
     * With premium, only heroPremium is visible; without it, only heroFree. Each view is
     * null-checked because the layout may lack it.
     */
    public final void updateHeroVisibility() {
        boolean isPremium = MyApplication.premiumUser;
        if (heroFree != null) heroFree.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        if (heroPremium != null) heroPremium.setVisibility(isPremium ? View.VISIBLE : View.GONE);
    }

    public final Intent buildStoreIntent(String baseUri) {
        AppConfig.openingExternalActivity = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUri + "?id=" + getPackageName()));
        // NO_HISTORY keeps the opened screen off the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    public final void syncNotificationSwitch() {
        if (notificationsSwitch == null) {
            return;
        }

        boolean hasPermission = AppHelpers.areNotificationsEnabled(this);
        // The switch is on only when the app's notifications are enabled and the stored setting is
        // also on. If either is false it shows off.
        boolean hasGlobalEnabled = hasPermission && SuspendUtils.isNotificationSettingEnabled(this);
        notificationsSwitch.setChecked(hasGlobalEnabled);
    }

    @Override
    public final void onActivityResult(
        int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the user is premium after request 51, the editor opens and this screen closes.
        // Otherwise only the hero banner is refreshed.
        if (requestCode == 51) {
            if (MyApplication.premiumUser) {
                Intent intent = new Intent(this, EditStatusActivity.class);
                startActivity(intent);
                finish();
            } else {
                updateHeroVisibility();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Permission or premium status can change while the user is elsewhere, so both are
        // refreshed on every resume.
        syncNotificationSwitch();
        updateHeroVisibility();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before super.onDestroy and then cleared, so later null checks skip
        // it.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

}
