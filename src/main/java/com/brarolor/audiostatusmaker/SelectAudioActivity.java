/*
 * Lets the user pick an audio clip in three ways, browsing tabbed lists, choosing a file through
 * the system picker, or recording one, and returns it to the caller as an activity result. Extras
 * are path, extension and MIME type, or a content uri for the picker path. onCreate builds the
 * toolbar, tabs, view model and optional banner ad. openFilePicker and openRecorder first check
 * their permission. If it is missing, they start a PermissionRequestTask whose outcome comes back
 * through onRequestPermissionsResult to onPermissionsGranted, which calls the same opener again,
 * or to onPermissionsDenied. Sub-activity results arrive in onActivityResult, which sets this
 * activity's result and finishes.
 */
package com.brarolor.audiostatusmaker;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityResultListener;
import app.core.AnalyticsEvents;
import app.core.AppConfig;
import app.core.AppHelpers;
import app.core.AudioItem;
import app.core.AudioPagerAdapter;
import app.core.AudioPickerContext;
import app.core.AudioViewModel;
import app.core.BannerAdListener;
import app.core.BannerAdView;
import app.core.CallbackAdapter2;
import app.core.ClassRef;
import app.core.ClassRefs;
import app.core.ErrorReporter;
import app.core.LoggerRegistry;
import app.core.ModelExtras;
import app.core.ModelFactory;
import app.core.ModelProvider;
import app.core.ModelStore;
import app.core.NotificationDelegateUtils;
import app.core.PermissionHelper;
import app.core.PermissionHost;
import app.core.PermissionRequestTask;
import app.core.PermissionCallbacks;
import app.core.PermissionUtil;
import app.core.RationaleDialog;
import app.core.SelectAudioClickListener;
import app.core.StringUtils;
import app.core.SwitchTask;
import app.core.TabMediator;

