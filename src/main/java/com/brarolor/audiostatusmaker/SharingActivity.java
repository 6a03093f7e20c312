/*
 * Shows a saved or shared status with a preview and a horizontal list of share targets. onCreate
 * reads the status URI, preview image, status type and action from the intent extras, and finishes
 * after a crash report if type or action is missing. The toolbar is tinted white. Video previews
 * are handed to a single-thread executor, while image previews load through Glide into a
 * PreviewLoadListener. accept(int), the IntListener callback, shares the status to the chosen
 * target, keeps AppConfig.shareInProgress up to date and logs the result. The executor is shut
 * down in onDestroy.
 */
package com.brarolor.audiostatusmaker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionClickListener;
import app.core.AnalyticsEvents;
import app.core.AppConfig;
import app.core.AudioPickerContext;
import app.core.CrashReporter;
import app.core.MediaUtils2;
import app.core.FontListAdapter;
import app.core.IntListener;
import app.core.LoggerRegistry;
import app.core.PermissionUtil;
import app.core.PreviewLoadListener;
import app.core.TaskRunnable2;
import com.bumptech.glide.RequestBuilder;
import app.core.SignatureVerifier;
import app.core.StatusType;
import app.core.ViewUtils;

public class SharingActivity extends AudioPickerContext implements IntListener {
    public static final int DEFAULT_ACTION = 0;
    /**
     * Holds an Action ordinal plus one: SHARING is 1 and SAVING is 2. The default of
     * DEFAULT_ACTION + 1 therefore means SHARING until the extras are read.
     */
    public int action = DEFAULT_ACTION + 1;
    public StatusType statusType;
    public Uri statusUri;
    public ImageView previewImage;
    public Uri previewUri;
    public MaterialToolbar toolbar;
    public ImageButton playButton;
    public FrameLayout previewFrame;
    public TextView titleText;
    public Button doneButton;
    public FontListAdapter shareAdapter;
    public RecyclerView socialMediaList;
    /**
     * A single worker thread, so preview tasks run one at a time in submission order. It is shut
     * down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        LoggerRegistry.attach(this);

        previewImage = findViewById(R.id.previewImage);
        toolbar = findViewById(R.id.toolbar);
        playButton = findViewById(R.id.playIcon);
        previewFrame = findViewById(R.id.previewFrame);
        titleText = findViewById(R.id.titleText);
        doneButton = findViewById(R.id.doneButton);
        shareAdapter = new FontListAdapter(this, false);
        socialMediaList = findViewById(R.id.socialMediaRecyclerView);
        socialMediaList.setAdapter(shareAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false
        );
        socialMediaList.setLayoutManager(layoutManager);

        Intent intent = getIntent();

        if (intent != null) {
            statusUri = intent.getParcelableExtra("extra_status_uri");
            previewUri = intent.getParcelableExtra("extra_status_preview_image");
            String statusTypeExtra = intent.getStringExtra("extra_status_type");
            String sharingActionExtra = intent.getStringExtra("extra_action");
            // The report names only whether each extra was present. For example, a missing action
            // gives "type=true action=false". The activity then finishes before any view setup.
            if (statusTypeExtra == null || sharingActionExtra == null) {
                String msg =
                        "SharingActivity started without extras: type="
                                + (statusTypeExtra != null) +
                                " action="
                                + (sharingActionExtra != null);
                CrashReporter.getInstance()
                        .recordException(
                                new IllegalStateException(msg));
                finish();
                return;
            }
            // valueOf needs the extra to match a constant name exactly, including case. Example:
            // "SAVING" has ordinal 1, so action becomes 2.
            statusType = StatusType.valueOf(statusTypeExtra);
            action = Action.valueOf(sharingActionExtra).ordinal() + 1;
        }

        setAppBar(toolbar);

        // The overflow icon is tinted here only when the signature check passes.
        if (SignatureVerifier.isVerified(this)) {
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }

        PermissionUtil actionBar = getAppBar();
        actionBar.setHomeAsUpEnabled(true);
        SpannableString title =
                new SpannableString(getString
                        (R.string.template_activity_label));

        // With dip set to true, the size is 25 density-independent pixels, applied across the
        // whole label.
        title.setSpan(new AbsoluteSizeSpan(
                25,
                true
        ), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitleText("");

        // getDrawable can return null, so the tint is applied only when an icon was found. The up
        // indicator is set either way.
        Drawable backIcon = getDrawable(R.drawable.ph_caret_left);
        if (backIcon != null) {
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        actionBar.setUpIndicator(backIcon);

        // Only SAVING (encoded as 2) changes the heading. SHARING keeps the title from the layout.
        if (action == Action.SAVING.ordinal() + 1) {
            titleText.setText(R.string.sharing_activity_saving_title);
        }

        // Tints the overflow icon again, this time whether or not the signature check passed.
        Drawable menuIcon = toolbar.getOverflowIcon();
        if (menuIcon != null) {
            menuIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        // VIDEO and IMAGE_VIDEO send statusUri to the background executor and show the play icon.
        // IMAGE loads previewUri through Glide and hides the play icon.
        switch (statusType) {
            case VIDEO:
            case IMAGE_VIDEO:
                executor.execute(new TaskRunnable2(
                        this,
                        0, statusUri));
                playButton.setVisibility(View.VISIBLE);
                break;
            case IMAGE:
                RequestBuilder<Drawable> request = Glide.with(previewImage.getContext()).asDrawable()
                        .load(previewUri);
                request.into(new PreviewLoadListener(this)
                );
                playButton.setVisibility(View.GONE);
                break;
        }

        // The same listener class serves both buttons: index 0 is the play button and index 1 is
        // the done button.
        playButton.setOnClickListener(new ActionClickListener(this, 0));

        doneButton.setOnClickListener(new ActionClickListener(this, 1));

    }

    /**
     * Shares the status to the social media platform at the given index.
     */
    @Override
    public final void accept(int macroMediaOffset) {
        // shareInProgress is set before the share attempt. It is cleared when shareToApp returns
        // false or throws, and stays true after a successful share.
        try {
            AppConfig.shareInProgress = true;
            boolean success = MediaUtils2.shareToApp(
                    this,
                    statusUri,
                    68,
                    this,
                    macroMediaOffset,
                    null
            );
            if (!success) {
                AppConfig.shareInProgress = false;
                return;
            }
            // Index 0 logs a null platform name; any other index is mapped to a name through
            // ViewUtils.platformName.
            AnalyticsEvents.logShare(
                    this,
                    macroMediaOffset != 0
                            ? ViewUtils.platformName(
                            macroMediaOffset
                    )
                            : null,
                    false,
                    null
            );
        } catch (Exception e) {
            AppConfig.shareInProgress = false;
            String errorMessage = getString(R.string.edit_status_status_share_error);
            AnalyticsEvents.logError(this, "generic", "unkeyed");
            showErrorDialog(errorMessage, false);
            CrashReporter.getInstance().recordException(e);
        }
    }

    public enum Action {
        SHARING, SAVING
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops the executor from accepting new tasks; a task that is already queued or
        // running still completes.
        executor.shutdown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system Back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_export) {
            System.out.println();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the signature check passes, but true is returned in every
        // case.
        if (SignatureVerifier.isVerified(this)) {
            getMenuInflater().inflate(R.menu.sharing_activity_menu, menu);
        }
        return true;
    }
}