public class SelectAudioActivity extends AudioPickerContext
        implements PermissionCallbacks, ActivityResultListener {

    /**
     * Banner ad, created only when ads are allowed. It is otherwise null, and is set back to null
     * in onDestroy, so every lifecycle method checks it before use.
     */
    public BannerAdView adView;

    /**
     * Singleton reporter, passed to StringUtils.report when a recording comes back without a path.
     */
    public ErrorReporter helper;

    /**
     * Tappable sections; each gets a SelectAudioClickListener told apart by index 0 or 1.
     */
    public View filesSection, recordSection;

    public FrameLayout adContainer;

    /**
     * Shared audio list model. onResume reloads it whenever storage permission is held.
     */
    public AudioViewModel viewModel;

    public static final int NO_REQUEST_CODE = 0;
    // The result extras: the picked file's uri (from the file picker), or its path, extension
    // and MIME type.
    public static final String EXTRA_AUDIO_URI = "com.sampleapps.audiostatusmaker.pickFromFilesUri";
    public static final String EXTRA_AUDIO_PATH = "com.sampleapps.audiostatusmaker.filePath";
    public static final String EXTRA_EXTENSION = "com.sampleapps.audiostatusmaker.filePathExtension";
    public static final String EXTRA_MIME_TYPE = "com.sampleapps.audiostatusmaker.mimeTypeExtension";

    /**
     * Codes 1 and 145 are matched in onActivityResult, and 4 and 129 in the permission callbacks.
     * Within each pair the values must stay distinct, or one flow's result would be handled as the
     * other's.
     */
    private static final int REQUEST_CODE_SELECT_FILES = 1;
    private static final int REQUEST_CODE_RECORD_AUDIO = 145;
    private static final int PERMISSION_REQUEST_READ_STORAGE = 4;
    private static final int PERMISSION_REQUEST_RECORD_AUDIO = 129;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use the new layout
        setContentView(R.layout.new_select_audio_activity);

        helper = ErrorReporter.getInstance();

        // Log analytics event for screen view
        AnalyticsEvents.logScreenView(this, "select_audio_activity");

        // Make status bar and navigation bar black
        int currentApiVersion = Build.VERSION.SDK_INT;
        Window window = getWindow();
        // Clearing translucency and enabling system-bar backgrounds is needed for the two
        // setXxxBarColor calls below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(R.color.black));
        window.setNavigationBarColor(getColor(R.color.black));
        // The extra bar styling is applied only on API 29 and above. Older devices keep just the
        // black colors set above.
        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            NotificationDelegateUtils.applyStatusBarStyle(window);
            NotificationDelegateUtils.applyNavigationBarStyle(window);
        }

        // Force black background
        View contentView = findViewById(android.R.id.content);
        // Fully opaque black (alpha 0xFF), so no theme background shows behind the content.
        contentView.setBackgroundColor(0xFF000000);

        LoggerRegistry.register(this);

        // Set up the toolbar
        MaterialToolbar toolbar = findViewById(R.id.top_app_bar);
        setSupportActionBar(toolbar);
        
        // Customize action bar title
        SpannableString s = new SpannableString(getString(R.string.select_audio_activity_label));
        // The true flag makes 25 a dip size. Both spans cover the whole title, from index 0 to its
        // length.
        s.setSpan(new AbsoluteSizeSpan(25, true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(android.graphics.Color.WHITE), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Drawable upArrow = getDrawable(R.drawable.ph_caret_left);
        if (upArrow != null) {
            final int newColor = android.graphics.Color.WHITE;
            // mutate() gives this drawable its own state, so the white filter does not tint other
            // uses of the same resource.
            upArrow = upArrow.mutate();
            upArrow.setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
        }
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        filesSection = findViewById(R.id.filesSection);
        recordSection = findViewById(R.id.recordSection);
        
        filesSection.setOnClickListener(new SelectAudioClickListener(this, 0));
        recordSection.setOnClickListener(new SelectAudioClickListener(this, 1));

        adContainer = findViewById(R.id.ad_container_view);
        
        // Obtain the view model through the activity's store and factory
        ModelStore store = getViewModelStore();
        ModelFactory factory = getDefaultViewModelProviderFactory();
        ModelExtras extras = getDefaultViewModelCreationExtras();
        // Store, factory and creation extras all come from this activity, so the model's lifetime
        // follows the activity's store.
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef viewModelClass = ClassRefs.of(AudioViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        // A class with no qualified name cannot form a key, so it is rejected before any lookup.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed default-key prefix plus the class name, so every lookup for
        // AudioViewModel in this store uses the same key.
        viewModel = (AudioViewModel) provider.get(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // Set up ViewPager2 and TabLayout
        TabLayout tabLayout = findViewById(R.id.audioTabLayout);
        ViewPager2 viewPager = findViewById(R.id.audioViewPager);

        // Set up the ViewPager2 adapter
        AudioPagerAdapter adapter = new AudioPagerAdapter(getSupportFragmentManager(), lifecycleRegistry);
        viewPager.setAdapter(adapter);

        // Connect TabLayout to ViewPager2
        String[] titles = {getString(R.string.audio_tab_songs), getString(R.string.audio_tab_artists), 
                          getString(R.string.audio_tab_albums), getString(R.string.audio_tab_folders)};
        new TabMediator(tabLayout, viewPager, true, 
            new CallbackAdapter2(20, titles))
                .attach();

        // When ads are not allowed, the container is hidden so it takes no space. When they are,
        // the banner is added and wired to paid-event and ad listeners.
        if (MyApplication.checkAdsAllowed()) {
            adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setOnPaidEventListener(new CallbackAdapter2(19, this));
            adView.setAdListener(new BannerAdListener(this, 0));
            adContainer.addView(adView);
            // post defers this task until the container is attached and the queue reaches it,
            // rather than running it inside onCreate.
            adContainer.post(new SwitchTask(21, this));
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the recorder once RECORD_AUDIO is held. Otherwise it asks for the permission, and a
     * later grant calls this method again.
     */
    public final void openRecorder() {
        boolean isConsentGranted = PermissionUtil.hasPermissions(this,
                Manifest.permission.RECORD_AUDIO);

        if (isConsentGranted) {
            // Below API 30 the older RecordActivity is used, otherwise RecordActivityAPI30. Both
            // share code 145, so onActivityResult treats them alike.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Intent recordAudioIntent = new Intent(this, RecordActivity.class);
                startActivityForResult(recordAudioIntent, REQUEST_CODE_RECORD_AUDIO);
            } else {
                Intent intent = new Intent(this, RecordActivityAPI30.class);
                startActivityForResult(intent, REQUEST_CODE_RECORD_AUDIO);
            }
        } else {
            String[] perms = {Manifest.permission.RECORD_AUDIO};
            PermissionHost host = PermissionHost.of(this);
            String rationaleText = host.getContext().getString(R.string.record_audio_rationale);
            // A null rationale falls back to the generic rationale_ask text. The buttons use the
            // platform OK and Cancel labels.
            String rationale = rationaleText == null
                    ? host.getContext().getString(R.string.rationale_ask) : rationaleText;
            String positive = host.getContext().getString(android.R.string.ok);
            String negative = host.getContext().getString(android.R.string.cancel);
            PermissionUtil.requestPermissions(new PermissionRequestTask(host, perms,
                    PERMISSION_REQUEST_RECORD_AUDIO, rationale, positive, negative));
        }
    }

    public final void openFilePicker() {
        if (PermissionHelper.hasStoragePermission(this)) {
            Intent filesPickerIntent = new Intent();
            filesPickerIntent.setType("audio/*");
            filesPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(filesPickerIntent,
                    getString(R.string.select_audio_intent_title)), REQUEST_CODE_SELECT_FILES);
        } else {
            String[] perms = PermissionHelper.getStoragePermissions();
            PermissionHost host = PermissionHost.of(this);
            String rationaleText = host.getContext().getString(R.string.read_storage_rationale);
            String rationale = rationaleText == null
                    ? host.getContext().getString(R.string.rationale_ask) : rationaleText;
            String positive = host.getContext().getString(android.R.string.ok);
            String negative = host.getContext().getString(android.R.string.cancel);
            PermissionUtil.requestPermissions(new PermissionRequestTask(host, perms,
                    PERMISSION_REQUEST_READ_STORAGE, rationale, positive, negative));
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED. The toolbar
        // up button takes this same path.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled picker or recorder leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_FILES:
                    // The chosen content uri is passed on unchanged under the pickFromFilesUri
                    // key. No path or extension is resolved here.
                    Uri selectedMediaUri = data.getData();
                    Intent result = new Intent();
                    result.putExtra("com.sampleapps.audiostatusmaker.pickFromFilesUri", selectedMediaUri);
                    setResult(RESULT_OK, result);
                    finish();
                    break;
                case REQUEST_CODE_RECORD_AUDIO:
                    // When the recorder returns no extras at all, no result is set and the
                    // activity stays open.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String recordingPath = (String) extras.get("com.sampleapps.audiostatusmaker.extra_recording_result");
                        if (recordingPath != null) {
                            // Use the file's extension, falling back to m4a
                            int dotIndex = recordingPath.lastIndexOf('.');
                            String extension;
                            if (dotIndex != -1 && dotIndex < recordingPath.length() - 1) {
                                extension = recordingPath.substring(dotIndex + 1).toLowerCase();
                            } else {
                                extension = "m4a";
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("com.sampleapps.audiostatusmaker.filePath", recordingPath);
                            returnIntent.putExtra("com.sampleapps.audiostatusmaker.filePathExtension", extension);
                            // The extension string is also sent as the MIME-type extra, whereas
                            // returnSelectedAudio sends the item's own mimeType.
                            returnIntent.putExtra("com.sampleapps.audiostatusmaker.mimeTypeExtension", extension);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        } else {
                            // A recording without a path is reported to the caller as cancelled.
                            // The report is sent after finish() is requested.
                            setResult(RESULT_CANCELED, new Intent());
                            finish();
                            StringUtils.report("Recording path is null", helper);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Called when an item is chosen from the tab lists. It logs the "media_store" source and
     * returns the item's path, extension and MIME type before closing.
     */
    public final void returnSelectedAudio(AudioItem audioItem) {
        // Log the selection source
        AnalyticsEvents.logSelectMedia(this, "media_store");

        Intent result = new Intent();
        result.putExtra("com.sampleapps.audiostatusmaker.filePath", audioItem.path);
        result.putExtra("com.sampleapps.audiostatusmaker.filePathExtension", audioItem.extension);
        result.putExtra("com.sampleapps.audiostatusmaker.mimeTypeExtension", audioItem.mimeType);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework handling, results are passed to PermissionUtil with this activity as
        // the PermissionCallbacks, which leads to onPermissionsGranted or onPermissionsDenied.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Refresh file list when returning to the activity
        if (viewModel != null && PermissionHelper.hasStoragePermission(this)) {
            viewModel.loadAudio(this);
        }
    }

    @Override
    public final void onPause() {

        // The ad is paused before super.onPause, mirroring onResume, where it resumes after super.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            // Nulling after destroy stops any later callback from touching a destroyed ad.
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList<String> perms) {
        // Successful grants clear the stored denied counts for these permissions.
        AppHelpers.resetDeniedCounts(this, perms);

        switch (requestCode) {
            case PERMISSION_REQUEST_RECORD_AUDIO:
                // Calling the opener again re-checks the permission and now takes the open branch.
                openRecorder();
                break;
            case PERMISSION_REQUEST_READ_STORAGE:
                openFilePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denied counts are incremented per permission, and the event is logged under "audio".
        AppHelpers.incrementDeniedCounts(this, perms);

        AnalyticsEvents.logPermissionDenied(this, "audio");

        // When any permission is permanently denied, asking again cannot work, so a settings
        // dialog is shown and the flag marks that an external screen may open.
        if (PermissionHelper.somePermissionPermanentlyDenied(this, perms)) {
            AppConfig.openingExternalActivity = true;
            // TextUtils.isEmpty(null) is true, so each of these four strings comes from resources.
            String rationale = TextUtils.isEmpty(null) ?
                    getString(R.string.rationale_ask_again) :
                    null;
            String title = TextUtils.isEmpty(null) ?
                    getString(R.string.title_settings_dialog) :
                    null;
            String positive = TextUtils.isEmpty(null) ?
                    getString(android.R.string.ok) :
                    null;
            String negative = TextUtils.isEmpty(null) ?
                    getString(android.R.string.cancel) :
                    null;

            RationaleDialog dialog = new RationaleDialog(this, rationale, title, positive, negative, 16061);
            dialog.show();
        } else {
            // When the denial is not permanent, the same permission is requested again. This time
            // the negative button carries the denial explanation, and OK uses alert_ok_button,
            // with platform defaults if either is null.
            switch (requestCode) {
                case PERMISSION_REQUEST_READ_STORAGE: {
                    String[] storagePerms = PermissionHelper.getStoragePermissions();
                    PermissionHost host = PermissionHost.of(this);
                    String rationaleText = host.getContext().getString(R.string.read_storage_rationale);
                    String denialText = getString(R.string.select_audio_permission_denial);
                    String okText = host.getContext().getString(R.string.alert_ok_button);
                    String rationale = rationaleText == null
                            ? host.getContext().getString(R.string.rationale_ask) : rationaleText;
                    String positive = okText == null ? host.getContext().getString(android.R.string.ok) : okText;
                    String negative = denialText == null
                            ? host.getContext().getString(android.R.string.cancel) : denialText;
                    PermissionUtil.requestPermissions(new PermissionRequestTask(host, storagePerms,
                            PERMISSION_REQUEST_READ_STORAGE, rationale, positive, negative));
                    break;
                }

                case PERMISSION_REQUEST_RECORD_AUDIO: {
                    String[] recordPerms = {Manifest.permission.RECORD_AUDIO};
                    PermissionHost host = PermissionHost.of(this);
                    String rationaleText = host.getContext().getString(R.string.record_audio_rationale);
                    String denialText = getString(R.string.select_audio_permission_denial);
                    String okText = host.getContext().getString(R.string.alert_ok_button);
                    String rationale = rationaleText == null
                            ? host.getContext().getString(R.string.rationale_ask) : rationaleText;
                    String positive = okText == null ? host.getContext().getString(android.R.string.ok) : okText;
                    String negative = denialText == null
                            ? host.getContext().getString(android.R.string.cancel) : denialText;
                    PermissionUtil.requestPermissions(new PermissionRequestTask(host, recordPerms,
                            PERMISSION_REQUEST_RECORD_AUDIO, rationale, positive, negative));
                    break;
                }
            }
        }
    }
}
