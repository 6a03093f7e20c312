/*
 * Runs the status editor: the user builds a picture on a PhotoEditorView from a background plus
 * text, emoji, stickers, filters and an audio-art sticker, may attach an audio clip, and saves or
 * shares it as a PNG or as an MP4 that AudioProcessor makes. Picked files go through
 * FileDownloader into onPickCompleted, then to a waveform fragment whose ready callback fills
 * audioMetadata, audioDuration and hasAudio. Export renders a PNG, adds the watermark unless
 * removed, and ends in onStatusPrepared or onStatusSavedLegacy, where shareAfterSave chooses
 * between the social sheet and a success message. Permission request codes send each grant back to
 * the action that asked.
 */
package com.brarolor.audiostatusmaker.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brarolor.audiostatusmaker.AppOpenManager;
import com.brarolor.audiostatusmaker.BillingDataSource;
import com.brarolor.audiostatusmaker.MimeUtils;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.RecordActivity;
import com.brarolor.audiostatusmaker.RecordActivityAPI30;
import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.SettingsActivity;
import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.brarolor.audiostatusmaker.camera.CameraActivity;

import ext.edit.editor.PhotoEditorView;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.AdConfigurator;
import o.AdError;
import o.AdLoadError;
import o.AdRequest;
import o.AppOpenAdManager;
import o.AppSettingsDialog;
import o.AudioActionListener;
import o.AudioInfoEvent;
import o.AudioMetadata;
import o.AudioProcessor;
import o.AudioSelection;
import o.AudioStickerType;
import o.Background;
import o.BackgroundAdapter;
import app.core.AudioPickerContext;
import app.core.EditStatusHost;
import app.core.BaseDialogFragment;
import o.BitmapLoader;
import o.BitmapSaveCallback;
import o.ColorBackground;
import o.ConfigEvent;
import app.core.CrashReporter;
import app.core.SignatureVerifier;
import o.DrawableBackground;
import o.EditorCallback;
import o.EditorTooltip;
import o.EffectListAdapter;
import o.FileCopyHelper;
import o.FileDownloader;
import o.FileManager;
import o.FileSizeHelper;
import o.FontItem;
import o.ImageCallback;
import o.ImageFileItem;
import o.ImageUriItem;
import o.InAppMessageListener;
import o.InterstitialAd;
import o.InterstitialAdLoadCallback;
import o.InterstitialAdManager;
import o.MediaType;
import o.MetadataDialogFragment;
import o.MimeTypeResolver;
import o.PatternBackground;
import app.core.PermissionHelper;
import o.PermissionRequest;
import app.core.PermissionUtils;
import o.PhotoEditorController;
import o.PhotoFilter;
import o.PickSource;
import o.PickerCallback;
import o.PremiumEvent;
import o.PremiumSettings;
import o.RateUsState;
import o.RateUsTrigger;
import o.RemoveWatermarkAd;
import o.RemoveWatermarkAdLoadCallback;
import o.ResultCallback;
import o.ReviewManager;
import o.ReviewManagerFactory;
import o.ReviewTask;
import o.SaveOptions;
import o.SaveRequest;
import o.ShareHelper;
import o.ShareTarget;
import o.SocialMediaAdapter;
import o.StatusActionListener;
import o.StatusSettingsFragment;
import o.StickerListener;
import o.StoragePermissionHelper;
import o.ToolType;
import o.ToolsAdapter;
import o.TooltipClosePolicy;
import androidx.transition.TransitionManager;
import o.TutorialBuilder;
import o.TutorialDismissListener;
import o.TutorialSequence;
import o.WatermarkRewardInfo;
import o.WaveformDialogFragment;
import o.WaveformFragment;
import o.n81;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

/**
 * One activity is the listener for every fragment, sheet, ad loader, picker and editor callback of
 * the screen, so each feature keeps its state in the fields below rather than in its own object.
 * hideLoadingDialog is overridden further down and still calls the superclass version, so the
 * superclass's loading dialog and this class's progress dialog always close together.
 */
public class EditStatusActivity extends AudioPickerContext implements EditorCallback, EditStatusHost, ImageOptionsFragment.ImageSelectListener,
        View.OnClickListener, ToolsFragment.ToolItemClickListener, EmojiFragment.EmojiListener,
        StickerFragment.StickerPickedListener, ToolsAdapter.ToolActionListener, MetadataDialogFragment.MetadataListener,
        AudioActionListener, StatusActionListener, PermissionHelper.PermissionCallback, WaveformFragment.WaveformListener,
        WaveformDialogFragment.WaveformDialogListener, MediaPlayer.OnCompletionListener, SocialMediaAdapter.SocialListener,
        AdConfigurator.AdListener, StatusSettingsFragment.SettingsListener, PickerCallback,
        AppOpenAdManager.AppOpenListener, InterstitialAdManager.InterstitialListener, InAppMessageListener.MessageCallback,
        app.core.EditorHost, app.core.TextStyleListener, app.core.TransformBottomSheetListener,
        app.core.OnEmojiSelectedListener, app.core.OptionListener, app.core.FontPickerHost,
        app.core.FilterListener, app.core.BackgroundBottomSheetListener {
    public static final String TAG = EditStatusActivity.class.getSimpleName();
    /**
     * The full-screen waveform variant; after its audio is ready, its selection becomes
     * audioSelection with the from-dialog flag false, so the edit-sound row reopens this variant.
     */
    public WaveformFragment waveformFragment;
    /**
     * The trim-dialog waveform variant; onTrimDialogAudioReady copies its selection with the
     * from-dialog flag true, so reopening uses the dialog again.
     */
    public WaveformDialogFragment waveformDialog;
    public LinearLayout editSoundLayout;
    /**
     * Path last handed to one of the openWaveform methods; the edit-sound row only reopens the
     * waveform while both this and audioSelection are non-null, and resetEditor clears it.
     */
    public String audioPath;
    public PhotoEditorController photoEditor;
    public TutorialSequence tutorialSequence;
    public PhotoEditorView photoEditorView;
    public ToolsFragment toolsFragment;
    public FabSpeedDial fabSpeedDial;
    public EmojiFragment emojiFragment;
    public ImageView menuButton;
    public BillingDataSource billingSource;
    public StickerFragment stickerFragment;
    public ImageView undoButton;
    public CrashReporter crashLogger;
    public RecyclerView toolsRecycler;
    public ImageView redoButton;
    /**
     * Turns picked content Uris into local file paths; every getPath call must be preceded by
     * setting pickSource, because onPickCompleted decides between image and audio handling only
     * from that field.
     */
    public FileDownloader mediaPicker;
    public RecyclerView filterRecycler;
    public ImageView cameraButton;
    /**
     * Set just before each mediaPicker.getPath call; if it were left stale, an image pick would be
     * handled as audio or the other way round in onPickCompleted.
     */
    public PickSource pickSource;
    public RecyclerView backgroundRecycler;
    public ImageView galleryButton;
    /**
     * The last saved status, held as a Uri on Android 10 and later and as a file path below;
     * onPlatformSelected reads getUri or getPath to match the same version check.
     */
    public ShareTarget shareTarget;
    /**
     * True only between a waveform reporting its audio ready and resetEditor; startSave and
     * shareStatus use it to choose the audio-video export over the image or settings paths.
     */
    public boolean hasAudio;
    public SocialMediaAdapter socialMediaAdapter;
    /**
     * Path, mime type, waveform levels and variant of the current clip, kept so the waveform can
     * be reopened without recomputing levels; updateAudioRecords and updateRecentAudio also
     * compare new files against its path.
     */
    public AudioSelection audioSelection;
    public RecyclerView socialMediaRecycler;
    /**
     * Read by onBackPressed before the background panel and exit handling, so back first closes
     * the filter list.
     */
    public boolean filterPanelOpen;
    public BottomSheetDialog socialMediaSheet;
    public BottomSheetDialog watermarkSheet;
    public ReviewManager reviewManager;
    public PremiumSettings premiumSettings;
    public BottomSheetDialog customStickerSheet;
    /**
     * Non-premium items come first in this list because of the sort order passed here; it only
     * feeds the BackgroundAdapter.
     */
    public List<Background> backgroundList;
    public BottomSheetDialog premiumFontSheet;
    /**
     * Pool for applyRandomBackground; it must not be empty, because Random.nextInt(0) throws
     * IllegalArgumentException.
     */
    public List<ColorBackground> colorBackgrounds;
    public BottomSheetDialog premiumBackgroundSheet;
    /**
     * The background last committed by applyBackgroundItem; previewBackground leaves it unchanged,
     * so cancelling a premium preview or returning from the shop can reapply it, and
     * isCustomBackground reads its type.
     */
    public Background currentBackground;
    public BottomSheetDialog audioArtSheet;
    public TextView typeHintText;
    public Button socialCancelButton;
    public AudioMetadata audioMetadata;
    /**
     * Holds a loaded ad between the load callback and its showing; the shown callback sets it back
     * to null, so showRewardedAd does nothing until loadRewardedAd stores a new one.
     */
    public InterstitialAd rewardedAd;
    /**
     * Same life cycle as rewardedAd: set on load, nulled once shown, reloaded when dismissed or
     * when showing fails.
     */
    public RemoveWatermarkAd removeWatermarkAd;
    public Button shareButton;
    public ConstraintLayout toolLayout;
    public ImageButton closeFilterButton;
    public ImageButton closeBackgroundsButton;
    /**
     * Created in onCreate with the activity as both context and listener; onLoadingCancelled and
     * onProgressCancelled both call its cancel.
     */
    public AudioProcessor audioProcessor;
    public BackgroundAdapter backgroundAdapter;
    /**
     * Number of items on the canvas as last reported by the editor callbacks; 0 means an empty
     * canvas, the only state in which the type hint returns and a tap on the canvas opens the text
     * editor.
     */
    public int toolbarOffset;
    public ImageView playIconButton;
    public TextEditorFragment textEditorFragment;
    public ImageView deleteSoundButton;
    public Button watchVideoButton;
    public TextView soundDurationText;
    public Button watermarkCancelButton;
    public MediaPlayer mediaPlayer;
    public Button watermarkPremiumButton;
    public LinearLayout saveButtonWrapper;
    public Button customStickerCancelButton;
    /**
     * Shared file manager from MyApplication; supplies tempImageDir, audioDir, imageDir and
     * statusDir and keeps the records of picked, recorded and saved files.
     */
    public FileManager fileManager;
    public Button customStickerPremiumButton;
    public Button fontCancelButton;
    public Button fontPremiumButton;
    public Button premiumBackgroundCancelButton;
    public Button premiumBackgroundPremiumButton;
    public Button audioArtCancelButton;
    public Button audioArtPremiumButton;
    /**
     * Replaced wholesale by refreshToolAdapter, so any other reference to the old adapter stops
     * reflecting disabled tools or the watermark position.
     */
    public ToolsAdapter toolsAdapter = new ToolsAdapter(this, MyApplication.getToolSettings().getWatermarkPosition());
    public EffectListAdapter filterAdapter = new EffectListAdapter(this);
    /**
     * One ConstraintSet shared by the four panel methods; each clones toolLayout first, so every
     * change starts from the layout currently on screen instead of a stale copy.
     */
    public ConstraintSet constraintSet = new ConstraintSet();
    public boolean backgroundPanelOpen = false;
    /**
     * Treated as whole seconds by formatDuration and by the 60 limit in shareStatus; the waveform
     * callbacks round the clip length into it, and saveStatusFile overwrites it with the requested
     * output length.
     */
    public int audioDuration = 0;
    /**
     * Prefix and extension joined by generateTempImageName to name the intermediate PNG that the
     * video exports render into tempImageDir.
     */
    public String backgroundFilePrefix = "BackgroundEdit_";
    public String imageExtension = ".png";
    public final String audioStatusPrefix = "AudioStatus_";
    public final String appTitle = "Audio Status Maker";
    public final String videoExtension = ".mp4";
    /**
     * Set by shareStatus (true) and startSave (false) before an export starts; the finishing
     * methods read it later to open the social sheet or show a success message, so it must be set
     * before the export, not after.
     */
    public boolean shareAfterSave = false;
    /**
     * Request codes for requestPermissions; onPermissionsGranted and onPermissionsDenied switch on
     * them, and several callers pass the bare numbers (for example 4, 7, 8, 9 to 12), which must
     * stay equal to these constants.
     */
    public final int cameraPermissionCode = 1;
    public final int galleryPermissionCode = 2;
    public final int selectAudioPermissionCode = 3;
    public final int pickFilePermissionCode = 4;
    public final int recordPermissionCode = 5;
    public final int stickerPermissionCode = 6;
    public final int sharePermissionCode = 7;
    public final int savePermissionCode = 8;
    public final int audioIntentPermissionCode = 9;
    public final int imageIntentPermissionCode = 10;
    public final int audioUriPermissionCode = 11;
    public final int imageUriPermissionCode = 12;
    /**
     * Equal to the literals 65 and 66 that pickAudioFromFiles, openRecorder and onActivityResult
     * use, so the constants and the literals must change together.
     */
    public final int audioPickRequest = 65;
    public final int recordRequest = 66;
    /**
     * Preference key under which onPermissionsDenied stores true whenever any permission request
     * is denied.
     */
    public String storageDeniedFlagKey = "STORAGE_PERM_ARLEADY_DENIED";
    /**
     * Request code given to every share intent; onActivityResult treats a result with this code as
     * the end of a share whatever its result code.
     */
    public int shareRequestCode = 68;
    public final String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public final String liveInterstitialAdUnitId = "YOUR_AD_UNIT_ID_1";
    public String rewardedAdUnitId = "YOUR_AD_UNIT_ID_1";
    /**
     * Ratio of clip length to output length, multiplied into the progress that onProcessingLog
     * computes; 1.0 when the video is as long as the clip.
     */
    public double playbackRate = 1.0;
    /**
     * Fragment tag shared by both waveform variants, so at most one of them is found under it.
     */
    public final String hasWaveformTagKey = "fragment_waveform_dialog";
    public final int stickerRequestCode = 77;
    public final int shoppingRequestCode = 78;
    /**
     * Loaded from the launch count in onCreate; shouldShowToolTip only allows the tooltip on odd
     * launches.
     */
    public int interstitialCounter = 1;
    /**
     * Loaded from the stored media-pick count and incremented after every camera, recording, audio
     * or image pick.
     */
    public int ratingCounter = 1;
    /**
     * Counts BACKGROUND tool taps in this session; shouldShowToolTip needs it to be a multiple of
     * 10, and the count is raised only after that check.
     */
    public int toolUsageCounter = 0;
    /**
     * Guard that keeps a second waveform from opening over the first; the dismissal callbacks,
     * resetSheetState and onSheetsDismissed clear it.
     */
    public boolean waveformDialogShown = false;
    public final String removeWatermarkAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public final String removeWatermarkAdUnitLiveId = "YOUR_AD_UNIT_ID_2";
    public String watermarkAdUnitId = "YOUR_AD_UNIT_ID_2";
    /**
     * True during the 2-second window after the first back press; a second press inside the window
     * leaves the activity.
     */
    public boolean exitPending = false;
    public boolean tutorialActive = false;
    /**
     * Copied into AppOpenManager.isInterstitialPending by setAppOpenEnabled and passed to
     * canShowAd, so the two always change together.
     */
    public boolean appOpenEnabled = false;
    /**
     * Mime type resolved when the audio Uri was picked; onPickCompleted falls back on it when the
     * copied file has no usable extension.
     */
    public String pickedMimeType = "";
    public String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * 52428800 bytes is 50 × 1024 × 1024; audio whose reported size reaches it is not copied into
     * audioDir, and the pick then ends in the general audio error.
     */
    public long maxCopySize = 52428800L;
    public n81 reviewInfo = null;
    /**
     * These flags hold whether each permission was recorded as denied before, not whether it is
     * granted; they are passed as the shouldRationale argument so a repeated request explains
     * itself.
     */
    public boolean hasStorageAccess = false;
    public boolean hasCameraAccess = false;
    public boolean hasStorageWrite = false;
    public boolean hasRecordAccess = false;
    /**
     * Same meaning as the flags above for the storage pair; reused as the rationale switch of
     * every storage-related request.
     */
    public boolean showStorageRationale = false;
    /**
     * Set only when a permission grant resumes opening a Uri from the launch intent;
     * isUriPermissionBug needs it true to treat a SecurityException as retryable, and
     * onPickCompleted always clears it at the end.
     */
    public boolean awaitingUriPermission = false;
    public long startTimeMs = InterstitialAdManager.START_TIME_MS;
    public long endTimeMs = InterstitialAdManager.END_TIME_MS;

    /**
     * Runs when the flow launched from a successful request finishes; the counters are reset
     * whatever the outcome, so the next prompt waits for fresh launches, picks and saves.
     */
    private void onReviewFlowFinished(ReviewTask task) {
        if (SignatureVerifier.isDebugBuild(this)) {
            Toast.makeText(this, "InAppReviewCalled", Toast.LENGTH_LONG).show();
        }
        resetReviewCounters();
    }

    /**
     * Only a successful task stores reviewInfo and passes it on with this activity to
     * reviewManager.b; a failed task does nothing, so the counters are kept and the prompt may
     * come again.
     */
    private void onReviewInfoRequested(ReviewTask task) {
        if (task.isSuccessful()) {
            // The result is stored in the field as well as the local because the completion
            // listener below uses the local.
            n81 info = reviewInfo = (n81) task.getResult();
            reviewManager.b(this, info).addOnCompleteListener(flowTask -> onReviewFlowFinished(flowTask));
        }
    }

    /**
     * Same completion handling as onReviewFlowFinished, for the flow started after a share or
     * save.
     */
    private void onReviewFlowFinishedAfterShare(ReviewTask task) {
        if (SignatureVerifier.isDebugBuild(this)) {
            Toast.makeText(this, "InAppReviewCalled", Toast.LENGTH_LONG).show();
        }
        resetReviewCounters();
    }

    /**
     * Differs from onReviewInfoRequested only on failure: the rewarded ad stands in when ads are
     * allowed, so the user sees one prompt after sharing either way.
     */
    private void onReviewInfoRequestedAfterShare(ReviewTask task) {
        if (task.isSuccessful()) {
            n81 info = reviewInfo = (n81) task.getResult();
            reviewManager.b(this, info).addOnCompleteListener(flowTask -> onReviewFlowFinishedAfterShare(flowTask));
        } else if (MyApplication.checkAdsAllowed()) {
            showRewardedAd();
        }
    }

    /**
     * The extra key must match what onCreate checks and openAudioFromUri reads; onCreate handles
     * only the first extra present, in the order audio path, image path, audio Uri, image Uri,
     * text.
     */
    public static Intent newIntentWithAudioUri(Context context, String audioUri) {
        Intent intent = new Intent(context, EditStatusActivity.class);
        intent.putExtra("com.example.audiostatusmaker.extra_audio_uri_string", audioUri);
        return intent;
    }

    /**
     * Read back by openImageUriFromExtra after handleImageIntent has checked or requested the
     * image read permission.
     */
    public static Intent newIntentWithImageUri(Context context, String imageUri) {
        Intent intent = new Intent(context, EditStatusActivity.class);
        intent.putExtra("com.example.audiostatusmaker.extra_image_uri_string", imageUri);
        return intent;
    }

    /**
     * With no extras onCreate opens the editor on a startup background only.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, EditStatusActivity.class);
    }

    /**
     * The text is passed to openTextEditor, which prefills the text editor, unless the activity is
     * already finishing.
     */
    public static Intent newIntentWithText(Context context, String text) {
        Intent intent = new Intent(context, EditStatusActivity.class);
        intent.putExtra("com.example.audiostatusmaker.extra_text", text);
        return intent;
    }

    /**
     * The dialog cannot be cancelled, so the user leaves it either through the positive button,
     * which opens the given URL, or the negative one, which finishes the activity.
     */
    @Override
    public void onUpdateRequired(String newAppUrl) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.edit_status_update_needed_title))
                .setMessage(getString(R.string.edit_status_update_needed_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.edit_status_update_needed_positive_btn),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openUri(newAppUrl);
                            }
                        })
                .setNegativeButton(getString(R.string.edit_status_update_needed_negative_btn),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .create().show();
    }

    /**
     * Slides the background list out to the right: its start is tied to the parent's end and its
     * end constraint removed.
     */
    public final void hideBackgroundPanel() {
        backgroundPanelOpen = false;
        // Cloning from the live layout keeps the other views' constraints as they are now.
        constraintSet.clone(toolLayout);
        constraintSet.connect(backgroundRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.clear(backgroundRecycler.getId(), ConstraintSet.END);
        Transition transition = new AutoTransition();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        // beginDelayedTransition must run before applyTo so that the constraint change is animated
        // over 350 ms instead of jumping.
        TransitionManager.beginDelayedTransition(toolLayout, transition);
        constraintSet.applyTo(toolLayout);
        hideCloseBackgroundButton();
    }

    /**
     * The tag matches the one showMetadataDialog uses; the cast assumes that fragment is a
     * BaseDialogFragment.
     */
    public final void dismissMetadataDialog() {
        Fragment previousDialog = getSupportFragmentManager().findFragmentByTag("MetadataDialog");
        if (previousDialog != null) {
            ((BaseDialogFragment) previousDialog).dismissDialog();
        }
    }

    /**
     * Counterpart of hideFilterPanel: the list is pinned to both parent edges so it spans the tool
     * area.
     */
    public final void showFilterPanel() {
        filterPanelOpen = true;
        constraintSet.clone(toolLayout);
        // The start constraint is cleared first because it still points at the parent's end from
        // the hidden state.
        constraintSet.clear(filterRecycler.getId(), ConstraintSet.START);
        constraintSet.connect(filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(filterRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        Transition transition = new AutoTransition();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(toolLayout, transition);
        constraintSet.applyTo(toolLayout);
        showCloseFilterButton();
    }

    @Override
    public void onColorChanged(int color) {
        photoEditor.setBrushColor(color);
    }

    /**
     * Mirrors hideBackgroundPanel for the filter list and hides its close button afterwards.
     */
    public final void hideFilterPanel() {
        filterPanelOpen = false;
        constraintSet.clone(toolLayout);
        constraintSet.connect(filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.clear(filterRecycler.getId(), ConstraintSet.END);
        Transition transition = new AutoTransition();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(toolLayout, transition);
        constraintSet.applyTo(toolLayout);
        hideCloseFilterButton();
    }

    public final void dismissPremiumBackgroundSheet() {
        BottomSheetDialog dialog = premiumBackgroundSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Not cancelable, and its only button finishes the activity, so every caller ends the screen;
     * checkStorageState is the caller here.
     */
    public final void showFailureDialog(CharSequence message) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(getResources().getText(R.string.alert_title_failure)).setMessage(message)
                .setPositiveButton(R.string.alert_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * On Android 10 and later the MediaStore path is taken; below it the write permission must be
     * held, otherwise the method does nothing and shows nothing.
     */
    @SuppressLint("MissingPermission")
    public final void saveStatusImage() {
        // Q is API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToMediaStore();
        } else if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showLoadingDialog(getString(R.string.edit_status_ffmpeg_loading_msg));
            // Below Android 10 the PNG goes to a folder named after the app under external
            // storage, with a timestamp name that buildStatusFilePath makes unique.
            File imageFile = new File(buildStatusFilePath("Status_", "Audio Status Maker", ".png"));
            try {
                // Creating the empty file claims the name, so a second save in the same second
                // gets the next numbered name.
                imageFile.createNewFile();
                SaveOptions saveOptions = new SaveOptions.Builder()
                        .setClearViewsEnabled(false)
                        .setCompressFormat(SaveOptions.Format.PNG)
                        .build();
                // The editor renders the canvas into the reserved file; the listener below runs
                // after the write, and its failure path closes the loading dialog and logs.
                photoEditor.saveAsFile(imageFile.getAbsolutePath(), saveOptions, new PhotoEditorController.SaveListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoadingDialog();
                        showErrorToast(getString(R.string.edit_status_general_eror));
                        crashLogger.recordException(exception);
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        try {
                            // The watermark is drawn onto the written file in place unless
                            // MyApplication says it was removed.
                            if (!MyApplication.isWatermarkRemoved()) {
                                addWatermarkToFile(imagePath);
                            }
                        } catch (Exception e) {
                            crashLogger.recordException(e);
                        } finally {
                            // The finally block always hands the file to the save notice, so a
                            // watermarking failure still leaves a saved status, just without a
                            // watermark.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                saveStatusInBackground(imagePath,
                                        getString(R.string.image_status_saved_message_above_api29));
                            } else {
                                onStatusSavedLegacy(imagePath, getString(R.string.status_saved_message, imagePath));
                            }
                        }
                    }
                });
            } catch (IOException e) {
                // An IOException here comes from createNewFile; the loading dialog is closed
                // before logging so the screen is not left blocked.
                hideLoadingDialog();
                crashLogger.recordException(e);
            }
        }
    }

    public final void dismissPremiumFontSheet() {
        BottomSheetDialog dialog = premiumFontSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Only on Lollipop and later; the request is marked at once, before the result is known, so a
     * failed request still counts as asked.
     */
    public final void requestInAppReview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (reviewManager = ReviewManagerFactory.create(getApplicationContext())).requestReviewFlow()
                    .addOnCompleteListener(task -> onReviewInfoRequested(task));
            // Recorded by PermissionUtils so the rating manager's checks can see that a prompt was
            // asked for.
            PermissionUtils.markInAppReviewRequested(this);
        }
    }

    /**
     * A trimmed clip from the full-screen waveform reopens in the trim dialog with its mime type;
     * openWaveformWithMime only opens it if waveformDialogShown has been cleared by then.
     */
    @Override
    public void onAudioTrimmedWithMime(String sourcePath, String audioPath, String mimeType) {
        hideLoadingDialog();
        if (waveformFragment != null) {
            waveformFragment.p2();
        }
        // true selects the dialog variant.
        openWaveformWithMime(audioPath, mimeType, true);
    }

    /**
     * Android 10 and later path: a MediaStore row is created first, the canvas is rendered to a
     * bitmap in memory, watermarked there, and compressed into the row's output stream.
     */
    public final void saveImageToMediaStore() {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showLoadingDialog(getString(R.string.edit_status_image_status_loading_msg));
            try {
                // createMediaUri picks the Pictures collection from the ".png" extension and names
                // the item with the prefix and a timestamp.
                Uri destination = createMediaUri("Status_", "Audio Status Maker", ".png");
                SaveOptions saveOptions = new SaveOptions.Builder()
                        .setClearViewsEnabled(false)
                        .setCompressFormat(SaveOptions.Format.PNG)
                        .build();
                // Unlike the file path, no temporary file is written; the bitmap arrives in
                // onBitmapReady.
                photoEditor.saveAsBitmap(saveOptions, new BitmapSaveCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoadingDialog();
                        showErrorToast(getString(R.string.edit_status_general_eror));
                        crashLogger.recordException(exception);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        try {
                            // Either a watermarked copy drawn by addWatermarkToBitmap or the
                            // rendered bitmap itself.
                            Bitmap finalBitmap = !MyApplication.isWatermarkRemoved() ? addWatermarkToBitmap(bitmap) : bitmap;
                            OutputStream outStream = getContentResolver().openOutputStream(destination);
                            // PNG is lossless, so the quality value 100 has no effect; a false
                            // return closes the stream and is turned into an IOException that the
                            // catch below logs.
                            if (!finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
                                Objects.requireNonNull(outStream);
                                outStream.close();
                                throw new IOException("Failed to save bitmap.");
                            }
                            Objects.requireNonNull(outStream);
                            outStream.close();
                        } catch (Exception e) {
                            crashLogger.recordException(e);
                        } finally {
                            // The finally block always announces the Uri, whether or not the write
                            // succeeded.
                            onStatusPrepared(destination, getString(R.string.image_status_saved_message_above_api29));
                        }
                    }
                });
            } catch (Exception e) {
                hideLoadingDialog();
                crashLogger.recordException(e);
            }
        }
    }

    public final void dismissWatermarkSheet() {
        BottomSheetDialog dialog = watermarkSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void requestInAppReviewAfterShare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (reviewManager = ReviewManagerFactory.create(getApplicationContext())).requestReviewFlow()
                    .addOnCompleteListener(task -> onReviewInfoRequestedAfterShare(task));
            PermissionUtils.markInAppReviewRequested(this);
        }
    }

    @Override
    public void onConfigLoaded(ConfigEvent event) {
        MyApplication.setConfig(event);
    }

    public final void dismissSocialSheet() {
        BottomSheetDialog dialog = socialMediaSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing until a load has stored an ad; the shown callback clears the field again.
     */
    public final void showRewardedAd() {
        InterstitialAd ad = rewardedAd;
        if (ad != null) {
            ad.e(this);
        }
    }

    /**
     * The sticker is only drawn when a clip is attached and its metadata is known; otherwise a
     * short toast explains that there is no audio.
     */
    @Override
    public void onMetadataStickerRequested() {
        if (hasAudio) {
            AudioMetadata metadata = audioMetadata;
            if (metadata != null) {
                showAudioMetadata(metadata);
                return;
            }
        }
        Toast.makeText(this, getString(R.string.metadata_sticker_no_audio), Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes a video of the given length from the canvas with no clip attached; reached from the
     * status settings and from VideoRenderer when audioMetadata is null.
     */
    @SuppressLint("MissingPermission")
    public final void saveStatusFile(int duration) {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            try {
                // The output is exactly as long as requested, so the progress ratio is 1.0.
                playbackRate = 1.0;
            } catch (Exception e) {
                playbackRate = 1.0;
            }
            // Horizontal 0 to 100 dialog that onProcessingLog and onProcessingProgress update.
            showProgressDialog(getString(R.string.edit_status_ffmpeg_loading_msg));
            // The intermediate PNG goes into the temporary image folder, created on first use.
            File directory = new File(fileManager.tempImageDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // generateTempImageName includes milliseconds, so two renders in the same second still
            // get different names.
            File file = new File(directory.getAbsolutePath() + File.separator + generateTempImageName());
            try {
                file.createNewFile();
                SaveOptions saveOptions = new SaveOptions.Builder()
                        .setClearViewsEnabled(false)
                        .setCompressFormat(SaveOptions.Format.PNG)
                        .build();
                photoEditor.saveAsFile(file.getAbsolutePath(), saveOptions, new PhotoEditorController.SaveListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoadingDialog();
                        showErrorToast(getString(R.string.edit_status_general_eror));
                        crashLogger.recordException(exception);
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        try {
                            if (!MyApplication.isWatermarkRemoved()) {
                                addWatermarkToFile(imagePath);
                            }
                        } catch (Exception e) {
                            crashLogger.recordException(e);
                        } finally {
                            // audioDuration becomes the output length so the progress percentage
                            // is measured against it: with 30 seconds, a log time of 15 seconds
                            // gives 1500 / 30 = 50.
                            audioDuration = duration;
                            // The video is written to a unique path from buildStatusFilePath under
                            // the status folder.
                            audioProcessor.createVideo(imagePath,
                                    buildStatusFilePath("AudioStatus_", "Audio Status Maker", ".mp4"), duration,
                                    AudioProcessor.Priority.MEDIUM);
                        }
                    }
                });
            } catch (IOException e) {
                hideLoadingDialog();
                crashLogger.recordException(e);
            }
        }
    }

    /**
     * Only hides; showTypeHintNow decides when it comes back.
     */
    public void hideTypeHint() {
        if (typeHintText.getVisibility() == View.VISIBLE) {
            typeHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Confirms that a custom picture will be replaced; on agreement a random colour is applied and
     * the filter tool is disabled again, since applyCustomImage is what enables it.
     */
    public final void showLoseBackgroundDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.edit_status_lose_current_bg_message));
        builder.setNegativeButton(getString(R.string.edit_status_lose_current_bg_negative_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.edit_status_lose_current_bg_positive_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyRandomBackground();
                // Rebinding the adapter is what makes the disabled filter tool show on screen.
                toolsAdapter.setToolDisabled(ToolType.FILTER, true);
                attachToolsAdapter();
            }
        });
        builder.create().show();
    }

    /**
     * Every denial is first stored under storageDeniedFlagKey; a permanent denial sends the user
     * to the app settings dialog, any other denial records which permission was refused so the
     * next request shows its rationale.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The flag is written as true for any request code, camera and microphone included.
        getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE).edit()
                .putBoolean(storageDeniedFlagKey, true).apply();
        PermissionUtils.onPermissionsDenied(this, perms);
        // AppOpenManager.skipAppOpenAd is set before the settings screen opens, as it is before
        // every picker, store or share intent that leaves this activity.
        if (StoragePermissionHelper.hasPermanentlyDenied(this, perms)) {
            AppOpenManager.skipAppOpenAd = true;
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            // Codes 2 to 4 and 6 to 12 are all storage reads or writes, so they share one record
            // of the storage pair.
            switch (requestCode) {
                case cameraPermissionCode:
                    PermissionUtils.setPermissionDenied(this, "android.permission.CAMERA", true);
                    hasCameraAccess = true;
                    break;
                case galleryPermissionCode:
                case selectAudioPermissionCode:
                case pickFilePermissionCode:
                case stickerPermissionCode:
                case sharePermissionCode:
                case savePermissionCode:
                case audioIntentPermissionCode:
                case imageIntentPermissionCode:
                case audioUriPermissionCode:
                case imageUriPermissionCode:
                    // The whole storage pair is marked denied and showStorageRationale set, so the
                    // next storage request of any kind explains itself.
                    PermissionUtils.setPermissionsDenied(this, StoragePermissionHelper.getStoragePermissions(), true);
                    showStorageRationale = true;
                    break;
                case recordPermissionCode:
                    PermissionUtils.setPermissionDenied(this, "android.permission.RECORD_AUDIO", true);
                    hasRecordAccess = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used by both startSave and shareStatus; the video uses the clip's full audioDuration, and
     * shareAfterSave, set by the caller, decides what follows the save.
     */
    @SuppressLint("MissingPermission")
    public final void exportAndShare() {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The output length equals the clip length here, so the ratio is 1.0.
            playbackRate = 1.0;
            showProgressDialog(getString(R.string.edit_status_ffmpeg_loading_msg));
            File directory = new File(fileManager.tempImageDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory.getAbsolutePath() + File.separator + generateTempImageName());
            try {
                file.createNewFile();
                SaveOptions saveOptions = new SaveOptions.Builder()
                        .setClearViewsEnabled(false)
                        .setCompressFormat(SaveOptions.Format.PNG)
                        .build();
                photoEditor.saveAsFile(file.getAbsolutePath(), saveOptions, new PhotoEditorController.SaveListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoadingDialog();
                        showErrorToast(getString(R.string.edit_status_general_eror));
                        crashLogger.recordException(exception);
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        try {
                            if (!MyApplication.isWatermarkRemoved()) {
                                addWatermarkToFile(imagePath);
                            }
                        } catch (Exception e) {
                            crashLogger.recordException(e);
                        } finally {
                            // The video pairs the watermarked PNG with the clip at audioMetadata's
                            // path for audioDuration seconds.
                            audioProcessor.createVideoWithAudio(imagePath, audioMetadata.getPath(),
                                    buildStatusFilePath("AudioStatus_", "Audio Status Maker", ".mp4"), audioDuration,
                                    AudioProcessor.Priority.MEDIUM);
                        }
                    }
                });
            } catch (IOException e) {
                hideLoadingDialog();
                showErrorToast(getString(R.string.edit_status_general_eror));
                CrashReporter.getInstance().recordException(e);
            }
        }
    }

    /**
     * Needs audioMetadata and audioDuration set first, as both waveform callbacks do; prepare() is
     * synchronous and its IOException goes to the caller.
     */
    public void preparePlayer() throws IOException {
        if (audioMetadata != null) {
            try {
                MediaPlayer player = mediaPlayer;
                // isPlaying throws IllegalStateException on a player in an invalid state; that
                // case is logged and a fresh player is made anyway.
                if (player != null && player.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                crashLogger.recordException(e);
            }
            (mediaPlayer = new MediaPlayer()).setOnCompletionListener(this);
            mediaPlayer.setDataSource(audioMetadata.getPath());
            mediaPlayer.prepare();
            // For example 75 seconds shows as "1:15".
            soundDurationText.setText(formatDuration(audioDuration));
        }
    }

    /**
     * Same dialog as showLoseBackgroundDialog, but agreement applies the item picked in the
     * background panel instead of a random colour.
     */
    public final void onBackgroundSwitchRequested(Background newBackgroundItem) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.edit_status_lose_current_bg_message));
        builder.setNegativeButton(getString(R.string.edit_status_lose_current_bg_negative_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.edit_status_lose_current_bg_positive_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyBackgroundItem(newBackgroundItem);
                toolsAdapter.setToolDisabled(ToolType.FILTER, true);
                attachToolsAdapter();
            }
        });
        builder.create().show();
    }

    /**
     * Both tiers get the metadata dialog; free users also get the audio-art sheet on top of it,
     * and cancelling that sheet closes the dialog through onAudioArtCancelled.
     */
    @Override
    public void onCustomizeAudioArtRequested() {
        if (MyApplication.premiumUser) {
            showMetadataDialog(audioMetadata);
        } else {
            showMetadataDialog(audioMetadata);
            // Adds the dialog fragment now, so the bottom sheet shown next is stacked above it
            // rather than under it.
            getSupportFragmentManager().executePendingTransactions();
            showAudioArtSheet();
        }
    }

    /**
     * Makes a video of duration seconds from the current clip, used when a clip is longer than the
     * share limit.
     */
    @SuppressLint("MissingPermission")
    public final void exportStatusVideo(int duration) {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            try {
                // Example: a 90-second clip into a 30-second video gives 3.0, so in
                // onProcessingLog a log time of 10 seconds gives 1000 / 90 = 11, times 3 is 33
                // percent.
                playbackRate = (double) audioDuration / duration;
            } catch (Exception e) {
                playbackRate = 1.0;
            }
            showProgressDialog(getString(R.string.edit_status_ffmpeg_loading_msg));
            File directory = new File(fileManager.tempImageDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory.getAbsolutePath() + File.separator + generateTempImageName());
            try {
                file.createNewFile();
                SaveOptions saveOptions = new SaveOptions.Builder()
                        .setClearViewsEnabled(false)
                        .setCompressFormat(SaveOptions.Format.PNG)
                        .build();
                photoEditor.saveAsFile(file.getAbsolutePath(), saveOptions, new PhotoEditorController.SaveListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        hideLoadingDialog();
                        showErrorToast(getString(R.string.edit_status_general_eror));
                        crashLogger.recordException(exception);
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        try {
                            if (!MyApplication.isWatermarkRemoved()) {
                                addWatermarkToFile(imagePath);
                            }
                        } catch (Exception e) {
                            crashLogger.recordException(e);
                        } finally {
                            // Unlike exportAndShare, the video length is the requested duration,
                            // not audioDuration.
                            audioProcessor.createVideoWithAudio(imagePath, audioMetadata.getPath(),
                                    buildStatusFilePath("AudioStatus_", "Audio Status Maker", ".mp4"), duration,
                                    AudioProcessor.Priority.MEDIUM);
                        }
                    }
                });
            } catch (IOException e) {
                hideLoadingDialog();
                crashLogger.recordException(e);
            }
        }
    }

    /**
     * Must run right after setContentView, since most other setup in onCreate reads these views.
     */
    public final void initToolbarViews() {
        photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        toolsRecycler = (RecyclerView) findViewById(R.id.rvConstraintTools);
        filterRecycler = (RecyclerView) findViewById(R.id.rvFilterView);
        backgroundRecycler = (RecyclerView) findViewById(R.id.rvBackgrounds);
        (undoButton = (ImageView) findViewById(R.id.imgUndo)).setOnClickListener(this);
        (redoButton = (ImageView) findViewById(R.id.imgRedo)).setOnClickListener(this);
        (cameraButton = (ImageView) findViewById(R.id.imgCamera)).setOnClickListener(this);
        (galleryButton = (ImageView) findViewById(R.id.imgGallery)).setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.btn_share_status);
        saveButtonWrapper = (LinearLayout) findViewById(R.id.btnSaveWrapper);
    }

    public final void showPremiumBackgroundSheet() {
        Dialog dialog = premiumBackgroundSheet;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Fills the audio fields from the trim dialog; the order matters: duration before
     * preparePlayer (which prints it), audioMetadata before showPlayerLayout (which requires it
     * non-null).
     */
    @Override
    public void onTrimDialogAudioReady(AudioMetadata metadata) {
        audioMetadata = metadata;
        // The duration is rounded to whole units, for example 12.6 becomes 13.
        audioDuration = Long.valueOf(Math.round(metadata.getDuration())).intValue();
        hasAudio = true;
        try {
            // A failed prepare is only logged; the clip stays attached and the player row still
            // shows.
            preparePlayer();
        } catch (IOException e) {
            crashLogger.recordException(e);
        }
        showPlayerLayout();
        showAudioMetadata(metadata);
        // The selection is copied with the from-dialog flag true so the edit-sound row reopens the
        // dialog variant.
        if (waveformDialog != null) {
            waveformDialog.p2();
            audioSelection = new AudioSelection(waveformDialog.getSelection().getPath(),
                    waveformDialog.getSelection().getMimeType(), waveformDialog.getSelection().getLevels(), true);
        }
        fileManager.setCurrentAudioFile(metadata.getPath());
    }

    /**
     * Detaches the clip: hides the player row, forgets selection, metadata, duration and path, and
     * frees the player; the delete-sound button and the new-status dialog call it.
     */
    public final void resetEditor() {
        hidePlayerLayout();
        audioSelection = null;
        FileManager manager = fileManager;
        if (manager != null) {
            manager.clearCurrentAudioFile();
        }
        audioMetadata = null;
        audioDuration = 0;
        audioPath = null;
        hasAudio = false;
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset before release returns the player to its idle state first; the field is nulled
            // so no later call reaches the released player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Playback can no longer keep the screen awake once the clip is gone.
        disableKeepScreenOn();
    }

    public final void showPremiumFontSheet() {
        Dialog dialog = premiumFontSheet;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The chosen image comes back under request code 53 and is resolved through mediaPicker.
     */
    public final void pickImageFromGallery() {
        AppOpenManager.skipAppOpenAd = true;
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        // A chooser lets the user choose between gallery and file apps instead of one default
        // handler.
        startActivityForResult(Intent.createChooser(pickIntent,
                getString(R.string.edit_status_pick_image_chooser_title)), 53);
    }

    /**
     * The shown mark and counter reset happen before the dialog appears, so closing it without
     * rating still restarts the count.
     */
    public final void showRateUsDialog() {
        // Stored so the rating manager can tell the dialog was already shown.
        PermissionUtils.markRateDialogShown(this);
        resetRateDialogCounters();
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.rate_us_dialog_title))
                .setMessage(getString(R.string.rate_us_dialog_message))
                .setPositiveButton(R.string.rate_us_dialog_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStoreListing();
                    }
                }).setNegativeButton(R.string.rate_us_dialog_negative, null)
                .setCancelable(true).show();
    }

    /**
     * Request code 77 is answered by loadStickerFromUri, which adds the picture as a sticker.
     */
    public final void pickStickerImage() {
        AppOpenManager.skipAppOpenAd = true;
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(pickIntent,
                getString(R.string.edit_status_pick_sticker_chooser_title)), 77);
    }

    public final void showWatermarkSheet() {
        Dialog dialog = watermarkSheet;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * With permission, a file chooser for audio opens under 65; without it, code 4 is requested,
     * and the grant calls this method again.
     */
    public void pickAudioFromFiles() {
        if (StoragePermissionHelper.hasAudioReadPermission(this)) {
            AppOpenManager.skipAppOpenAd = true;
            Intent pickIntent = new Intent();
            pickIntent.setType("audio/*");
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(pickIntent,
                    getString(R.string.edit_status_pick_audio_chooser_title)), 65);
        } else {
            // The rationale text only shows when showStorageRationale says storage was denied
            // before.
            requestPermissions(StoragePermissionHelper.getAudioReadPermissions(), 4, showStorageRationale,
                    getString(R.string.read_storage_rationale));
        }
    }

    /**
     * Shows whichever prompts have ON_APP_START as their trigger and whose manager checks pass;
     * both may show.
     */
    public final void showStartupDialogs() {
        RateUsState rateUsDialogState = MyApplication.getRateUsManager().getState();
        // The state decides the order: in RATEUSDIALOG the rate dialog comes first, otherwise the
        // in-app prompt does.
        switch (rateUsDialogState) {
            case RATEUSDIALOG:
                if (MyApplication.getRateUsManager().shouldShowRateDialog(this)
                        && MyApplication.getRateUsManager().getRateDialogTrigger().equals(RateUsTrigger.ON_APP_START)) {
                    showRateUsDialog();
                }
                if (MyApplication.getRateUsManager().shouldShowInAppReview(this)
                        && MyApplication.getRateUsManager().getInAppReviewTrigger().equals(RateUsTrigger.ON_APP_START)) {
                    requestInAppReview();
                }
                break;
            // Same two checks as above in the reverse order.
            default:
                if (MyApplication.getRateUsManager().shouldShowInAppReview(this)
                        && MyApplication.getRateUsManager().getInAppReviewTrigger().equals(RateUsTrigger.ON_APP_START)) {
                    requestInAppReview();
                }
                if (MyApplication.getRateUsManager().shouldShowRateDialog(this)
                        && MyApplication.getRateUsManager().getRateDialogTrigger().equals(RateUsTrigger.ON_APP_START)) {
                    showRateUsDialog();
                }
                break;
        }
    }

    /**
     * The watermark switch is checked while the watermark is on; onToolSwitchBound sets it from
     * isWatermarkRemoved when the row is bound.
     */
    @Override
    public void onToolSwitchChanged(ToolType toolType, CompoundButton switchy, boolean isChecked) {
        switch (toolType) {
            case WATERMARK:
                // Turning the switch while the watermark is on opens the removal sheet; the
                // sheet's buttons decide what happens next.
                if (!MyApplication.isWatermarkRemoved()) {
                    showWatermarkSheet();
                    break;
                }
                // If the watermark was already removed, switching puts it back and checks the
                // switch again.
                if (MyApplication.isWatermarkRemoved()) {
                    MyApplication.setWatermarkRemoved(false);
                    switchy.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result comes back under request code 52 with the image path extra; the app-open flag is
     * only set for the device camera.
     */
    public final void openCamera(boolean useAppCamera) {
        if (!useAppCamera) {
            AppOpenManager.skipAppOpenAd = true;
        }
        startActivityForResult(CameraActivity.newIntent(this, useAppCamera), 52);
    }

    /**
     * A freshly inflated view that is not attached has no measured height, so it is measured with
     * UNSPECIFIED specs first; either way it is laid out and drawn at its measured size into an
     * ARGB_8888 bitmap.
     */
    public Bitmap captureViewBitmap(View view) {
        // The measured size must not be 0 in either direction, since Bitmap.createBitmap rejects
        // zero width or height.
        if (view.getMeasuredHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Runs after a share or save finishes; the rewarded ad shows only when neither the rate dialog
     * nor the in-app prompt was started.
     */
    public final void showAfterShareDialogs() {
        RateUsState rateUsDialogState = MyApplication.getRateUsManager().getState();
        // firstShown marks that the first prompt checked in the branch was started; anyShown
        // starts at 1 and falls back to firstShown when the second prompt is not started.
        int firstShown = 0;
        int anyShown = 1;
        switch (rateUsDialogState) {
            case RATEUSDIALOG:
                if (MyApplication.getRateUsManager().shouldShowRateDialog(this)
                        && MyApplication.getRateUsManager().getRateDialogTrigger().equals(RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED)) {
                    showRateUsDialog();
                    firstShown = 1;
                }
                if (MyApplication.getRateUsManager().shouldShowInAppReview(this)
                        && MyApplication.getRateUsManager().getInAppReviewTrigger().equals(RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED)) {
                    requestInAppReviewAfterShare();
                } else {
                    // Example: rate dialog shown, in-app prompt not due gives anyShown = 1, so no
                    // ad; neither due gives 0.
                    anyShown = firstShown;
                }
                // A failed in-app request can still show the ad later, from
                // onReviewInfoRequestedAfterShare.
                if (anyShown == 0 && MyApplication.checkAdsAllowed()) {
                    showRewardedAd();
                }
                break;
            default:
                // Same decision with the in-app prompt checked first.
                if (MyApplication.getRateUsManager().shouldShowInAppReview(this)
                        && MyApplication.getRateUsManager().getInAppReviewTrigger().equals(RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED)) {
                    requestInAppReviewAfterShare();
                    firstShown = 1;
                }
                if (MyApplication.getRateUsManager().shouldShowRateDialog(this)
                        && MyApplication.getRateUsManager().getRateDialogTrigger().equals(RateUsTrigger.AFTER_STATUS_SHARED_OR_SAVED)) {
                    showRateUsDialog();
                } else {
                    anyShown = firstShown;
                }
                if (anyShown == 0 && MyApplication.checkAdsAllowed()) {
                    showRewardedAd();
                }
                break;
        }
    }

    /**
     * Brush mode is switched off before every tool, so leaving the brush for any other tool always
     * stops drawing.
     */
    @Override
    public void onToolSelected(View view, ToolType toolType) {
        // Only the BRUSH case turns drawing mode back on.
        photoEditor.setBrushDrawingMode(false);
        switch (toolType) {
            case BRUSH:
                photoEditor.setBrushDrawingMode(true);
                if (!toolsFragment.isAdded()) {
                    toolsFragment.show(getSupportFragmentManager(), toolsFragment.getTag());
                }
                break;
            case TEXT:
                hideTypeHint();
                if (!isFinishing()) {
                    showTextEditor();
                }
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
            case FILTER:
                showFilterPanel();
                break;
            case EMOJI:
                if (!emojiFragment.isAdded()) {
                    emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                }
                break;
            case STICKER:
                if (!stickerFragment.isAdded()) {
                    stickerFragment.show(getSupportFragmentManager(), stickerFragment.getTag());
                }
                break;
            case BACKGROUND:
                // A custom picture needs confirmation before it is replaced; a colour or pattern
                // is replaced at once by a random colour.
                if (isCustomBackground()) {
                    showLoseBackgroundDialog();
                } else {
                    applyRandomBackground();
                    // The hint comes back only on an empty canvas.
                    if (toolbarOffset == 0) {
                        showTypeHintNow();
                    }
                }
                // The tooltip check reads toolUsageCounter before it is raised, so the first tap
                // of a session can qualify.
                if (shouldShowToolTip()) {
                    showEditingToolTip(view);
                }
                // Counts taps for the every-tenth rule in shouldShowToolTip.
                toolUsageCounter++;
                break;
            default:
                break;
        }
    }

    public final void onAudioArtCancelled() {
        Toast.makeText(this, R.string.cant_customize_audio_art, Toast.LENGTH_SHORT).show();
        dismissMetadataDialog();
    }

    /**
     * Load, show and reload cycle: an ad that is dismissed or fails to show starts a new load; a
     * failed load leaves the field null and starts no retry here.
     */
    public final void loadRewardedAd() {
        // Built through the builder's methods a and c of AdRequest.
        AdRequest adRequest = new AdRequest.a().c();
        InterstitialAd.b(this, rewardedAdUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void a(AdLoadError loadAdError) {
                // This override receives an AdLoadError and clears the field.
                super.a(loadAdError);
                rewardedAd = null;
            }

            @Override
            public void b(InterstitialAd ad) {
                super.b(ad);
                rewardedAd = ad;
                // The full-screen callbacks are attached as soon as the ad is stored, before any
                // showing.
                rewardedAd.c(new StickerListener() {
                    @Override
                    public void onAdDismissed() {
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        loadRewardedAd();
                    }

                    // Cleared on show so the same ad is never shown twice.
                    @Override
                    public void onAdShown() {
                        rewardedAd = null;
                    }
                });
            }
        });
    }

    /**
     * The watermark comes off only inside the reward callback, so closing the ad early keeps it;
     * without a loaded ad the tools are just rebuilt and the switch shows the watermark on again.
     */
    public final void removeWatermarkWithAd() {
        RemoveWatermarkAd ad = removeWatermarkAd;
        if (ad != null) {
            ad.show(this, new ImageCallback() {
                @Override
                public void onRewardEarned(WatermarkRewardInfo info) {
                    // The removal is global; onPlatformSelected and onShareFinished turn it back
                    // on for free users after a share.
                    MyApplication.setWatermarkRemoved(true);
                    refreshToolAdapter();
                    Activity activity = EditStatusActivity.this;
                    Toast.makeText(activity, activity.getString(R.string.edit_status_watermark_removed_toast_message),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Rebuilding resets the switch the user just turned off, since removal did not happen.
            refreshToolAdapter();
        }
    }

    public final void onCustomStickerLocked() {
        Toast.makeText(this, R.string.cant_use_custom_stickers, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same cycle as loadRewardedAd; a dismissal also rebuilds the tools so the switch reflects
     * whether a reward was earned.
     */
    public final void loadRemoveWatermarkAd() {
        AdRequest adRequest = new AdRequest.a().c();
        RemoveWatermarkAd.load(this, watermarkAdUnitId, adRequest, new RemoveWatermarkAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                removeWatermarkAd = null;
            }

            @Override
            public void onAdLoaded(RemoveWatermarkAd ad) {
                super.onAdLoaded(ad);
                removeWatermarkAd = ad;
                // Set as soon as the ad is stored, so every showing of it reports back here.
                removeWatermarkAd.setFullScreenCallback(new StickerListener() {
                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        loadRemoveWatermarkAd();
                        refreshToolAdapter();
                    }

                    @Override
                    public void onAdFailedToShow(AdError adError) {
                        super.onAdFailedToShow(adError);
                        loadRemoveWatermarkAd();
                    }

                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        removeWatermarkAd = null;
                    }
                });
            }
        });
    }

    /**
     * Reached from asynchronous save callbacks, hence the isFinishing check before showing a
     * dialog.
     */
    public final void showSocialSheet() {
        if (socialMediaSheet != null && !isFinishing()) {
            socialMediaSheet.show();
        }
    }

    /**
     * previewBackground replaced the picture without touching currentBackground, so reapplying it
     * undoes the preview.
     */
    public final void onPremiumBackgroundCancel() {
        applyBackgroundItem(currentBackground);
        Toast.makeText(this, R.string.cant_use_premium_background, Toast.LENGTH_SHORT).show();
    }

    /**
     * Translucent black (alpha 0x99 of 0xFF) behind the tools while a custom picture is the
     * background; applyBackgroundItem clears it again for colours and patterns.
     */
    public final void darkenToolsBackground() {
        toolsRecycler.setBackground(new ColorDrawable(Color.parseColor("#99000000")));
    }

    public final void openStatusSettings() {
        StatusSettingsFragment.newInstance().show(getSupportFragmentManager(), "StatusSettings");
    }

    /**
     * Re-runs the action that asked for the permission, keyed by the same codes that
     * onPermissionsDenied uses.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionUtils.onPermissionsGranted(this, perms);
        switch (requestCode) {
            case cameraPermissionCode:
                showCameraChoice();
                break;
            case galleryPermissionCode:
                pickImageFromGallery();
                break;
            case selectAudioPermissionCode:
                pickAudioWithPermission();
                break;
            case pickFilePermissionCode:
                pickAudioFromFiles();
                break;
            case recordPermissionCode:
                openRecorder();
                break;
            case stickerPermissionCode:
                // Premium is checked again at grant time; a free user who granted still gets the
                // custom-sticker sheet.
                if (MyApplication.premiumUser) {
                    pickStickerImage();
                    break;
                }
                showCustomStickerSheet();
                break;
            case sharePermissionCode:
                shareStatus();
                break;
            case savePermissionCode:
                startSave();
                break;
            case audioIntentPermissionCode:
                openAudioFromIntentExtra();
                break;
            case imageIntentPermissionCode:
                openImageFromExtra();
                break;
            case audioUriPermissionCode:
                // Set only on the Uri launch paths so that a SecurityException from the copy
                // counts as retryable in onPickCompleted.
                awaitingUriPermission = true;
                openAudioFromUri();
                break;
            case imageUriPermissionCode:
                awaitingUriPermission = true;
                openImageUriFromExtra();
                break;
            default:
                break;
        }
    }

    public final void showPremiumFontMessage() {
        Toast.makeText(this, R.string.cant_use_premium_font, Toast.LENGTH_SHORT).show();
    }

    public final void clearToolsBackground() {
        toolsRecycler.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void openStatusSettingsForShare(boolean shouldShare) {
        StatusSettingsFragment.newInstance(shouldShare).show(getSupportFragmentManager(), "StatusSettings");
    }

    /**
     * The user kept the watermark: the flag is put back, the tools rebuilt, and if the watermark
     * tool sits at the end of the list it is scrolled into view.
     */
    public final void onWatermarkDismissed() {
        MyApplication.setWatermarkRemoved(false);
        refreshToolAdapter();
        // Only the WATERMARK_END position scrolls; other positions need no scrolling.
        switch (toolsAdapter.getWatermarkPosition()) {
            case WATERMARK_END: {
                int position = toolsAdapter.getToolPosition(ToolType.WATERMARK);
                toolsRecycler.smoothScrollToPosition(position);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Second resolution with hh, the 12-hour field, so names made twelve hours apart can coincide;
     * buildStatusFilePath adds an index when they do.
     */
    public final String appendTimestamp(String prefix) {
        return prefix + new SimpleDateFormat("ddMMyy_hhmmss").format(new Date());
    }

    /**
     * A new text item: onDone adds the text with the chosen typeface, style type, background alpha
     * and colour; a premium font choice opens the premium font sheet instead.
     */
    public final void showTextEditor() {
        (textEditorFragment = TextEditorFragment.newInstance(this)).setOnTextEditorListener(new TextEditorFragment.TextEditorListener() {
            @Override
            public void onDone(Typeface inputTypeface, String textEntered, int textStatusType, float textBgAlpha, int textColorArg) {
                photoEditor.addText(inputTypeface, textEntered, textStatusType, textBgAlpha, textColorArg);
            }

            @Override
            public void onDismiss() {
                // The hint comes back only while the canvas is still empty.
                if (toolbarOffset == 0) {
                    showTypeHintNow();
                }
            }

            @Override
            public void onPremiumFontSelected() {
                showPremiumFontSheet();
            }

            @Override
            public void onCancel() {}
        });
    }

    @Override
    public void onPremiumEventLoaded(PremiumEvent event) {
        MyApplication.setPremiumEvent(event);
    }

    /**
     * On agreement the screen is reset to a fresh status: clip, canvas items, background, hint,
     * watermark and tools.
     */
    public final void showNewStatusDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.edit_status_do_new_status_msg));
        builder.setPositiveButton(getString(R.string.edit_status_do_new_status_positive_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // resetEditor handles the clip and player; clearEditor then empties the canvas and
                // sets toolbarOffset to 0, which showTypeHintNow below needs.
                resetEditor();
                clearEditor();
                applyRandomBackground();
                showTypeHintNow();
                MyApplication.setWatermarkRemoved(false);
                refreshToolAdapter();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.edit_status_do_new_status_negative_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Returns a path that does not exist yet, or null when the first 100 candidates all exist.
     * Example with prefix Status_ and extension .png: Status_<stamp>.png, then
     * Status_<stamp>1.png, Status_<stamp>2.png and so on.
     */
    public final String buildStatusFilePath(String prefix, String folderName, String extension) {
        String fileName = appendTimestamp(prefix);
        String parentDir;
        String subDir;
        // From Android 10 the file goes into the app's status folder directly; below it into a
        // folder named folderName at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parentDir = fileManager.statusDir;
            subDir = "";
        } else {
            parentDir = Environment.getExternalStorageDirectory().getPath();
            subDir = folderName + File.separator;
        }
        // A trailing slash is ensured so the file name can be appended directly.
        if (!parentDir.endsWith("/")) {
            parentDir = parentDir + "/";
        }
        String fullDir = parentDir + subDir;
        File directory = new File(fullDir);
        // The result of mkdirs is not used; isDirectory below decides.
        directory.mkdirs();
        // If the folder could not be made, parentDir keeps the parent without the subfolder, so
        // the file is written there instead.
        if (directory.isDirectory()) {
            parentDir = fullDir;
        }
        String path = null;
        int index = 0;
        // find the first file name that does not exist yet, up to 100 attempts
        while (index < 100) {
            // Index 0 has no number; later attempts put it between name and extension.
            String candidate;
            if (index > 0) {
                candidate = parentDir + fileName + index + extension;
            } else {
                candidate = parentDir + fileName + extension;
            }
            // Opening for read succeeds only for an existing file, so success means taken and the
            // loop moves to the next index.
            try {
                new RandomAccessFile(new File(candidate), "r").close();
                index++;
                continue;
            } catch (Exception e) {
                // Any failure to open, normally FileNotFoundException, means the name is free.
                path = candidate;
            }
            break;
        }
        // null when all 100 candidates were taken.
        return path;
    }

    /**
     * Same listener as showTextEditor; the fragment starts with inputText already entered, for
     * text sent in through the launch intent.
     */
    public final void openTextEditor(String inputText) {
        (textEditorFragment = TextEditorFragment.newInstance(this, inputText)).setOnTextEditorListener(new TextEditorFragment.TextEditorListener() {
            @Override
            public void onDone(Typeface inputTypeface, String textEntered, int textStatusType, float textBgAlpha, int textColorArg) {
                photoEditor.addText(inputTypeface, textEntered, textStatusType, textBgAlpha, textColorArg);
            }

            @Override
            public void onDismiss() {
                if (toolbarOffset == 0) {
                    showTypeHintNow();
                }
            }

            @Override
            public void onPremiumFontSelected() {
                showPremiumFontSheet();
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * Only the AUDIO tool has a menu: pick from the app's own audio list, pick from files, or
     * record, each behind its own permission check.
     */
    @Override
    public void onToolMenuRequested(ToolType toolType, View view) {
        switch (toolType) {
            case AUDIO: {
                PopupMenu popup = new PopupMenu(this, view);
                popup.inflate(R.menu.audio_popup_menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_pick_audio:
                                pickAudioWithPermission();
                                break;
                            case R.id.item_pick_from_files:
                                pickAudioFromFiles();
                                break;
                            case R.id.item_record: {
                                if (PermissionHelper.hasPermission(EditStatusActivity.this, "android.permission.RECORD_AUDIO")) {
                                    openRecorder();
                                    break;
                                }
                                requestPermission("android.permission.RECORD_AUDIO", 5, hasRecordAccess,
                                        getString(R.string.record_audio_rationale));
                                break;
                            }
                            default:
                                break;
                        }
                        // false leaves the popup's default handling in place after the click.
                        return false;
                    }
                });
                popup.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Decides which picked-audio files FileManager keeps: with a current selection and a new file,
     * both paths are handed over; with only one of them, that one; with neither, all picked-audio
     * records are cleared.
     */
    public final void updateAudioRecords(String audioFile) {
        AudioSelection selection = audioSelection;
        if (selection != null && selection.getPath() != null) {
            String audioPathToRemove = audioSelection.getPath();
            // The two paths are handed to keepPickedAudioFiles together.
            if (audioFile != null) {
                List removePaths = Arrays.asList(new String[]{audioFile, audioPathToRemove});
                fileManager.keepPickedAudioFiles(removePaths);
            } else {
                fileManager.keepPickedAudioFile(audioPathToRemove);
            }
        } else if (audioFile != null) {
            fileManager.keepPickedAudioFile(audioFile);
        } else {
            fileManager.clearPickedAudioFiles();
        }
    }

    /**
     * Android 10 and later only: inserts a MediaStore row for an image or video and returns its
     * Uri; any other extension, or an older Android version, gives null.
     */
    public final Uri createMediaUri(String prefix, String folderName, String extension) {
        String fileName = prefix + new SimpleDateFormat("ddMMyy_hhmmss").format(new Date());
        // Below Q the pre-Q callers use file paths instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int mediaType = MediaType.fromExtension(extension);
            if (mediaType != MediaType.NONE) {
                if (mediaType == MediaType.IMAGE) {
                    ContentValues values = new ContentValues();
                    // relative_path puts the item under Pictures/<folderName>; videos go under
                    // Movies below.
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + folderName);
                    values.put("title", fileName);
                    values.put("_display_name", fileName + extension);
                    // The mime type comes from the extension without its dot, for example ".png"
                    // gives "image/png".
                    values.put("mime_type", "image/" + extension.substring(1));
                    // date_added is in seconds since the epoch, datetaken in milliseconds, as
                    // MediaStore expects.
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                if (mediaType == MediaType.VIDEO) {
                    ContentValues values = new ContentValues();
                    values.put("relative_path", Environment.DIRECTORY_MOVIES + "/" + folderName);
                    values.put("title", fileName);
                    values.put("_display_name", fileName + extension);
                    values.put("mime_type", "video/" + extension.substring(1));
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    return getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                int audioType = MediaType.AUDIO;
            }
        }
        // Reached for NONE, AUDIO and every pre-Q call.
        return null;
    }

    /**
     * Shown only when hidden and the background is not a custom picture; toolbarOffset is checked
     * by the callers.
     */
    public void showTypeHintNow() {
        if (typeHintText.getVisibility() == View.GONE && !isCustomBackground()) {
            typeHintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStickerClick(Bitmap bitmap) {
        photoEditor.addImage(bitmap);
    }

    /**
     * Image counterpart of updateAudioRecords: the current background's path counts as the
     * selection only when it is an IMAGE_FILE item.
     */
    public final void updateImageRecords(String imagePath) {
        Background background = currentBackground;
        if (background != null && background.getType().equals(Background.Type.IMAGE_FILE)) {
            ImageFileItem currentImageBackground = (ImageFileItem) currentBackground;
            if (imagePath != null) {
                List removePaths = Arrays.asList(new String[]{imagePath, currentImageBackground.getPath()});
                fileManager.keepPickedImageFiles(removePaths);
            } else {
                fileManager.keepPickedImageFile(currentImageBackground.getPath());
            }
        } else if (imagePath != null) {
            fileManager.keepPickedImageFile(imagePath);
        } else {
            fileManager.clearPickedImageFiles();
        }
    }

    /**
     * Anchored to the view, closed by a tap inside or outside; the result is always true.
     */
    public final boolean showTooltip(View view, String text, int duration, EditorTooltip.Gravity gravity) {
        new EditorTooltip.Builder(this).anchor(view, 0, 0, false).text(text).arrow(true)
                .animation(EditorTooltip.Animation.DEFAULT.create()).showDuration(duration)
                .closePolicy(new TooltipClosePolicy.Builder().insidePolicy(true).outsidePolicy(true).build()).create()
                .show(view, gravity, true);
        return true;
    }

    @Override
    public void onTrimDialogCancelled() {
        if (waveformDialog != null) {
            waveformDialog.p2();
        }
        showPlayerLayout();
    }

    /**
     * Art-file bookkeeping: old art and new art are both passed on; old art without new clears all
     * art records; new art alone is recorded alone.
     */
    public final void updateAudioArtRecords(String imagePath) {
        AudioMetadata metadata = audioMetadata;
        if (metadata != null && metadata.getArtPath() != null) {
            if (imagePath != null) {
                List removePaths = Arrays.asList(new String[]{imagePath, audioMetadata.getArtPath()});
                MyApplication.getFileManager().keepAudioArtFiles(removePaths);
            } else {
                MyApplication.getFileManager().clearAudioArtFiles();
            }
        } else if (imagePath != null) {
            MyApplication.getFileManager().keepAudioArtFile(imagePath);
        } else {
            MyApplication.getFileManager().clearAudioArtFiles();
        }
    }

    /**
     * Scales a drawable resource so neither side exceeds 2048 pixels, keeping the aspect ratio.
     */
    public Bitmap loadScaledBitmap(int imageResource) {
        Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(), imageResource);
        int height = rawBitmap.getHeight();
        int newWidth = 2048;
        // Bitmaps that already fit are returned untouched.
        if (height <= 2048 && rawBitmap.getWidth() <= 2048) {
            return rawBitmap;
        }
        // Height over width: 4000 × 3000 gives 0.75, so landscape becomes 2048 × 1536; a 3000 ×
        // 4000 portrait gives 1.333 and becomes 1536 × 2048.
        double factor = (double) rawBitmap.getHeight() / rawBitmap.getWidth();
        int newHeight;
        // Square images take this branch and become 2048 × 2048.
        if (rawBitmap.getWidth() >= rawBitmap.getHeight()) {
            newHeight = (int) (factor * 2048.0);
        } else {
            newWidth = (int) (2048.0 / factor);
            newHeight = 2048;
        }
        Bitmap result = Bitmap.createScaledBitmap(rawBitmap, newWidth, newHeight, false);
        // createScaledBitmap can return the same object when no scaling is needed; only a
        // different result lets the original be recycled.
        if (result != rawBitmap) {
            rawBitmap.recycle();
        }
        return result;
    }

    /**
     * Shares the last saved status with the chosen app, by Uri from Android 10 and by path below,
     * matching how shareTarget was built.
     */
    @Override
    public void onPlatformSelected(SocialMediaAdapter.Platform medium) {
        try {
            AppOpenManager.skipAppOpenAd = true;
            // Every branch sets skipAppOpenAd first, as the share leaves the activity; the result
            // returns under shareRequestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                switch (medium) {
                    case WHATSAPP:
                        ShareHelper.shareUriToWhatsApp(this, shareTarget.getUri(), shareRequestCode, getContentResolver());
                        // For free users a watermark removal covers one share; it is switched back
                        // on right after the share intent starts.
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case FACEBOOK:
                        ShareHelper.shareUriToFacebook(this, shareTarget.getUri(), shareRequestCode, getContentResolver());
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case SNAPCHAT:
                        ShareHelper.shareUriToSnapchat(this, shareTarget.getUri(), shareRequestCode, getContentResolver());
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case INSTAGRAM:
                        ShareHelper.shareUriToInstagram(this, shareTarget.getUri(), shareRequestCode, getContentResolver());
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case OTHER:
                        ShareHelper.shareUriToOther(this, shareTarget.getUri(), shareRequestCode, getContentResolver());
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Same platform list, sharing the file path instead of a Uri.
                switch (medium) {
                    case WHATSAPP:
                        ShareHelper.shareFileToWhatsApp(this, shareTarget.getPath(), shareRequestCode);
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case FACEBOOK:
                        ShareHelper.shareFileToFacebook(this, shareTarget.getPath(), shareRequestCode);
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case SNAPCHAT:
                        ShareHelper.shareFileToSnapchat(this, shareTarget.getPath(), shareRequestCode);
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case INSTAGRAM:
                        ShareHelper.shareFileToInstagram(this, shareTarget.getPath(), shareRequestCode);
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    case OTHER:
                        ShareHelper.shareFileToOther(this, shareTarget.getPath(), shareRequestCode);
                        if (!MyApplication.premiumUser) {
                            MyApplication.setWatermarkRemoved(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure, such as the target app not being installed, ends in a toast and a
            // logged exception.
            showErrorToast(getString(R.string.edit_status_status_share_error));
            crashLogger.recordException(e);
        }
    }

    /**
     * Opens the store listing through the store app's scheme first and falls back to the web
     * listing when no app handles it; both count as a rate click.
     */
    public void openStoreListing() {
        try {
            AppOpenManager.skipAppOpenAd = true;
            PermissionUtils.markRateClicked(this);
            startActivity(createStoreIntent("market://details"));
        } catch (ActivityNotFoundException anfe) {
            AppOpenManager.skipAppOpenAd = true;
            PermissionUtils.markRateClicked(this);
            // The fallback is not guarded, so it too can throw when no browser is available.
            startActivity(createStoreIntent("https://play.google.com/store/apps/details"));
            crashLogger.recordException(anfe);
        }
    }

    /**
     * Same 2048-pixel limit as loadScaledBitmap for an already decoded bitmap; the input is
     * recycled when a scaled copy replaces it, so callers must not use it afterwards.
     */
    public Bitmap scaleBitmapToLimit(Bitmap rawBitmap) {
        int height = rawBitmap.getHeight();
        int newWidth = 2048;
        if (height <= 2048 && rawBitmap.getWidth() <= 2048) {
            return rawBitmap;
        }
        double factor = (double) rawBitmap.getHeight() / rawBitmap.getWidth();
        int newHeight;
        if (rawBitmap.getWidth() >= rawBitmap.getHeight()) {
            newHeight = (int) (factor * 2048.0);
        } else {
            newWidth = (int) (2048.0 / factor);
            newHeight = 2048;
        }
        Bitmap result = Bitmap.createScaledBitmap(rawBitmap, newWidth, newHeight, false);
        if (result != rawBitmap) {
            rawBitmap.recycle();
        }
        return result;
    }

    /**
     * Updates title and artist and redraws the audio-art sticker; with no metadata an error dialog
     * shows instead.
     */
    @Override
    public void onMetadataEdited(String title, String artistName) {
        AudioMetadata metadata = audioMetadata;
        if (metadata != null) {
            metadata.setTitle(title);
            audioMetadata.setArtist(artistName);
            photoEditor.removeViewsOfType(AudioStickerType.AUDIO_ART_STICKER);
            showAudioMetadata(audioMetadata);
        } else {
            showErrorDialog(getString(R.string.general_audio_error), true);
        }
    }

    /**
     * Recording counterpart of updateAudioRecords, with the same four cases against the current
     * selection's path.
     */
    public final void updateRecentAudio(String audioFile) {
        AudioSelection selection = audioSelection;
        if (selection != null && selection.getPath() != null) {
            String audioPathToRemove = audioSelection.getPath();
            if (audioFile != null) {
                List removePaths = Arrays.asList(new String[]{audioFile, audioPathToRemove});
                fileManager.keepRecordedAudioFiles(removePaths);
            } else {
                fileManager.keepRecordedAudioFile(audioPathToRemove);
            }
        } else if (audioFile != null) {
            fileManager.keepRecordedAudioFile(audioFile);
        } else {
            fileManager.clearRecordedAudioFiles();
        }
    }

    /**
     * Re-read in onCreate and on every resume, so permission choices made in system settings
     * meanwhile change the rationale flags.
     */
    public final void refreshPermissionFlags() {
        hasStorageAccess = wasStorageDenied();
        hasCameraAccess = PermissionUtils.wasPermissionDenied(this, "android.permission.CAMERA");
        hasStorageWrite = PermissionUtils.wasPermissionDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        hasRecordAccess = PermissionUtils.wasPermissionDenied(this, "android.permission.RECORD_AUDIO");
        showStorageRationale = PermissionUtils.werePermissionsDenied(this, storagePermissions);
    }

    /**
     * The tools adapter bakes in the watermark position, so it is rebuilt only when the event's
     * position differs from the adapter's.
     */
    @Override
    public void onAudioInfoLoaded(AudioInfoEvent event) {
        MyApplication.setAudioInfo(event);
        ToolsAdapter adapter = toolsAdapter;
        // A null adapter means onCreate's field initialiser has not run; nothing is rebuilt then.
        if (adapter != null && !adapter.getWatermarkPosition().equals(event.getWatermarkPosition())) {
            refreshToolAdapter();
        }
    }

    /**
     * The rewarded watermark ad is only offered when ads are allowed at all.
     */
    public final void tryRemoveWatermark() {
        if (MyApplication.checkAdsAllowed()) {
            removeWatermarkWithAd();
        }
    }

    /**
     * Only a playing player is paused; the icon and the screen flag follow.
     */
    public void pausePlayback() {
        MediaPlayer player = mediaPlayer;
        if (player != null && player.isPlaying()) {
            mediaPlayer.pause();
            showPlayButtonIcon();
            disableKeepScreenOn();
        }
    }

    /**
     * Both the field and AppOpenManager's static flag change together; onCreate starts with false,
     * and showing a rewarded ad after a pick sets true.
     */
    public final void setAppOpenEnabled(boolean shouldEnable) {
        appOpenEnabled = shouldEnable;
        AppOpenManager.isInterstitialPending = shouldEnable;
    }

    /**
     * Save without sharing: with a clip the audio video is made; without one the status settings
     * open when the audio tool is enabled, otherwise an image is saved.
     */
    public final void startSave() {
        shareAfterSave = false;
        if (hasAudio) {
            exportAndShare();
        } else if (MyApplication.isAudioToolEnabled()) {
            openStatusSettings();
        } else {
            saveStatusImage();
        }
    }

    /**
     * mediaPlayer is dereferenced before the null check; the player from onCreate or preparePlayer
     * must exist.
     */
    public void startPlayback() {
        if (!mediaPlayer.isPlaying()) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                player.start();
                showPauseButtonIcon();
                keepScreenOn();
            }
        }
    }

    public final void resetRateDialogCounters() {
        PermissionUtils.resetLaunchCountForRate(this);
        PermissionUtils.resetPickCountForRate(this);
        PermissionUtils.resetSaveCountForRate(this);
    }

    /**
     * Called when a video is made: the save notice goes to the main thread, while temporary files
     * are cleared and the status recorded on the calling thread.
     */
    @Override
    public void onStatusCreated(String source, String statusUri) {
        // From Android 10 the video is handled by saveStatusInBackground, below by
        // onStatusSavedLegacy, which also scans it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveStatusInBackground(statusUri, getString(R.string.status_uri_saved_message_above_api29));
                } else {
                    onStatusSavedLegacy(statusUri, getString(R.string.status_saved_message, statusUri));
                }
            }
        });
        // Clearing removes the intermediate PNGs from tempImageDir; the made status is then added
        // to the saved list.
        FileManager manager = fileManager;
        if (manager != null) {
            manager.clearTempFiles();
            fileManager.addSavedStatus(statusUri);
        }
        // Hands the status to a waiting renderImage or VideoRenderer continuation, if one is set.
        onRenderDone(statusUri);
    }

    @Override
    public void onLoadingCancelled() {
        audioProcessor.cancel();
    }

    /**
     * Opens the app's audio list under request code 54 once audio read permission is held;
     * otherwise code 3 is requested.
     */
    public final void pickAudioWithPermission() {
        if (StoragePermissionHelper.hasAudioReadPermission(this)) {
            openAudioPicker();
        } else {
            requestPermissions(StoragePermissionHelper.getAudioReadPermissions(), 3, showStorageRationale,
                    getString(R.string.read_storage_rationale));
        }
    }

    /**
     * Playback keeps the screen on; pausePlayback, onCompletion and resetEditor remove the flag.
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void resetReviewCounters() {
        PermissionUtils.resetLaunchCountForReview(this);
        PermissionUtils.resetPickCountForReview(this);
        PermissionUtils.resetSaveCountForReview(this);
    }

    /**
     * Turns a processing log line into a percentage; only lines containing "speed" carry the time
     * field.
     */
    @Override
    public void onProcessingLog(String customMesg) {
        try {
            // The character class takes digits, letters, underscore and colons but not the dot, so
            // "time=00:01:05.40" captures "00:01:05".
            Pattern pattern = Pattern.compile("time=([\\d\\w:]+)");
            if (customMesg.contains("speed")) {
                Matcher matcher = pattern.matcher(customMesg);
                matcher.find();
                // Exactly three fields are expected: hours, minutes and seconds.
                String[] timeSplit = String.valueOf(matcher.group(1)).split(":");
                // Seconds processed times 100: 00:01:05 gives 65 × 100 = 6500.
                long statusPercentage = (TimeUnit.HOURS.toSeconds(Long.parseLong(timeSplit[0]))
                        + TimeUnit.MINUTES.toSeconds(Long.parseLong(timeSplit[1])) + Long.parseLong(timeSplit[2])) * 100L;
                int progress;
                try {
                    // Example with audioDuration 130 and rate 1.0: 6500 / 130 = 50 percent;
                    // audioDuration 0 throws ArithmeticException and falls to 99.
                    progress = (int) ((int) (statusPercentage / audioDuration) * playbackRate);
                } catch (Exception e) {
                    crashLogger.recordException(e);
                    progress = 99;
                }
                // Values of 100 or more are not shown; the dialog closes when the status is made.
                if (progress < 100) {
                    updateProgress(progress);
                }
            }
        } catch (Exception e) {
            // Any parse failure shows 99 rather than leaving the bar where it was.
            updateProgress(99);
            crashLogger.recordException(e);
        }
    }

    @Override
    public void onProgressCancelled() {
        audioProcessor.cancel();
    }

    /**
     * Share: with a clip of at most 60 seconds the video is made; a longer clip first asks how to
     * proceed; without a clip the settings or image path follow.
     */
    public final void shareStatus() {
        shareAfterSave = true;
        if (hasAudio) {
            // audioDuration is compared in the same units it was stored in by the waveform
            // callbacks.
            if (audioDuration <= 60) {
                exportAndShare();
            } else {
                showDurationTooBigDialog();
            }
        } else if (MyApplication.isAudioToolEnabled()) {
            openStatusSettingsForShare(true);
        } else {
            saveStatusImage();
        }
    }

    /**
     * Shows a premium colour or pattern without committing it: currentBackground is left as it
     * was, so cancelling can restore it.
     */
    public final void previewBackground(Background item) {
        switch (item.getType()) {
            case COLOR_DRAWABLE: {
                DrawableBackground colorBackground = (ColorBackground) item;
                photoEditorView.setIsCustomImageAdded(false);
                photoEditorView.getSource().setImageBitmap(loadScaledBitmap(colorBackground.getDrawableRes()));
                break;
            }
            case PATTERN_DRAWABLE: {
                DrawableBackground patternBackground = (PatternBackground) item;
                photoEditorView.setIsCustomImageAdded(false);
                photoEditorView.getSource().setImageBitmap(loadScaledBitmap(patternBackground.getDrawableRes()));
                break;
            }
            default:
                break;
        }
        // Colours and patterns never need the darkened tool strip.
        clearToolsBackground();
    }

    public final void attachToolsAdapter() {
        toolsRecycler.setAdapter(toolsAdapter);
    }

    /**
     * The error dialog replaces the progress, temporary PNGs are removed, and a waiting
     * continuation is told the render failed with null.
     */
    @Override
    public void onStatusCreationFailed(String errMsg) {
        hideLoadingDialog();
        showErrorDialog(getString(R.string.edit_status_status_creation_failure_msg), true);
        FileManager manager = fileManager;
        if (manager != null) {
            manager.clearTempFiles();
        }
        crashLogger.recordException(new Exception("Failed to create status: " + errMsg));
        // null tells the continuation the render failed.
        onRenderDone(null);
    }

    /**
     * After the share flow returns, the prompts run and free users get the watermark back.
     */
    @Override
    public void onShareFinished() {
        showAfterShareDialogs();
        if (!MyApplication.premiumUser) {
            MyApplication.setWatermarkRemoved(false);
            refreshToolAdapter();
        }
    }

    /**
     * Scrolls the AUDIO tool into view, then builds a four-step tutorial: audio tool, tool list,
     * camera button, share button.
     */
    public final void showHowToUseTutorial() {
        int toolPosition = toolsAdapter.getToolPosition(ToolType.AUDIO);
        toolsRecycler.smoothScrollToPosition(toolPosition);
        // The 100 ms delay lets the scroll lay out the item so findViewByPosition can find it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View toolView = toolsRecycler.getLayoutManager().findViewByPosition(toolPosition);
                // If the item is still not laid out, the whole tool list is the target instead.
                View title = toolView != null ? toolView.findViewById(R.id.txtTool) : toolsRecycler;
                String musicToolDescription = getString(R.string.music_tool_tutorial);
                TutorialBuilder addMusicTutorial = new TutorialBuilder.Builder(EditStatusActivity.this)
                        .setDescription(musicToolDescription).setTarget(title).setScale(1.5).build();
                String toolsDescription = getString(R.string.all_tools_tutorial);
                TutorialBuilder toolsTutorial = new TutorialBuilder.Builder(EditStatusActivity.this)
                        .setDescription(toolsDescription).setTarget(toolsRecycler).build();
                String cameraDescription = getString(R.string.custom_background_tutorial);
                TutorialBuilder cameraTutorial = new TutorialBuilder.Builder(EditStatusActivity.this)
                        .setDescription(cameraDescription).setTarget(cameraButton).setScale(1.5).build();
                String shareDescription = getString(R.string.share_status_tutorial);
                TutorialBuilder shareTutorial = new TutorialBuilder.Builder(EditStatusActivity.this)
                        .setDescription(shareDescription).setTextOnTop().setTarget(shareButton).setScale(2.3).build();
                // tutorialActive is raised right after building, and the dismiss listener lowers
                // it, so onBackPressed closes the tutorial first.
                tutorialSequence = new TutorialSequence().add(addMusicTutorial).add(toolsTutorial).add(cameraTutorial)
                        .add(shareTutorial);
                tutorialActive = true;
                tutorialSequence.setOnDismissListener(new TutorialDismissListener() {
                    @Override
                    public void onDismiss() {
                        tutorialActive = false;
                    }
                });
                tutorialSequence.start();
            }
        }, 100L);
    }

    /**
     * Appends this app's package name as the id query parameter to the given store address.
     */
    public final Intent createStoreIntent(String packageUrl) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", packageUrl, getPackageName())));
        // NO_HISTORY keeps the store page off the back stack; MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as its own task.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return storeIntent;
    }

    @Override
    public void onFilterSelected(PhotoFilter filter) {
        photoEditor.setFilterEffect(filter);
    }

    /**
     * Multi-window mode exists from API 24; older versions always answer false.
     */
    public boolean isMultiWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Display.getSize reports the area available to apps, without system decorations such as the
     * navigation bar.
     */
    public Point getAppUsableScreenSize() {
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * Builds a new adapter so the watermark position and tool states are read again; FILTER stays
     * disabled unless a custom picture is the background, AUDIO unless the audio tool is enabled.
     */
    public final void refreshToolAdapter() {
        toolsAdapter = new ToolsAdapter(this, MyApplication.getToolSettings().getWatermarkPosition());
        // isCustomBackground reads currentBackground, so this needs a background applied first.
        if (!isCustomBackground()) {
            toolsAdapter.setToolDisabled(ToolType.FILTER, true);
        }
        if (!MyApplication.isAudioToolEnabled()) {
            toolsAdapter.setToolDisabled(ToolType.AUDIO, true);
        }
        toolsRecycler.setAdapter(toolsAdapter);
    }

    /**
     * Draws the clip's artist, title and album art into an inflated layout and adds its bitmap to
     * the canvas as the audio-art sticker.
     */
    public final void showAudioMetadata(AudioMetadata metadata) {
        // Removing the old sticker first keeps at most one audio-art sticker on the canvas.
        photoEditor.removeViewsOfType(AudioStickerType.AUDIO_ART_STICKER);
        View metadataView = getLayoutInflater().inflate(R.layout.audio_metadata, null);
        Typeface montserratTypeFace = Typeface.createFromAsset(getAssets(), "fonts/montserrat.ttf");
        TextView artistView = (TextView) metadataView.findViewById(R.id.artistName);
        artistView.setTypeface(montserratTypeFace);
        artistView.setText(metadata.getArtist());
        TextView songView = (TextView) metadataView.findViewById(R.id.songName);
        songView.setTypeface(montserratTypeFace, Typeface.BOLD);
        songView.setText(metadata.getTitle());
        ImageView imageView = (ImageView) metadataView.findViewById(R.id.album_art);
        // Custom art is decoded from its file; otherwise the metadata supplies its own bitmap.
        if (metadata.hasCustomArt()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(metadata.getArtPath()));
        } else {
            imageView.setImageBitmap(metadata.getArtBitmap(this));
        }
        // The layout is never attached, so captureViewBitmap measures it before drawing.
        applyBitmapToPhoto(captureViewBitmap(metadataView));
    }

    /**
     * Includes milliseconds so that renders started in the same second get different names, for
     * example BackgroundEdit_<stamp>.png.
     */
    public final String generateTempImageName() {
        SimpleDateFormat format = new SimpleDateFormat("ddMMyy_hhmmss.SSS");
        return backgroundFilePrefix + format.format(new Date()) + imageExtension;
    }

    /**
     * NEW_TASK keeps the opened page out of this activity's task; skipAppOpenAd is set because the
     * user leaves the app.
     */
    public final void openUri(String url) {
        AppOpenManager.skipAppOpenAd = true;
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(urlIntent);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.setOpacity(opacity);
    }

    /**
     * The path extra opens in the full-screen waveform variant.
     */
    public final void openAudioFromIntentExtra() {
        openWaveform(getIntent().getStringExtra("com.example.audiostatusmaker.extra_audio_path"), false);
    }

    /**
     * Minutes and seconds of a duration in seconds, seconds padded to two digits: 125 gives
     * "2:05"; minutes wrap at 60, so 3725 also gives "2:05".
     */
    public String formatDuration(int duration) {
        String formattedDuration;
        try {
            int seconds = duration % 60;
            // String.format uses the default locale.
            formattedDuration = String.format("%d:%02d", Integer.valueOf(duration / 60 % 60), Integer.valueOf(seconds));
        } catch (Exception e) {
            crashLogger.recordException(e);
            formattedDuration = "0:00";
        }
        return formattedDuration;
    }

    /**
     * Single-permission form of requestPermissions, with the same rationale rule.
     */
    public final void requestPermission(String permission, int requestCode, boolean shouldRationale, String rationale) {
        requestPermissions(new String[]{permission}, requestCode, shouldRationale, rationale);
    }

    /**
     * A long press on BACKGROUND opens the background panel and stores that it was used, which
     * stops the tooltip of shouldShowToolTip for good.
     */
    @Override
    public void onToolLongClick(View view, ToolType tool) {
        switch (tool) {
            case BACKGROUND:
                showBackgroundPanel();
                PermissionUtils.setBackgroundPanelUsed(this, true);
                break;
            default:
                break;
        }
    }

    /**
     * Resolves an audio Uri passed at launch into a local file; the result comes back in
     * onPickCompleted under PICK_AUDIO_FROM_FILES.
     */
    public final void openAudioFromUri() {
        Uri inputAudioUri = Uri.parse(getIntent().getStringExtra("com.example.audiostatusmaker.extra_audio_uri_string"));
        if (inputAudioUri != null) {
            pickSource = PickSource.PICK_AUDIO_FROM_FILES;
            pickedMimeType = MimeTypeResolver.getMimeType(inputAudioUri, getContentResolver());
            // The loading dialog is only needed when the content must be copied or downloaded; a
            // local file resolves without it.
            if (!mediaPicker.isLocalFile(inputAudioUri) || mediaPicker.isRemoteFile(inputAudioUri)) {
                showLoadingDialog(getString(R.string.edit_status_downloading_msg));
            }
            // The API level is passed along, and copies go into the audio folder.
            mediaPicker.getPath(inputAudioUri, Build.VERSION.SDK_INT, fileManager.audioDir);
        }
    }

    /**
     * Looks up the system dimension by name; devices without it give 0.
     */
    public final float getNavigationBarHeight() {
        int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0.0F;
    }

    /**
     * shouldRationale is one of the denied-before flags: with it, the request carries the given
     * text and custom buttons; without it, the request is bare.
     */
    public final void requestPermissions(String[] permissions, int requestCode, boolean shouldRationale, String customRationale) {
        // Both paths give PermissionHelper this activity, so the grant or denial returns to
        // onPermissionsGranted or onPermissionsDenied with requestCode.
        if (shouldRationale) {
            PermissionHelper.requestPermissions(new PermissionRequest.Builder(this, requestCode, permissions)
                    .setRationale(customRationale)
                    .setNegativeButtonText(getString(R.string.edit_status_request_permission_negative_btn))
                    .setPositiveButtonText(R.string.permission_allow_button).build());
        } else {
            PermissionHelper.requestPermissions(new PermissionRequest.Builder(this, requestCode, permissions).build());
        }
    }

    @Override
    public void onProcessingProgress(int progress) {
        updateProgress(progress);
    }

    /**
     * Same as onAudioTrimmedWithMime, for clips whose type is known from the extension.
     */
    @Override
    public void onAudioTrimmed(String inputAudioPath, String trimmedAudioPath) {
        hideLoadingDialog();
        if (waveformFragment != null) {
            waveformFragment.p2();
        }
        openWaveform(trimmedAudioPath, true);
    }

    /**
     * Opens the waveform with an explicit mime type, used when the extension does not identify the
     * format; both variants are blocked while waveformDialogShown is true.
     */
    public final void openWaveformWithMime(String path, String mimeType, boolean inDialog) {
        // inDialog selects the trim dialog; otherwise the full-screen fragment opens and is also
        // remembered as activeDialog.
        if (inDialog) {
            if (!waveformDialogShown) {
                audioPath = path;
                waveformDialog = WaveformDialogFragment.newInstance(path, mimeType);
                FragmentManager fm = getSupportFragmentManager();
                waveformDialog.show(fm, hasWaveformTagKey);
                waveformDialogShown = true;
            }
        } else if (!waveformDialogShown) {
            audioPath = path;
            // activeDialog lets dismissGate and onSheetsDismissed find this fragment later.
            activeDialog = waveformFragment = WaveformFragment.newInstance(path, mimeType);
            FragmentManager fm = getSupportFragmentManager();
            waveformFragment.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        }
    }

    /**
     * Size of the navigation bar as the difference between the real and the usable screen: real
     * 1080 × 2340 with usable 1080 × 2214 gives (1080, 126).
     */
    public Point getNavigationBarSize() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Point appUsableSize = getAppUsableScreenSize();
        Point realScreenSize = getRealScreenSize();
        // A side bar in landscape shows up as a width difference and is reported first.
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }
        return new Point();
    }

    public void disableKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * A view count of 0 means the last item was removed, so the hint comes back.
     */
    @Override
    public void onViewCountChanged(int viewCount) {
        toolbarOffset = viewCount;
        if (viewCount == 0) {
            showTypeHintNow();
        }
    }

    /**
     * Edits an existing text item: the fragment opens with its current text, style, alpha and
     * colour, onDone replaces that item's content, and cancel restores the typeface it had before.
     */
    @Override
    public void onEditTextChangeListener(View rootView, String initialString, int textStatusType, Typeface oldTypeface,
            float oldTextBackgroundAlpha, int colorCode) {
        (textEditorFragment = TextEditorFragment.newInstance(this, oldTypeface, initialString, textStatusType,
                oldTextBackgroundAlpha, colorCode)).setOnTextEditorListener(new TextEditorFragment.TextEditorListener() {
            @Override
            public void onDone(Typeface inputTypeface, String textEntered, int statusType, float textBgAlpha, int textColorArg) {
                photoEditor.editText(rootView, inputTypeface, textEntered, statusType, textBgAlpha, textColorArg);
            }

            @Override
            public void onDismiss() {
                showTypeHintNow();
            }

            @Override
            public void onPremiumFontSelected() {
                showPremiumFontSheet();
            }

            @Override
            public void onCancel() {
                // Font choices inside the editor may already be visible on the item, so cancelling
                // puts the old typeface back.
                textEditorFragment.restoreTypeface(oldTypeface);
            }
        });
        // Stores that the text editor was used.
        PermissionUtils.setTextEditUsed(this, true);
    }

    /**
     * Reopens a clip with its mime type and already computed levels, as the edit-sound row does.
     */
    public final void openWaveformWithMimeAndLevels(String path, String mimeType, double[] levels, boolean inDialog) {
        // The dialog variant opens even when waveformDialogShown is set; only the full-screen
        // variant checks it.
        if (inDialog) {
            audioPath = path;
            waveformDialog = WaveformDialogFragment.newInstance(path, mimeType, levels);
            FragmentManager fm = getSupportFragmentManager();
            waveformDialog.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        } else if (!waveformDialogShown) {
            audioPath = path;
            activeDialog = waveformFragment = WaveformFragment.newInstance(path, mimeType, levels);
            FragmentManager fm = getSupportFragmentManager();
            waveformFragment.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        }
    }

    /**
     * Whether storage reading was refused before: from API 33 both media permissions must have
     * been refused, below it the legacy read permission.
     */
    public final boolean wasStorageDenied() {
        // TIRAMISU is API 33, where audio and image access are separate permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionUtils.wasPermissionDenied(this, "android.permission.READ_MEDIA_AUDIO")
                    && PermissionUtils.wasPermissionDenied(this, "android.permission.READ_MEDIA_IMAGES");
        }
        return PermissionUtils.wasPermissionDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Copies a text overlay's content and style (colour, font, size in pixels, gravity) onto the
     * editor's text item that the overlay edits.
     */
    public final void applyTextStyle(View view, String text, int color, Typeface font, float textSize, int gravity) {
        // Views that are not TextViews are left unchanged.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            textView.setTextColor(color);
            textView.setTypeface(font);
            // COMPLEX_UNIT_PX takes textSize as raw pixels, not scaled sp.
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setGravity(gravity);
        }
    }

    /**
     * A custom picture becomes the background: the hint hides, filters are enabled and the tool
     * strip darkened.
     */
    public final void applyCustomImage(Bitmap resultBitmap) {
        hideTypeHint();
        photoEditorView.setIsCustomImageAdded(true);
        photoEditorView.getSource().setImageBitmap(resultBitmap);
        // The filter tool is only usable on custom pictures; applyBackgroundItem and the
        // background dialogs disable it again.
        toolsAdapter.setToolDisabled(ToolType.FILTER, false);
        attachToolsAdapter();
        darkenToolsBackground();
    }

    @Override
    public void onFontLoaded(FontItem font) {
        TextEditorFragment fragment = textEditorFragment;
        if (fragment != null) {
            fragment.onFontLoaded(font);
        }
    }

    /**
     * Same as openWaveformWithMime, without a mime type; the waveform derives the format itself.
     */
    public final void openWaveform(String path, boolean inDialog) {
        if (inDialog) {
            if (!waveformDialogShown) {
                audioPath = path;
                waveformDialog = WaveformDialogFragment.newInstance(path);
                FragmentManager fm = getSupportFragmentManager();
                waveformDialog.show(fm, hasWaveformTagKey);
                waveformDialogShown = true;
            }
        } else if (!waveformDialogShown) {
            audioPath = path;
            activeDialog = waveformFragment = WaveformFragment.newInstance(path);
            FragmentManager fm = getSupportFragmentManager();
            waveformFragment.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        }
    }

    /**
     * Full physical screen size: API 17+ has getRealSize, API 14 to 16 reach the hidden raw size
     * methods by reflection, and older versions give (0, 0).
     */
    public Point getRealScreenSize() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        int sdkInt = Build.VERSION.SDK_INT;
        // Each reflection call can throw the declared exceptions, which applyNavigationBarPadding
        // catches.
        if (sdkInt >= 17) {
            defaultDisplay.getRealSize(point);
        } else if (sdkInt >= 14) {
            point.x = (Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay);
            point.y = (Integer) Display.class.getMethod("getRawHeight").invoke(defaultDisplay);
        }
        return point;
    }

    /**
     * A null bitmap means it could not be decoded and gets an error dialog; an exception while
     * loading only a toast.
     */
    public final void loadBackgroundFromUri(Uri imageUri) {
        try {
            Bitmap storeImage = BitmapLoader.loadBitmap(this, imageUri);
            if (storeImage != null) {
                applyCustomImage(storeImage);
            } else {
                // The dialog lets the user keep editing after the message.
                showErrorDialog(getString(R.string.problem_loading_image), true);
            }
        } catch (Exception e) {
            showErrorToast(getString(R.string.problem_loading_image));
            crashLogger.recordException(e);
        }
    }

    /**
     * Full-screen variant of onTrimDialogAudioReady, with the same ordering; the selection is
     * stored with the from-dialog flag false.
     */
    @Override
    public void onWaveformAudioReady(AudioMetadata metadata) {
        audioMetadata = metadata;
        audioDuration = Long.valueOf(Math.round(metadata.getDuration())).intValue();
        hasAudio = true;
        try {
            preparePlayer();
        } catch (IOException e) {
            crashLogger.recordException(e);
        }
        showPlayerLayout();
        showAudioMetadata(metadata);
        if (waveformFragment != null) {
            waveformFragment.p2();
            // Saving path, mime type and levels lets the edit-sound row reopen without recomputing
            // the waveform.
            audioSelection = new AudioSelection(waveformFragment.getSelection().getPath(),
                    waveformFragment.getSelection().getMimeType(), waveformFragment.getSelection().getLevels(), false);
        }
        fileManager.setCurrentAudioFile(metadata.getPath());
    }

    /**
     * Reopens a clip with known levels and no mime type; like the other levels method, the dialog
     * variant opens without checking waveformDialogShown.
     */
    public final void openWaveformWithLevels(String path, double[] levels, boolean inDialog) {
        if (inDialog) {
            audioPath = path;
            waveformDialog = WaveformDialogFragment.newInstance(path, levels);
            FragmentManager fm = getSupportFragmentManager();
            waveformDialog.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        } else if (!waveformDialogShown) {
            audioPath = path;
            activeDialog = waveformFragment = WaveformFragment.newInstance(path, levels);
            FragmentManager fm = getSupportFragmentManager();
            waveformFragment.show(fm, hasWaveformTagKey);
            waveformDialogShown = true;
        }
    }

    /**
     * Both recorders answer under code 66; onActivityResult uses the same useApi30Recorder test to
     * know which path key to read.
     */
    public final void openRecorder() {
        if (useApi30Recorder()) {
            startActivityForResult(new Intent(this, RecordActivityAPI30.class), 66);
        } else {
            startActivityForResult(new Intent(this, RecordActivity.class), 66);
        }
    }

    /**
     * Decodes the file, limits it to 2048 pixels, turns it upright from its EXIF orientation, then
     * applies it as a custom picture.
     */
    public final void loadBackgroundFromPath(String imagePath) {
        try {
            hideTypeHint();
            // A null decode throws inside scaleBitmapToLimit and lands in the general error toast.
            applyCustomImage(BitmapLoader.rotateToExifOrientation(scaleBitmapToLimit(BitmapFactory.decodeFile(imagePath)), imagePath));
        } catch (IOException e) {
            showErrorToast(getString(R.string.problem_loading_image));
            crashLogger.recordException(e);
        } catch (Exception e) {
            showErrorToast(getString(R.string.general_error));
            crashLogger.recordException(e);
        }
    }

    /**
     * The image path extra becomes an IMAGE_FILE background without any copying.
     */
    public final void openImageFromExtra() {
        String inputImagePath = getIntent().getStringExtra("com.example.audiostatusmaker.extra_image_path");
        applyBackgroundItem(new ImageFileItem(inputImagePath));
    }

    /**
     * SelectAudioActivity answers under 54 with either a Uri or a path, mime type and extension.
     */
    public final void openAudioPicker() {
        startActivityForResult(new Intent(this, SelectAudioActivity.class), 54);
    }

    /**
     * A random item of the startup background list; it must not be empty, and it sets
     * currentBackground before anything reads it.
     */
    public final void applyStartupBackground() {
        chooseBackgroundFromList(premiumSettings.getStartupBackgrounds());
    }

    @Override
    public void onTrimDialogError(String errMsg) {
        if (waveformDialog != null) {
            waveformDialog.p2();
        }
        showErrorDialog(errMsg, true);
    }

    /**
     * Image counterpart of openAudioFromUri: the picture resolves into the image folder and comes
     * back under IMAGE_PICK_REQUEST.
     */
    public final void openImageUriFromExtra() {
        Uri inputImageUri = Uri.parse(getIntent().getStringExtra("com.example.audiostatusmaker.extra_image_uri_string"));
        if (inputImageUri != null) {
            pickSource = PickSource.IMAGE_PICK_REQUEST;
            pickedMimeType = MimeTypeResolver.getMimeType(inputImageUri, getContentResolver());
            if (!mediaPicker.isLocalFile(inputImageUri) || mediaPicker.isRemoteFile(inputImageUri)) {
                showLoadingDialog(getString(R.string.edit_status_downloading_msg));
            }
            mediaPicker.getPath(inputImageUri, Build.VERSION.SDK_INT, fileManager.imageDir);
        }
    }

    public final void openSettingsActivity() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * Pads the bottom of the tool strip by the navigation bar height so the tools are not under
     * the bar; skipped in multi-window mode.
     */
    public void applyNavigationBarPadding() {
        try {
            int navigationBarSize = getNavigationBarSize().y;
            float navigationBarHeight = getNavigationBarHeight();
            // Either the system reports a navigation bar, or its height dimension is positive.
            if (hasNavigationBar() && !isMultiWindow()) {
                ViewGroup group = toolsRecycler;
                // The smaller of the dimension and the measured difference is used: 132 against
                // 126 gives 126.
                group.setPaddingRelative(group.getPaddingStart(), toolsRecycler.getPaddingTop(),
                        toolsRecycler.getPaddingEnd(), (int) Math.min(navigationBarHeight, navigationBarSize));
            } else if (navigationBarHeight > 0.0F && !isMultiWindow()) {
                ViewGroup group = toolsRecycler;
                group.setPaddingRelative(group.getPaddingStart(), toolsRecycler.getPaddingTop(),
                        toolsRecycler.getPaddingEnd(), (int) Math.min(navigationBarHeight, navigationBarSize));
            }
        } catch (Exception e) {
            crashLogger.recordException(e);
        }
    }

    /**
     * An exception from the editor is shown and logged instead of ending the screen.
     */
    public final void applyBitmapToPhoto(Bitmap bitmap) {
        try {
            photoEditor.addAudioArt(bitmap);
        } catch (Exception e) {
            showErrorToast(getString(R.string.general_error));
            crashLogger.recordException(e);
        }
    }

    /**
     * Returning from the shop under 78 rebuilds the tools and reapplies currentBackground, which
     * removes any premium preview.
     */
    public final void openPremiumShop() {
        startActivityForResult(new Intent(this, ShoppingActivity.class), 78);
    }

    /**
     * The tooltip shows on odd launches while the background panel was never used and the tap
     * count is a multiple of 10: launch 3 with count 0 shows it, launch 4 never does.
     */
    public final boolean shouldShowToolTip() {
        int oddLaunch = interstitialCounter % 2 != 0 ? 1 : 0;
        boolean panelUsed = PermissionUtils.wasBackgroundPanelUsed(this);
        int tenthUse = toolUsageCounter % 10 == 0 ? 1 : 0;
        // The ints stand for booleans: 1 is true.
        return oddLaunch != 0 && !panelUsed && tenthUse != 0;
    }

    @Override
    public void onDisabledToolClick(ToolType toolType) {
        switch (toolType) {
            case FILTER:
                Toast.makeText(this, getString(R.string.filter_disabled_message), Toast.LENGTH_SHORT).show();
                break;
            case AUDIO:
                Toast.makeText(this, R.string.audio_tool_disabled_message, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * MediaStore.Images.Media.getBitmap decodes the whole picture at full size, with no 2048
     * limit.
     */
    public final void loadStickerFromUri(Uri uri) {
        try {
            Bitmap stickerBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            photoEditor.addImage(stickerBitmap);
        } catch (IOException e) {
            showErrorToast(getString(R.string.general_error));
            crashLogger.recordException(e);
        }
    }

    /**
     * Opens a launch-intent clip when audio read is held; otherwise requests it under 9 for a path
     * extra and 11 for a Uri extra, and the grant resumes the matching method.
     */
    public final void handleAudioIntent(String type) {
        if (StoragePermissionHelper.hasAudioReadPermission(this)) {
            if (type.equals("com.example.audiostatusmaker.extra_audio_path")) {
                openAudioFromIntentExtra();
            } else if (type.equals("com.example.audiostatusmaker.extra_audio_uri_string")) {
                openAudioFromUri();
            }
        } else {
            // Any type other than the path extra is treated as the Uri extra for the request code.
            requestPermissions(StoragePermissionHelper.getAudioReadPermissions(),
                    type.equals("com.example.audiostatusmaker.extra_audio_path") ? 9 : 11, showStorageRationale,
                    getString(R.string.read_storage_audio_intent_rationale));
        }
    }

    /**
     * The decision is made in MyApplication; appOpenEnabled is passed in.
     */
    public final boolean shouldShowAd() {
        return MyApplication.getInstance().canShowAd(this, appOpenEnabled);
    }

    /**
     * Results arrive by request code: share (68) and shop (78) are handled for any result code;
     * every other code needs RESULT_OK, except a camera cancel that carries the error flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A share app may return any result, so every return counts as the end of a share.
        if (requestCode == shareRequestCode) {
            showAfterShareDialogs();
            refreshToolAdapter();
        } else if (requestCode == 78) {
            refreshToolAdapter();
            applyBackgroundItem(currentBackground);
        } else if (resultCode == RESULT_OK) {
            // Files pick: the Uri goes through mediaPicker like the launch Uri does.
            if (requestCode == 65) {
                pickSource = PickSource.PICK_AUDIO_FROM_FILES;
                pickedMimeType = MimeTypeResolver.getMimeType(data.getData(), getContentResolver());
                // The loading dialog only for content that is not a local file or is remote.
                if (!mediaPicker.isLocalFile(data.getData()) || mediaPicker.isRemoteFile(data.getData())) {
                    showLoadingDialog(getString(R.string.edit_status_downloading_msg));
                }
                mediaPicker.getPath(data.getData(), Build.VERSION.SDK_INT, fileManager.audioDir);
            } else if (requestCode == 66) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String recordingPath;
                    // Must give the same answer as in openRecorder.
                    if (useApi30Recorder()) {
                        recordingPath = (String) bundle.get(RecordActivityAPI30.EXTRA_RECORDING_PATH);
                    } else {
                        recordingPath = (String) bundle.get(RecordActivity.EXTRA_RECORDING_PATH);
                    }
                    if (recordingPath != null) {
                        openWaveform(recordingPath, false);
                        // A successful pick may show the rewarded ad and marks the app-open ad as
                        // pending.
                        if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                            showRewardedAd();
                            setAppOpenEnabled(true);
                        }
                        // The recording is added to FileManager's recordings.
                        updateRecentAudio(recordingPath);
                    } else {
                        showErrorToast(getString(R.string.recording_error));
                        crashLogger.recordException(new Exception("Recording path is null"));
                    }
                } else {
                    showErrorToast(getString(R.string.camera_error));
                    crashLogger.recordException(new Exception("Recording extra bundle is null"));
                }
                // Counted as a media pick for the rating prompts even when the path was missing.
                PermissionUtils.incrementMediaPickCount(this);
                ratingCounter++;
            } else if (requestCode == 77) {
                Uri uri = data.getData();
                if (uri != null) {
                    loadStickerFromUri(uri);
                }
            } else {
                switch (requestCode) {
                    // Camera: the image path becomes an IMAGE_FILE background and the file is kept
                    // in FileManager.
                    case 52: {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String imagePath = (String) bundle.get(CameraActivity.EXTRA_IMAGE_PATH);
                            if (imagePath != null) {
                                applyBackgroundItem(new ImageFileItem(imagePath));
                                if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                    showRewardedAd();
                                    setAppOpenEnabled(true);
                                }
                                // The camera image is recorded so it is kept as the camera's file.
                                fileManager.keepCameraImageFile(imagePath);
                                ratingCounter++;
                                PermissionUtils.incrementMediaPickCount(this);
                                break;
                            }
                            showErrorToast(getString(R.string.camera_error));
                            crashLogger.recordException(new Exception("Camera path to image is null"));
                            break;
                        }
                        showErrorToast(getString(R.string.camera_error));
                        crashLogger.recordException(new Exception("Camera extra bundle is null"));
                        break;
                    }
                    // Gallery image: the result comes back in onPickCompleted under
                    // IMAGE_PICK_REQUEST.
                    case 53:
                        pickSource = PickSource.IMAGE_PICK_REQUEST;
                        if (!mediaPicker.isLocalFile(data.getData()) || mediaPicker.isRemoteFile(data.getData())) {
                            showLoadingDialog(getString(R.string.edit_status_downloading_msg));
                        }
                        mediaPicker.getPath(data.getData(), Build.VERSION.SDK_INT, fileManager.imageDir);
                        break;
                    // The app's audio list returns either a Uri, resolved like a file pick, or a
                    // path with mime type and extension.
                    case 54:
                        if (data != null) {
                            // The Uri takes precedence; the path fields are only read when it is
                            // missing.
                            Uri uri = (Uri) data.getParcelableExtra(SelectAudioActivity.EXTRA_AUDIO_URI);
                            if (uri != null) {
                                pickSource = PickSource.PICK_AUDIO_FROM_FILES;
                                pickedMimeType = MimeTypeResolver.getMimeType(uri, getContentResolver());
                                if (!mediaPicker.isLocalFile(uri) || mediaPicker.isRemoteFile(uri)) {
                                    showLoadingDialog(getString(R.string.edit_status_downloading_msg));
                                }
                                mediaPicker.getPath(uri, Build.VERSION.SDK_INT, fileManager.audioDir);
                                break;
                            }
                            // These three extras come from SelectAudioActivity's keys.
                            String selectedAudioPath = data.getStringExtra(SelectAudioActivity.EXTRA_AUDIO_PATH);
                            String mimeType = data.getStringExtra(SelectAudioActivity.EXTRA_MIME_TYPE);
                            String extension = data.getStringExtra(SelectAudioActivity.EXTRA_EXTENSION);
                            // Decision table: no extension but an accepted mime uses the mime; an
                            // unaccepted extension but an accepted mime also uses the mime; an
                            // accepted extension opens plainly; anything else is rejected.
                            if (extension.length() == 0 && MimeUtils.isSupportedAudio(mimeType)) {
                                openWaveformWithMime(selectedAudioPath, mimeType, false);
                                if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                    showRewardedAd();
                                    setAppOpenEnabled(true);
                                }
                            } else if (extension.length() > 0 && MimeUtils.isSupportedAudio(mimeType)
                                    && !MimeUtils.isSupportedAudio(extension)) {
                                openWaveformWithMime(selectedAudioPath, mimeType, false);
                                if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                    showRewardedAd();
                                    setAppOpenEnabled(true);
                                }
                            } else if (MimeUtils.isSupportedAudio(extension)) {
                                // The extension alone identifies the format.
                                openWaveform(selectedAudioPath, false);
                                if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                    showRewardedAd();
                                    setAppOpenEnabled(true);
                                }
                            } else {
                                // Neither the extension nor the mime type is accepted by
                                // MimeUtils.
                                showErrorDialog(getString(R.string.no_extension_error), true);
                            }
                            // Counted only on the path branch; the Uri branch counts in
                            // onPickCompleted.
                            PermissionUtils.incrementMediaPickCount(this);
                            ratingCounter++;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 52 && data != null
                && data.getBooleanExtra(CameraActivity.EXTRA_CAMERA_ERROR, false)) {
            // CameraActivity reports its own failure through the extra flag on a cancelled result.
            showErrorDialog(getString(R.string.camera_error), true);
        }
        // Free users returning from any activity lose an open metadata dialog, for example after
        // the shop was opened from the audio-art sheet.
        if (!MyApplication.premiumUser) {
            dismissMetadataDialog();
        }
        // super runs last so the fragment results go through after the activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes, in order: the tutorial, the filter panel, the background panel; otherwise the
     * first press warns and a second press within 2 seconds leaves.
     */
    @Override
    public void onBackPressed() {
        // tutorialActive is checked with the sequence so a dismissed tutorial does not block back.
        TutorialSequence sequence = tutorialSequence;
        if (sequence != null && tutorialActive) {
            sequence.dismiss(true);
            tutorialActive = false;
        } else if (filterPanelOpen) {
            hideFilterPanel();
        } else if (backgroundPanelOpen) {
            hideBackgroundPanel();
        } else {
            // The second press inside the window.
            if (exitPending) {
                super.onBackPressed();
                return;
            }
            // First press: the window opens and the toast explains it.
            exitPending = true;
            Toast.makeText(this, getString(R.string.edit_status_on_back_pressed_msg), Toast.LENGTH_SHORT).show();
            // After 2000 ms the window closes again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000L);
        }
    }

    /**
     * Camera, gallery, undo and redo buttons; camera and gallery each check hardware or permission
     * before acting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCamera:
                // Without a camera feature an error dialog shows and no permission is asked.
                if (hasCameraFeature(this)) {
                    if (PermissionHelper.hasPermission(this, "android.permission.CAMERA")) {
                        showCameraChoice();
                        break;
                    }
                    // Code 1 resumes showCameraChoice on grant.
                    requestPermission("android.permission.CAMERA", 1, hasCameraAccess,
                            getString(R.string.access_camera_rationale));
                    break;
                }
                showErrorDialog(getString(R.string.edit_status_no_camera_error), true);
                break;
            case R.id.imgGallery:
                // Code 2 resumes pickImageFromGallery on grant.
                if (StoragePermissionHelper.hasImageReadPermission(this)) {
                    pickImageFromGallery();
                    break;
                }
                requestPermissions(StoragePermissionHelper.getImageReadPermissions(), 2, showStorageRationale,
                        getString(R.string.read_storage_for_image_rationale));
                break;
            case R.id.imgRedo:
                photoEditor.redo();
                break;
            case R.id.imgUndo:
                photoEditor.undo();
                break;
            default:
                break;
        }
    }

    /**
     * Fires when the clip plays to its end: the play icon returns and the screen may sleep.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        showPlayButtonIcon();
        disableKeepScreenOn();
    }

    /**
     * Sets up views, adapters, editor, sheets, intent handling, counters, ads and billing, in an
     * order that the comments below explain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crashLogger = CrashReporter.getInstance();
        (mediaPicker = new FileDownloader(this, this, this)).setLoggingEnabled(false);
        // Versions above KitKat (API 19) get the normal layout; KitKat and below the legacy layout
        // in full screen.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > Build.VERSION_CODES.KITKAT) {
            setContentView(R.layout.activity_edit_status);
        } else {
            setContentView(R.layout.activity_edit_status_kitkat);
            applyLegacyWindowStyle();
        }
        initToolbarViews();
        // CENTER_CROP fills the canvas with the background, cropping its edges.
        photoEditorView.getSource().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FileManager and PremiumSettings must be set before the background lists are read below.
        fileManager = MyApplication.getFileManager();
        backgroundList = (premiumSettings = MyApplication.getPremiumSettings()).getBackgrounds(PremiumSettings.SortOrder.NON_PREMIUM_FIRST);
        colorBackgrounds = premiumSettings.getColorBackgrounds();
        (mediaPlayer = new MediaPlayer()).setOnCompletionListener(this);
        // The activity is both context and listener of the processor.
        audioProcessor = AudioProcessor.create(this, this);
        editSoundLayout = (LinearLayout) findViewById(R.id.lyt_edit_sound);
        playIconButton = (ImageView) findViewById(R.id.btn_play_sound);
        deleteSoundButton = (ImageView) findViewById(R.id.btn_delete_sound);
        soundDurationText = (TextView) findViewById(R.id.txt_sound_duration);
        // The duration label uses a bundled font from assets.
        Typeface dinTypeFace = Typeface.createFromAsset(getAssets(), "fonts/din.ttf");
        soundDurationText.setTypeface(dinTypeFace);
        // The play button reads mediaPlayer directly, so a player must exist.
        playIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between pausing and starting.
                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                } else if (!mediaPlayer.isPlaying()) {
                    startPlayback();
                }
            }
        });
        deleteSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetEditor();
            }
        });
        // The sound row reopens the waveform for the current clip with its saved levels, pausing
        // playback first.
        editSoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens before a clip was attached.
                if (audioPath != null && audioSelection != null) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pausePlayback();
                    }
                    // A non-empty mime type chooses the mime variant, so the reopened waveform
                    // decodes the same way as the first time.
                    if (!audioSelection.getMimeType().isEmpty()) {
                        openWaveformWithMimeAndLevels(audioSelection.getPath(), audioSelection.getMimeType(),
                                audioSelection.getLevels(), audioSelection.isFromDialog());
                    } else {
                        openWaveformWithLevels(audioSelection.getPath(), audioSelection.getLevels(),
                                audioSelection.isFromDialog());
                    }
                }
            }
        });
        // Share needs write permission; the grant under 7 resumes shareStatus.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is done in StoragePermissionHelper.
                if (StoragePermissionHelper.hasWritePermission(EditStatusActivity.this)) {
                    shareStatus();
                } else {
                    requestPermissions(storagePermissions, 7, showStorageRationale,
                            getString(R.string.storage_perm_for_sharing_rationale));
                }
            }
        });
        // Save likewise; the grant under 8 resumes startSave.
        saveButtonWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as the share button.
                if (StoragePermissionHelper.hasWritePermission(EditStatusActivity.this)) {
                    startSave();
                } else {
                    requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 8, showStorageRationale,
                            getString(R.string.storage_perm_for_saving_rationale));
                }
            }
        });
        // The three tool fragments are created once and reused; their isAdded checks in
        // onToolSelected keep them from being shown twice.
        toolsFragment = new ToolsFragment();
        emojiFragment = new EmojiFragment();
        (stickerFragment = new StickerFragment()).setListener(this);
        emojiFragment.setListener(this);
        toolsFragment.setListener(this);
        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        toolsRecycler.setLayoutManager(toolsLayoutManager);
        // Filters start disabled; applyCustomImage enables them once a picture becomes the
        // background.
        toolsAdapter.setToolDisabled(ToolType.FILTER, true);
        if (!MyApplication.isAudioToolEnabled()) {
            toolsAdapter.setToolDisabled(ToolType.AUDIO, true);
        }
        toolsRecycler.setAdapter(toolsAdapter);
        // The padding is skipped on the KitKat layout.
        if (sdkInt > Build.VERSION_CODES.KITKAT) {
            applyNavigationBarPadding();
        }
        // Filter and background lists scroll horizontally like the tool strip.
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);
        filterRecycler.setAdapter(filterAdapter);
        (backgroundAdapter = new BackgroundAdapter(this, backgroundList)).setBackgroundListener(new BackgroundAdapter.BackgroundListener() {
            @Override
            public void onBackgroundSelected(Background item) {
                // A free item over a custom picture asks first; otherwise it is applied at once
                // and filters are disabled.
                if (isCustomBackground()) {
                    onBackgroundSwitchRequested(item);
                } else {
                    applyBackgroundItem(item);
                    toolsAdapter.setToolDisabled(ToolType.FILTER, true);
                    attachToolsAdapter();
                }
            }

            // A premium item is only previewed, and the premium sheet decides whether it stays.
            @Override
            public void onPremiumBackgroundSelected(Background item) {
                // The preview leaves currentBackground as it was.
                previewBackground(item);
                showPremiumBackgroundSheet();
            }
        });
        // Adapter set before the layout manager; the list shows once both are in place.
        backgroundRecycler.setAdapter(backgroundAdapter);
        LinearLayoutManager backgroundLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundRecycler.setLayoutManager(backgroundLayoutManager);
        (photoEditor = new PhotoEditorController.Builder(this, photoEditorView).setPinchTextScalable(true).build())
                .setOnPhotoEditorListener(this);
        (typeHintText = (TextView) findViewById(R.id.txt_type_hint)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    showTextEditor();
                    typeHintText.setVisibility(View.GONE);
                }
            }
        });
        // A tap on the canvas starts a text only on an empty canvas without a custom picture.
        photoEditorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFinishing prevents showing a fragment during shutdown.
                if (toolbarOffset == 0 && !isCustomBackground() && !isFinishing()) {
                    showTextEditor();
                    typeHintText.setVisibility(View.GONE);
                }
            }
        });
        // Must follow the views and the background lists: it sets currentBackground, which later
        // code reads.
        applyStartupBackground();
        // Above KitKat the speed-dial menu is used; KitKat has a popup menu with the same five
        // actions.
        if (sdkInt > Build.VERSION_CODES.KITKAT) {
            (fabSpeedDial = (FabSpeedDial) findViewById(R.id.fabSpeedDialEditStatusActivity))
                    .setMenuListener(new SimpleMenuListenerAdapter() {
                        @Override
                        public boolean onMenuItemSelected(MenuItem item) {
                            // About, how-to tutorial, premium shop, store rating and new status.
                            switch (item.getItemId()) {
                                case R.id.about:
                                    openSettingsActivity();
                                    break;
                                case R.id.how_to_use:
                                    showHowToUseTutorial();
                                    break;
                                case R.id.nav_get_premium:
                                    openPremiumShop();
                                    break;
                                case R.id.nav_rate_us:
                                    openStoreListing();
                                    break;
                                case R.id.new_status:
                                    showNewStatusDialog();
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
        } else {
            (menuButton = (ImageView) findViewById(R.id.menuButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu freePopUpMenu = new PopupMenu(EditStatusActivity.this, v);
                    freePopUpMenu.inflate(R.menu.activity_edit_status_navigation_menu);
                    freePopUpMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.about:
                                    openSettingsActivity();
                                    break;
                                case R.id.how_to_use:
                                    showHowToUseTutorial();
                                    break;
                                case R.id.nav_get_premium:
                                    openPremiumShop();
                                    break;
                                case R.id.nav_rate_us:
                                    openStoreListing();
                                    break;
                                case R.id.new_status:
                                    showNewStatusDialog();
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    freePopUpMenu.show();
                }
            });
        }
        // Starts without an attached clip.
        hasAudio = false;
        // Social sheet: the platform list shares the last saved status.
        socialMediaSheet = new BottomSheetDialog(this);
        View socialView = getLayoutInflater().inflate(R.layout.social_media_dialog_bottomsheet, null);
        socialMediaAdapter = new SocialMediaAdapter(this);
        (socialMediaRecycler = (RecyclerView) socialView.findViewById(R.id.socialMediaRecyclerView))
                .setAdapter(socialMediaAdapter);
        LinearLayoutManager socialMediaLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        socialMediaRecycler.setLayoutManager(socialMediaLayoutManager);
        socialMediaSheet.setContentView(socialView);
        // The show listener does nothing.
        socialMediaSheet.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {}
        });
        (socialCancelButton = (Button) socialView.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSocialSheet();
            }
        });
        // Outside taps do not close it; only the cancel button does.
        socialMediaSheet.setCanceledOnTouchOutside(false);
        // Watermark sheet: watch an ad to remove the watermark, keep it, or go to the shop.
        watermarkSheet = new BottomSheetDialog(this);
        View remWatermark = getLayoutInflater().inflate(R.layout.bottomsheet_remove_watermark, null);
        (watchVideoButton = (Button) remWatermark.findViewById(R.id.watch_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes after the ad is asked for; the reward callback does the
                // removal.
                tryRemoveWatermark();
                dismissWatermarkSheet();
            }
        });
        (watermarkCancelButton = (Button) remWatermark.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the watermark puts the flag back and rebuilds the tools.
                onWatermarkDismissed();
                dismissWatermarkSheet();
            }
        });
        (watermarkPremiumButton = (Button) remWatermark.findViewById(R.id.get_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumShop();
                dismissWatermarkSheet();
            }
        });
        watermarkSheet.setContentView(remWatermark);
        // Outside taps and back do not close the sheet.
        watermarkSheet.setCanceledOnTouchOutside(false);
        // dismiss() from the buttons does not fire the cancel listener, so onWatermarkDismissed
        // runs once per choice.
        watermarkSheet.setCancelable(false);
        // Runs only when something calls cancel() on the sheet.
        watermarkSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onWatermarkDismissed();
            }
        });
        // Custom-sticker sheet for free users: cancel explains that custom stickers are locked,
        // premium opens the shop.
        customStickerSheet = new BottomSheetDialog(this);
        View customSticker = getLayoutInflater().inflate(R.layout.bottomsheet_custom_sticker, null);
        (customStickerCancelButton = (Button) customSticker.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast comes before the sheet closes.
                onCustomStickerLocked();
                dismissCustomStickerSheet();
            }
        });
        (customStickerPremiumButton = (Button) customSticker.findViewById(R.id.get_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumShop();
                dismissCustomStickerSheet();
            }
        });
        customStickerSheet.setContentView(customSticker);
        // Same closing rules as the watermark sheet.
        customStickerSheet.setCanceledOnTouchOutside(false);
        customStickerSheet.setCancelable(false);
        customStickerSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCustomStickerLocked();
            }
        });
        // Premium-font sheet, opened by the text editor: cancel explains the font is locked.
        premiumFontSheet = new BottomSheetDialog(this);
        View premiumFont = getLayoutInflater().inflate(R.layout.bottomsheet_premium_font, null);
        (fontCancelButton = (Button) premiumFont.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPremiumFontMessage();
                dismissPremiumFontSheet();
            }
        });
        (fontPremiumButton = (Button) premiumFont.findViewById(R.id.get_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumShop();
                dismissPremiumFontSheet();
            }
        });
        premiumFontSheet.setContentView(premiumFont);
        premiumFontSheet.setCanceledOnTouchOutside(false);
        premiumFontSheet.setCancelable(false);
        premiumFontSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showPremiumFontMessage();
            }
        });
        // Premium-background sheet: cancel restores currentBackground, undoing the preview.
        premiumBackgroundSheet = new BottomSheetDialog(this);
        View premiumBackground = getLayoutInflater().inflate(R.layout.bottomsheet_premium_background, null);
        (premiumBackgroundCancelButton = (Button) premiumBackground.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reapplies the committed background and explains the lock.
                onPremiumBackgroundCancel();
                dismissPremiumBackgroundSheet();
            }
        });
        (premiumBackgroundPremiumButton = (Button) premiumBackground.findViewById(R.id.get_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumShop();
                dismissPremiumBackgroundSheet();
            }
        });
        premiumBackgroundSheet.setContentView(premiumBackground);
        premiumBackgroundSheet.setCanceledOnTouchOutside(false);
        premiumBackgroundSheet.setCancelable(false);
        premiumBackgroundSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onPremiumBackgroundCancel();
            }
        });
        // Audio-art sheet shown over the metadata dialog for free users.
        audioArtSheet = new BottomSheetDialog(this);
        View audioArt = getLayoutInflater().inflate(R.layout.bottom_sheet_customize_audio_art, null);
        (audioArtCancelButton = (Button) audioArt.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling also closes the metadata dialog through onAudioArtCancelled.
                onAudioArtCancelled();
                dismissAudioArtSheet();
            }
        });
        (audioArtPremiumButton = (Button) audioArt.findViewById(R.id.get_premium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPremiumShop();
                dismissAudioArtSheet();
            }
        });
        audioArtSheet.setContentView(audioArt);
        audioArtSheet.setCanceledOnTouchOutside(false);
        audioArtSheet.setCancelable(false);
        audioArtSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onAudioArtCancelled();
            }
        });
        // The panels animate inside this layout; it must be found before any panel is shown.
        toolLayout = (ConstraintLayout) findViewById(R.id.toolView);
        (closeFilterButton = (ImageButton) findViewById(R.id.btnCloseFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterPanel();
            }
        });
        (closeBackgroundsButton = (ImageButton) findViewById(R.id.btnCloseBackgrounds)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBackgroundPanel();
            }
        });
        // The flags must be fresh before the launch intent below asks for permissions.
        refreshPermissionFlags();
        // Only the first extra present is handled, in this order.
        Intent inputIntent = getIntent();
        if (inputIntent != null) {
            // The extra name is also passed so handleAudioIntent knows which one to read.
            if (inputIntent.hasExtra("com.example.audiostatusmaker.extra_audio_path")) {
                handleAudioIntent("com.example.audiostatusmaker.extra_audio_path");
            } else if (inputIntent.hasExtra("com.example.audiostatusmaker.extra_image_path")) {
                handleImageIntent("com.example.audiostatusmaker.extra_image_path");
            } else if (inputIntent.hasExtra("com.example.audiostatusmaker.extra_audio_uri_string")) {
                handleAudioIntent("com.example.audiostatusmaker.extra_audio_uri_string");
            } else if (inputIntent.hasExtra("com.example.audiostatusmaker.extra_image_uri_string")) {
                handleImageIntent("com.example.audiostatusmaker.extra_image_uri_string");
            } else if (inputIntent.hasExtra("com.example.audiostatusmaker.extra_text") && !isFinishing()) {
                openTextEditor(inputIntent.getStringExtra("com.example.audiostatusmaker.extra_text"));
            }
        }
        // The billing source is observed at the end of onCreate.
        billingSource = MyApplication.getBillingDataSource();
        // The launch is counted before it is read, so the first launch reads 1.
        PermissionUtils.incrementLaunchCount(this);
        // Feeds shouldShowToolTip's odd-launch rule.
        interstitialCounter = PermissionUtils.getLaunchCount(this);
        ratingCounter = PermissionUtils.getMediaPickCount(this);
        PermissionUtils.updateLastOpened(this);
        // The activity receives the loaded config and the other events through its listener
        // callbacks.
        AdConfigurator.with(this).setListener(this).load();
        // App-open ads are only loaded from Lollipop on.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            new AppOpenAdManager(this).load();
        }
        loadInterstitialAd();
        new InAppMessageListener(this).load();
        showStartupDialogs();
        // Debug builds switch both ad fields to other unit ids before the loads below read them.
        if (SignatureVerifier.isDebugBuild(this)) {
            rewardedAdUnitId = "ca-app-pub-3940256099942544/1033173712";
            watermarkAdUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        // No app-open ad is pending at start.
        setAppOpenEnabled(false);
        // Both full-screen ads are preloaded only when ads are allowed.
        if (MyApplication.checkAdsAllowed()) {
            loadRewardedAd();
            loadRemoveWatermarkAd();
        }
        // A storage state other than mounted ends the activity through showFailureDialog.
        checkStorageState();
        // The premium purchase state drives the tier; a purchase also rebuilds the tools.
        billingSource.isPurchased("premium").observe(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean purchased) {
                // Premium users get the premium tier and fresh tools.
                if (purchased) {
                    MyApplication.switchToPremiumTier();
                    refreshToolAdapter();
                } else {
                    // Free users are switched to the free tier without rebuilding the tools.
                    MyApplication.switchToFreeTier();
                }
            }
        });
    }

    /**
     * The field is dropped before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The system result goes to PermissionHelper with this activity as its callback, which leads
     * to onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is passed as is, so the codes above must stay unique.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Flags are re-read before super.onResume, so they include choices made in system settings.
     */
    @Override
    public void onResume() {
        // See refreshPermissionFlags.
        refreshPermissionFlags();
        super.onResume();
    }

    /**
     * Playback stops when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        pausePlayback();
        super.onStop();
    }

    /**
     * Finishes a pick: the resolved file opens as a background or in the waveform; on failure a
     * SecurityException on a launch Uri retries through the picker; in every case the pick is
     * counted and awaitingUriPermission cleared.
     */
    @Override
    public void onPickCompleted(String lastImportedFilePath, Uri lastImportedUri, boolean lastSuccess, boolean isCopied,
            boolean lastImportSucceeded, boolean shouldUpdateFileManager, Exception error) {
        // pickSource was set by the method that started the pick.
        switch (pickSource) {
            case IMAGE_PICK_REQUEST:
                // lastImportSucceeded says whether the picker produced a file path.
                if (lastImportSucceeded) {
                    // A path that does not exist yet while the Uri is known means the content must
                    // be copied into the image folder by FileCopyHelper.
                    if (lastImportedFilePath != null && !new File(lastImportedFilePath).exists() && lastImportedUri != null) {
                        lastImportedFilePath = FileCopyHelper.copyToDirectory(this, lastImportedUri, fileManager.imageDir)
                                .getAbsolutePath();
                        // A copied file always updates the image records.
                        shouldUpdateFileManager = true;
                    }
                    // The file must exist now, or the pick ends in an error dialog.
                    if (lastImportedFilePath != null && new File(lastImportedFilePath).exists()) {
                        hideLoadingDialog();
                        applyBackgroundItem(new ImageFileItem(lastImportedFilePath));
                        // A successful pick may show the rewarded ad and mark the app-open ad as
                        // pending.
                        if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                            showRewardedAd();
                            setAppOpenEnabled(true);
                        }
                    } else {
                        hideLoadingDialog();
                        showErrorDialog(getString(R.string.general_audio_error), true);
                    }
                } else {
                    // The loading dialog closes before any message.
                    hideLoadingDialog();
                    crashLogger.recordException(error);
                    // Only with awaitingUriPermission set does a SecurityException send the user
                    // back to the picker with an explanation.
                    if (isUriPermissionBug(error)) {
                        awaitingUriPermission = false;
                        pickImageFromGallery();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.edit_status_uri_permission_bug_text_image), Toast.LENGTH_LONG).show();
                        crashLogger.log("Uri Permission Bug Called for image");
                    }
                }
                // Records only when the picker or the copy says so.
                if (shouldUpdateFileManager) {
                    updateImageRecords(lastImportedFilePath);
                }
                // Counted even when the pick failed.
                PermissionUtils.incrementMediaPickCount(this);
                ratingCounter++;
                // Cleared after every image pick.
                awaitingUriPermission = false;
                break;
            case PICK_AUDIO_FROM_FILES:
                if (lastImportSucceeded) {
                    // Audio gets copied only under the size cap.
                    if (lastImportedFilePath != null && !new File(lastImportedFilePath).exists() && lastImportedUri != null) {
                        // The size reported by the content resolver for the Uri.
                        long fileSize = FileSizeHelper.getFileSize(lastImportedUri, getContentResolver());
                        // Below 50 MiB the content is copied into the audio folder.
                        if (fileSize < maxCopySize) {
                            lastImportedFilePath = FileCopyHelper.copyToDirectory(this, lastImportedUri, fileManager.audioDir)
                                    .getAbsolutePath();
                        } else {
                            // A larger file is not copied, so the existence check below fails and
                            // the general audio error shows.
                            crashLogger.log("File with max file size to copy selected, File Size:" + fileSize);
                        }
                    }
                    // The file exists either from the picker or from the copy.
                    if (lastImportedFilePath != null && new File(lastImportedFilePath).exists()) {
                        hideLoadingDialog();
                        // The extension of the resolved file name, possibly empty.
                        String fileExtension = MimeTypeResolver.getExtension(new File(lastImportedFilePath).getName());
                        // Same decision table as code 54 in onActivityResult, using the mime type
                        // saved when the pick started.
                        if (fileExtension.length() == 0 && MimeUtils.isSupportedAudio(pickedMimeType)) {
                            openWaveformWithMime(lastImportedFilePath, pickedMimeType, false);
                            if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                showRewardedAd();
                                setAppOpenEnabled(true);
                            }
                        } else if (fileExtension.length() > 0 && MimeUtils.isSupportedAudio(pickedMimeType)
                                && !MimeUtils.isSupportedAudio(fileExtension)) {
                            openWaveformWithMime(lastImportedFilePath, pickedMimeType, false);
                            if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                showRewardedAd();
                                setAppOpenEnabled(true);
                            }
                        } else if (MimeUtils.isSupportedAudio(fileExtension)) {
                            openWaveform(lastImportedFilePath, false);
                            if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
                                showRewardedAd();
                                setAppOpenEnabled(true);
                            }
                        } else {
                            // The mime type and full path are appended to the message.
                            String errorMesg = "Pickit Mime Type:" + pickedMimeType + "Audio Full Path:" + lastImportedFilePath;
                            showErrorDialog(getString(R.string.no_extension_error) + errorMesg, true);
                        }
                    } else {
                        hideLoadingDialog();
                        showErrorDialog(getString(R.string.general_audio_error), true);
                    }
                } else {
                    hideLoadingDialog();
                    crashLogger.recordException(error);
                    // Same retry rule as for images, reopening the audio file picker.
                    if (isUriPermissionBug(error)) {
                        awaitingUriPermission = false;
                        pickAudioFromFiles();
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.edit_status_uri_permission_bug_text_audio), Toast.LENGTH_LONG).show();
                        crashLogger.log("Uri Permission Bug Called for audio");
                    }
                }
                if (shouldUpdateFileManager) {
                    updateAudioRecords(lastImportedFilePath);
                }
                PermissionUtils.incrementMediaPickCount(this);
                ratingCounter++;
                awaitingUriPermission = false;
                break;
            default:
                break;
        }
    }

    /**
     * Returns a copy of the image with the watermark drawn in the bottom-right corner at one tenth
     * of the image height; the input bitmap is left unchanged.
     */
    public Bitmap addWatermarkToBitmap(Bitmap originalImage) {
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        // The copy has the same size, in ARGB_8888.
        Bitmap watermarkedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Anti-aliasing, bitmap filtering and dithering smooth the scaled watermark.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas comboImage = new Canvas(watermarkedImage);
        // The image goes down first so the watermark is drawn over it.
        comboImage.drawBitmap(originalImage, 0.0F, 0.0F, paint);
        // The watermark is a drawable of the app, decoded once per call and recycled at the end.
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark_medium);
        float imageHeight = height;
        // the watermark takes 10% of the image height, anchored at the bottom right corner
        float scale = (float) (imageHeight * 0.1 / (float) watermark.getHeight());
        // Example: a 1080 × 1920 image and a 400 × 200 watermark give scale 1920 × 0.1 / 200 =
        // 0.96.
        Matrix transform = new Matrix();
        // Scaling happens first so the translation below is in final pixels.
        transform.postScale(scale, scale);
        RectF originalRect = new RectF(0.0F, 0.0F, watermark.getWidth(), watermark.getHeight());
        // mapRect turns the rectangle into its scaled size: 384 × 192 in the example.
        transform.mapRect(originalRect);
        // The watermark's top-left moves to (1080 − 384, 1920 − 192) = (696, 1728), touching the
        // bottom-right corner.
        transform.postTranslate(width - originalRect.width(), imageHeight - originalRect.height());
        comboImage.drawBitmap(watermark, transform, paint);
        // Only the decoded watermark is recycled; the returned copy stays usable.
        watermark.recycle();
        return watermarkedImage;
    }

    /**
     * Image counterpart of handleAudioIntent: codes 10 for a path and 12 for a Uri.
     */
    public final void handleImageIntent(String type) {
        if (StoragePermissionHelper.hasImageReadPermission(this)) {
            if (type.equals("com.example.audiostatusmaker.extra_image_path")) {
                openImageFromExtra();
            } else if (type.equals("com.example.audiostatusmaker.extra_image_uri_string")) {
                openImageUriFromExtra();
            }
        } else {
            requestPermissions(StoragePermissionHelper.getImageReadPermissions(),
                    type.equals("com.example.audiostatusmaker.extra_image_path") ? 10 : 12, showStorageRationale,
                    getString(R.string.read_storage_image_intent_rationale));
        }
    }

    /**
     * Chooses the recorder activity from the API level: 30 and above, 21, 22 and 19 use
     * RecordActivityAPI30, all others RecordActivity.
     */
    public final boolean useApi30Recorder() {
        int sdkInt = Build.VERSION.SDK_INT;
        // The listed levels are exact matches, not ranges.
        return sdkInt >= 30 || sdkInt == 21 || sdkInt == 22 || sdkInt == 19;
    }

    /**
     * Premium users pick a custom sticker (with image read permission, code 6 otherwise); free
     * users get the custom-sticker sheet.
     */
    @Override
    public void onCustomStickerClick() {
        if (MyApplication.premiumUser) {
            if (StoragePermissionHelper.hasImageReadPermission(this)) {
                pickStickerImage();
            } else {
                requestPermissions(StoragePermissionHelper.getImageReadPermissions(), 6, showStorageRationale,
                        getString(R.string.read_storage_for_image_rationale));
            }
        } else {
            showCustomStickerSheet();
        }
    }

    /**
     * Same composition as addWatermarkToBitmap, but reads the PNG from filePath and writes the
     * watermarked version back over the same file.
     */
    public void addWatermarkToFile(String filePath) {
        // decodeFile returns null for a missing or unreadable file; the callers catch what
        // follows.
        Bitmap originalImage = BitmapFactory.decodeFile(filePath);
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        Bitmap watermarkedImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas comboImage = new Canvas(watermarkedImage);
        comboImage.drawBitmap(originalImage, 0.0F, 0.0F, paint);
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark_medium);
        float imageHeight = height;
        // the watermark takes 10% of the image height, anchored at the bottom right corner
        float scale = (float) (imageHeight * 0.1 / (float) watermark.getHeight());
        Matrix transform = new Matrix();
        transform.postScale(scale, scale);
        RectF originalRect = new RectF(0.0F, 0.0F, watermark.getWidth(), watermark.getHeight());
        transform.mapRect(originalRect);
        transform.postTranslate(width - originalRect.width(), imageHeight - originalRect.height());
        comboImage.drawBitmap(watermark, transform, paint);
        watermark.recycle();
        // try-with-resources closes the stream; a write failure is logged and the file may keep
        // its old content.
        try (FileOutputStream outstr = new FileOutputStream(filePath)) {
            watermarkedImage.compress(Bitmap.CompressFormat.PNG, 100, outstr);
        } catch (IOException e) {
            crashLogger.recordException(e);
        }
    }

    /**
     * Final step of the Android 10 and later image save: shareTarget gets the Uri, then the social
     * sheet or a success toast follows.
     */
    public final void onStatusPrepared(Uri statusUri, String message) {
        try {
            hideLoadingDialog();
            // Share and success both read shareTarget later.
            shareTarget = new ShareTarget(statusUri);
            if (shareAfterSave) {
                showSocialSheet();
            } else {
                showSuccessMessage(message);
            }
            // Counted for the rating prompts; counted only if nothing above threw.
            PermissionUtils.incrementStatusSaveCount(this);
        } catch (Exception e) {
            showErrorToast(getString(R.string.edit_status_status_save_error));
            crashLogger.recordException(e);
        }
        // Runs after the try, so a waiting continuation hears the Uri even when the sheet failed.
        onRenderDone(statusUri.toString());
    }

    /**
     * With custom art the dialog gets the art path as well; nothing opens without metadata.
     */
    public final void showMetadataDialog(AudioMetadata metadata) {
        if (metadata != null) {
            // The tag "MetadataDialog" is what dismissMetadataDialog looks up.
            if (metadata.hasCustomArt()) {
                MetadataDialogFragment.newInstance(metadata.getTitle(), metadata.getArtist(), metadata.getAlbum(),
                        metadata.getArtPath()).show(getSupportFragmentManager(), "MetadataDialog");
            } else {
                MetadataDialogFragment.newInstance(metadata.getTitle(), metadata.getArtist(), metadata.getAlbum())
                        .show(getSupportFragmentManager(), "MetadataDialog");
            }
        }
    }

    /**
     * Forwarded as is to the editor.
     */
    @Override
    public void onBrushSizeChanged(int size) {
        photoEditor.setBrushSize(size);
    }

    public final void showPlayButtonIcon() {
        playIconButton.setImageResource(2131230907);
    }

    /**
     * Final step of pre-Android 10 saves: shareTarget gets the path; without sharing, the media
     * scanner indexes the file before the success toast.
     */
    public final void onStatusSavedLegacy(String statusPath, String message) {
        hideLoadingDialog();
        shareTarget = new ShareTarget(statusPath);
        // Sharing does not wait for the scan.
        if (shareAfterSave) {
            showSocialSheet();
        } else {
            // The scan callback can come on another thread.
            MediaScannerConnection.scanFile(this, new String[]{statusPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            showSuccessMessage(message);
                        }
                    });
        }
        // Counted for the rating prompts whether sharing or not.
        PermissionUtils.incrementStatusSaveCount(this);
        // A waiting continuation hears the path.
        onRenderDone(statusPath);
    }

    /**
     * Slides the background list in across the full width, with the same 350 ms transition as the
     * other panels.
     */
    public final void showBackgroundPanel() {
        backgroundPanelOpen = true;
        constraintSet.clone(toolLayout);
        // Its start is first cleared from the parent's end.
        constraintSet.clear(backgroundRecycler.getId(), ConstraintSet.START);
        constraintSet.connect(backgroundRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(backgroundRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        Transition transition = new AutoTransition();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        TransitionManager.beginDelayedTransition(toolLayout, transition);
        constraintSet.applyTo(toolLayout);
        showCloseBackgroundsButton();
    }

    public final void showPauseButtonIcon() {
        playIconButton.setImageResource(2131230910);
    }

    /** Takes the saved status at the path as the one to share, then runs the follow-up. */
    public final void applyStatus(String statusPath, Runnable then) {
        // The loading dialog closes before the continuation runs, on the caller's thread.
        hideLoadingDialog();
        shareTarget = new ShareTarget(statusPath);
        // then must not be null.
        then.run();
    }

    /**
     * Starts a SaveStatusTask thread on Android 10 and later; below that it does nothing, which is
     * why the pre-Q branches call onStatusSavedLegacy instead.
     */
    public final void saveStatusInBackground(String statusPath, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A new thread per save keeps the work off the main thread.
            new Thread(new SaveStatusTask(this, statusPath, message)).start();
        }
    }

    public final void showCloseBackgroundsButton() {
        if (closeBackgroundsButton.getVisibility() == View.GONE) {
            closeBackgroundsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any added item hides the hint and records the count.
     */
    @Override
    public void onAddViewListener(AudioStickerType viewType, int numberOfAddedViews) {
        hideTypeHint();
        // toolbarOffset doubles as the canvas item count.
        toolbarOffset = numberOfAddedViews;
    }

    /**
     * Cancelling the full-screen waveform keeps the attached clip and brings its player row back.
     */
    @Override
    public void onWaveformCancelled() {
        if (waveformFragment != null) {
            waveformFragment.p2();
        }
        showPlayerLayout();
    }

    /**
     * A random colour from colorBackgrounds, applied and committed as currentBackground.
     */
    public final void applyRandomBackground() {
        // Random picks uniformly; the list must not be empty.
        applyBackgroundItem(colorBackgrounds.get(new Random().nextInt(colorBackgrounds.size())));
    }

    /**
     * A custom picture is an IMAGE_FILE or IMAGE_URI item; currentBackground must already be set.
     */
    public final boolean isCustomBackground() {
        // Colours and patterns are not custom.
        Background.Type currentType = currentBackground.getType();
        return currentType == Background.Type.IMAGE_FILE || currentType == Background.Type.IMAGE_URI;
    }

    public final void showCloseFilterButton() {
        if (closeFilterButton.getVisibility() == View.GONE) {
            closeFilterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title, artist and art path are set together, then the sticker is redrawn and the new art
     * file recorded; audioMetadata must be set.
     */
    @Override
    public void onMetadataEditedWithArt(String title, String artistName, String artPath) {
        audioMetadata.setTitle(title);
        audioMetadata.setArtist(artistName);
        audioMetadata.setArtPath(artPath);
        photoEditor.removeViewsOfType(AudioStickerType.AUDIO_ART_STICKER);
        showAudioMetadata(audioMetadata);
        // The art file bookkeeping compares old and new art.
        updateAudioArtRecords(artPath);
    }

    /**
     * Any background list works; it must not be empty.
     */
    public final void chooseBackgroundFromList(List<? extends Background> list) {
        applyBackgroundItem(list.get(new Random().nextInt(list.size())));
    }

    /**
     * The system's own bool resource tells whether a navigation bar is shown; a missing resource
     * means no bar.
     */
    public boolean hasNavigationBar() {
        int identifier = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return identifier > 0 && getResources().getBoolean(identifier);
    }

    /**
     * Up to API 30 a dialog lets the user choose between the device camera and the app's camera;
     * later versions go straight to the device camera.
     */
    public final void showCameraChoice() {
        // 30 is Android 11.
        if (Build.VERSION.SDK_INT <= 30) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_camera_choice, null);
            Button deviceCamera = (Button) inflate.findViewById(R.id.use_device_camera);
            Button appCamera = (Button) inflate.findViewById(R.id.use_app_camera);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setView(inflate);
            builder.setMessage(getString(R.string.edit_status_camera_choice_message));
            builder.setNegativeButton(R.string.edit_status_camera_choice_negative_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog is shown before the button listeners are set, and the listeners close it
            // after opening the camera.
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
            // false opens the device camera.
            deviceCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera(false);
                    dialog.dismiss();
                }
            });
            appCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera(true);
                    dialog.dismiss();
                }
            });
        } else {
            // From API 31 the device camera is the only option.
            openCamera(false);
        }
    }

    /**
     * Lets the next openWaveform call open again.
     */
    @Override
    public void onWaveformDismissed() {
        waveformDialogShown = false;
    }

    /**
     * Applies and commits a background by type: colours and patterns as scaled drawables, file and
     * Uri items as custom pictures.
     */
    public final void applyBackgroundItem(Background backgroundItem) {
        switch (backgroundItem.getType()) {
            case COLOR_DRAWABLE: {
                // The cast assumes a ColorBackground item; the DrawableBackground type gives
                // getDrawableRes.
                DrawableBackground colorBackground = (ColorBackground) backgroundItem;
                photoEditorView.setIsCustomImageAdded(false);
                // loadScaledBitmap limits the drawable to 2048 pixels per side.
                photoEditorView.getSource().setImageBitmap(loadScaledBitmap(colorBackground.getDrawableRes()));
                currentBackground = backgroundItem;
                clearToolsBackground();
                break;
            }
            case PATTERN_DRAWABLE: {
                DrawableBackground patternBackground = (PatternBackground) backgroundItem;
                photoEditorView.setIsCustomImageAdded(false);
                photoEditorView.getSource().setImageBitmap(loadScaledBitmap(patternBackground.getDrawableRes()));
                currentBackground = backgroundItem;
                clearToolsBackground();
                break;
            }
            // A file picture; loadBackgroundFromPath also enables filters and darkens the tools.
            case IMAGE_FILE: {
                ImageFileItem imageFileItem = (ImageFileItem) backgroundItem;
                photoEditorView.setIsCustomImageAdded(true);
                // A failed load only shows a message, and the item below is still committed.
                loadBackgroundFromPath(imageFileItem.getPath());
                // Committed after loading, so isCustomBackground answers true from now on.
                currentBackground = backgroundItem;
                break;
            }
            // Same for a content Uri, through BitmapLoader.
            case IMAGE_URI: {
                ImageUriItem imageUriItem = (ImageUriItem) backgroundItem;
                photoEditorView.setIsCustomImageAdded(true);
                loadBackgroundFromUri(imageUriItem.getUri());
                currentBackground = backgroundItem;
                break;
            }
            default:
                break;
        }
    }

    public final void hideCloseBackgroundButton() {
        if (closeBackgroundsButton.getVisibility() == View.VISIBLE) {
            closeBackgroundsButton.setVisibility(View.GONE);
        }
    }

    public final void showAudioArtSheet() {
        Dialog dialog = audioArtSheet;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onEmojiClick(String emojiUnicode) {
        photoEditor.addEmoji(emojiUnicode);
    }

    @Override
    public void onTrimDialogDismissed() {
        waveformDialogShown = false;
    }

    /**
     * Tests the "android.hardware.camera" feature, which is the back-facing camera; a device with
     * only a front camera gets the no-camera dialog.
     */
    public final boolean hasCameraFeature(Context context) {
        // The system feature name is the value of PackageManager.FEATURE_CAMERA.
        if (context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            return true;
        }
        return false;
    }

    public final void hideCloseFilterButton() {
        if (closeFilterButton.getVisibility() == View.VISIBLE) {
            closeFilterButton.setVisibility(View.GONE);
        }
    }

    public final void showCustomStickerSheet() {
        Dialog dialog = customStickerSheet;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Sets the watermark switch when its row is bound: checked while the watermark is on.
     */
    @Override
    public void onToolSwitchBound(ToolType toolType, CompoundButton switchy) {
        switch (toolType) {
            case WATERMARK:
                // Removed watermark shows unchecked.
                if (MyApplication.isWatermarkRemoved()) {
                    switchy.setChecked(false);
                    break;
                }
                switchy.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only a SecurityException during a launch-Uri pick counts; any other failure is just logged.
     */
    public final boolean isUriPermissionBug(Exception exception) {
        return exception instanceof SecurityException && awaitingUriPermission;
    }

    public final void dismissAudioArtSheet() {
        BottomSheetDialog dialog = audioArtSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Offered when a clip is over 60 seconds: the positive button makes the full-length video
     * anyway, the negative one a 30-second video, the neutral one cancels.
     */
    public void showDurationTooBigDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.edit_status_duration_too_big_message));
        builder.setPositiveButton(getString(R.string.edit_status_duration_too_big_positive_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Full length, using audioDuration.
                exportAndShare();
            }
        });
        builder.setNegativeButton(getString(R.string.edit_status_duration_too_big_negative_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Thirty seconds of output, with playbackRate scaled to the clip length.
                exportStatusVideo(30);
            }
        });
        builder.setNeutralButton(getString(R.string.edit_status_duration_too_big_neutral_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is made.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Waveform error: loading closes and the message shows in a dialog that can be dismissed.
     */
    @Override
    public void onWaveformError(String errMsg) {
        hideLoadingDialog();
        if (waveformFragment != null) {
            waveformFragment.p2();
        }
        showErrorDialog(errMsg, true);
    }

    /**
     * Any external storage state other than MEDIA_MOUNTED shows the failure dialog, whose OK ends
     * the activity.
     */
    public final void checkStorageState() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            showFailureDialog(getResources().getText(R.string.sdcard_readonly));
        }
        if (state.equals(Environment.MEDIA_SHARED)) {
            showFailureDialog(getResources().getText(R.string.sdcard_shared));
        }
        // Read-only and shared states also fail this test.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showFailureDialog(getResources().getText(R.string.no_sdcard));
        }
    }

    public final void dismissCustomStickerSheet() {
        BottomSheetDialog dialog = customStickerSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * INVISIBLE keeps the row's space so the layout does not shift when it appears; it only shows
     * with metadata present.
     */
    public final void showPlayerLayout() {
        // The icon resets to play because a fresh clip is not playing.
        if (editSoundLayout.getVisibility() == View.INVISIBLE && audioMetadata != null) {
            editSoundLayout.setVisibility(View.VISIBLE);
            showPlayButtonIcon();
        }
    }

    /**
     * STATUS makes a video of the requested length without a clip; any other type saves an image.
     */
    @Override
    public void onSaveRequested(SaveRequest saveRequest) {
        // The request comes from the status settings fragment.
        if (saveRequest.getType().equals(SaveRequest.Type.STATUS)) {
            saveStatusFile(saveRequest.getDuration());
        } else {
            saveStatusImage();
        }
    }

    /**
     * Empties the canvas and sets the item count to 0, which the hint and tap-to-type rely on.
     */
    public final void clearEditor() {
        photoEditor.clearAllViews();
        toolbarOffset = 0;
    }

    /**
     * INVISIBLE keeps the row's space, like showPlayerLayout.
     */
    public final void hidePlayerLayout() {
        // Only a visible row is hidden.
        if (editSoundLayout.getVisibility() == View.VISIBLE) {
            editSoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Five seconds above the given view.
     */
    public final void showEditingToolTip(View view) {
        showTooltip(view, getString(R.string.edit_status_editing_tool_tip_text), 5000, EditorTooltip.Gravity.TOP);
    }

    /**
     * Picker and editor callbacks that this screen does not act on.
     */
    @Override
    public void onMultiplePicksCompleted(ArrayList<String> paths, boolean wasSuccessful, String reason) {}

    @Override
    public void onStartViewChangeListener(AudioStickerType viewType) {}

    @Override
    public void onRemoveViewListener(AudioStickerType viewType, int numberOfAddedViews) {}

    @Override
    public void onPickStatusChanged(boolean success, String reason) {}

    @Override
    public void onPickStarted() {}

    @Override
    public void onStopViewChangeListener(AudioStickerType viewType) {}

    @Override
    public void onCopyStarted() {}

    // State that the editor's sheets, fragments, ad and editing callbacks read and write on the
    // activity.

    /** Result code the dispatcher uses when no other applies. */
    public static final int DEFAULT_CODE = 0;
    /** The same value, under the name the dashboard reads before it opens the editor. */
    public static final int DEFAULT_MODE = 0;
    /** Number of editor activities alive, and of editing sessions opened so far. */
    public static int activeCount;
    /**
     * Static, so the count is shared by all instances in the process.
     */
    public static int sessionCounter;
    /**
     * Bound to the main looper, so posted work always runs on the UI thread.
     */
    public final Handler handler = new Handler(android.os.Looper.getMainLooper());
    /**
     * Raised by loadInterstitialAd and lowered by hideInterstitialLoading.
     */
    public boolean adLoading;
    /**
     * The interstitial ad held for the editor's ad callbacks.
     */
    public app.core.InterstitialAdImpl interstitialAd;
    /**
     * Number of ad load retries.
     */
    public int adRetryCount;
    /**
     * The bottom sheet currently open, or null; onSheetsDismissed clears it.
     */
    public app.core.BottomSheetFragment activeSheet;
    /**
     * Set to the full-screen waveform by the openWaveform methods; dismissGate closes it when it
     * is added and clears it.
     */
    public app.core.BaseDialogFragment activeDialog;
    /**
     * Whether a sheet is being reopened.
     */
    public boolean reopeningSheet;
    public boolean sheetShowing;
    public boolean waveformOpen;
    /**
     * Whether clicks are locked.
     */
    public boolean clickLocked;
    public app.core.EditorController editorController;
    public app.core.EditorState editorState;
    public app.core.EditorStateManager stateManager;
    public app.core.EditorSession editorSession;
    public app.core.EditSession editSession;
    public app.core.EditSessionManager sessionManager;
    public app.core.EditorSnapshot snapshot;
    public app.core.ChangeCounter changeCounter;
    public app.core.StatusExportController saveController;
    /**
     * Settings the export reads.
     */
    public final ExportSettings exportSettings = new ExportSettings();
    public java.util.UUID selectedId;
    public android.widget.ViewAnimator viewAnimator;
    public int itemCount;
    public boolean dirty;

    /** What the export shows before it saves. */
    public static final class ExportSettings {
        /**
         * Whether the export shows a preview before saving.
         */
        public boolean previewEnabled;
    }

    /**
     * Created by showProgressDialog, updated by updateProgress, dismissed and nulled by
     * hideLoadingDialog.
     */
    private android.app.ProgressDialog statusProgressDialog;

    /** Shows the progress of making the status, from 0 to 100. */
    public final void showProgressDialog(String message) {
        // Any earlier loading or progress dialog closes first, so only one shows.
        hideLoadingDialog();
        statusProgressDialog = new android.app.ProgressDialog(this);
        // The horizontal style shows a bar with the percentage.
        statusProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        statusProgressDialog.setMessage(message);
        // 100 matches the percentages from onProcessingLog.
        statusProgressDialog.setMax(100);
        // Back does not close it; onProgressCancelled is the cancel path.
        statusProgressDialog.setCancelable(false);
        statusProgressDialog.show();
    }

    /**
     * Progress after the dialog closed is dropped.
     */
    public final void updateProgress(int progress) {
        if (statusProgressDialog != null) {
            statusProgressDialog.setProgress(progress);
        }
    }

    /**
     * Closes the superclass's loading dialog and the progress dialog together.
     */
    @Override
    public void hideLoadingDialog() {
        // The superclass dialog first.
        super.hideLoadingDialog();
        if (statusProgressDialog != null && statusProgressDialog.isShowing()) {
            statusProgressDialog.dismiss();
        }
        // Nulled even when not showing, so updateProgress stops writing to it.
        statusProgressDialog = null;
    }

    /**
     * A long toast.
     */
    public final void showSuccessMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The KitKat layout has no room for a status bar: the editor runs full screen there. */
    public final void applyLegacyWindowStyle() {
        // Set once in onCreate for the KitKat layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Loads the interstitial ad; a failed load is retried from its callback. */
    public final void loadInterstitialAd() {
        // adLoading stays raised until hideInterstitialLoading lowers it.
        adLoading = true;
        // A new manager per call, with the activity as its listener.
        new InterstitialAdManager(this).load();
    }

    /** Lets the waveform sheet open again for the next audio. */
    public final void resetSheetState() {
        // Both flags are cleared together so neither blocks the next waveform.
        waveformDialogShown = false;
        waveformOpen = false;
    }

    /** Reopens the waveform for an audio file whose extension is known. */
    public final void openAudioWithExtension(String path, String extension, boolean inDialog) {
        // MimeTypeMap expects the extension without its dot, for example "mp3" gives "audio/mpeg";
        // unknown extensions give null.
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension passes an empty mime type.
        openWaveformWithMime(path, mimeType != null ? mimeType : "", inDialog);
    }

    /** Shows an error; the tag and category name where it came from in the log. */
    public final void showErrorMessage(String tag, boolean cancelable, String message, String category) {
        // Logged at warn level under TAG as category and tag.
        android.util.Log.w(TAG, category + ": " + tag);
        showErrorDialog(message, cancelable);
    }

    /** The waveform handed back a message for the user. */
    public final void onWaveformMessage(String message) {
        // Loading closes before the dialog.
        hideLoadingDialog();
        showErrorDialog(message, true);
    }

    /** The in-app review could not run: the rate dialog stands in for it. */
    public final void showFallback(String reason) {
        // The reason is logged at info level, then the rate dialog shows, which resets its own
        // counters.
        android.util.Log.i(TAG, reason);
        showRateUsDialog();
    }

    /**
     * Same reset as after a completed flow.
     */
    public final void onReviewFinished() {
        resetReviewCounters();
    }

    /**
     * Closes the progress dialog together with the loading dialog.
     */
    public final void hideProgressDialog() {
        hideLoadingDialog();
    }

    /** The background last chosen outside the panel; the filter sheet reads its picture. */
    public app.core.BackgroundItem backgroundItem;

    /** Shows a background chosen outside the panel (a downloaded image file). */
    public final void applyBackground(app.core.BackgroundItem item) {
        // Remembered for the filter sheet even when the item is not an image file.
        backgroundItem = item;
        // Only image file items change the canvas.
        if (item instanceof app.core.ImageFileItem) {
            photoEditorView.setIsCustomImageAdded(true);
            loadBackgroundFromPath(((app.core.ImageFileItem) item).path);
        }
    }

    /** Closes the text editor and the open sheets so that a new selection starts clean. */
    public final void clearTransientUi() {
        // The text editor closes only when added; the sheets are then forgotten.
        if (textEditorFragment != null && textEditorFragment.isAdded()) {
            textEditorFragment.dismiss();
        }
        // Clears the sheet and dialog records and the waveform guard.
        onSheetsDismissed();
    }

    /**
     * Forgets the open sheet and dialog and lets the waveform open again.
     */
    public final void onSheetsDismissed() {
        waveformDialogShown = false;
        activeSheet = null;
        activeDialog = null;
        sheetShowing = false;
    }

    /** Leaves the item editor: nothing stays selected. */
    public final void hideEditor() {
        // Nothing stays selected.
        selectedId = null;
        // The animator shows its first child, the one without an item editor.
        if (viewAnimator != null) {
            viewAnimator.setDisplayedChild(0);
        }
    }

    /** The status changed since it was last saved. */
    public final void markDirty(boolean isDirty) {
        // Cleared only by applyDraft.
        dirty = isDirty;
    }

    /**
     * Bringing an item to the front selects it and changes the project.
     */
    public final void onBringToFront(View view, java.util.UUID viewId) {
        selectedId = viewId;
        markDirty(true);
    }

    /** An item was selected or deselected; the editor closes when the selected one is let go. */
    public final void onSelectionChanged(java.util.UUID viewId, boolean selected, int source) {
        // Selecting replaces the previous selection; deselecting closes the editor only for the
        // selected item.
        if (selected) {
            selectedId = viewId;
        } else if (viewId != null && viewId.equals(selectedId)) {
            // Deselecting another item leaves the selection alone.
            hideEditor();
        }
    }

    /** Redraws the tools after the watermark was removed or came back. */
    public final void refreshWatermark() {
        // The switch state is re-read from isWatermarkRemoved by the new adapter.
        refreshToolAdapter();
    }

    /** The unlock that a rewarded ad gave this project, spent by the next save or share. */
    public final app.core.UnlockState unlockState = new app.core.UnlockState();

    /** The premium gate is passed for good once the user is premium. */
    public static boolean isGateUnlocked() {
        // Reads MyApplication's premium flag, so a purchase counts at once.
        return MyApplication.premiumUser;
    }

    /** The feature behind the gate was applied: the gate dialog, if still open, closes. */
    public final void dismissGate(String feature) {
        // Closes the gate only while added; activeDialog is cleared either way.
        if (activeDialog != null && activeDialog.isAdded()) {
            // dismissInternal with the flags true and false.
            activeDialog.dismissInternal(true, false);
        }
        // The gate is forgotten even when it was not showing.
        activeDialog = null;
        markDirty(true);
    }

    /**
     * Shows the premium gate of a locked item (itemId) at placement. When the gate closes, the
     * outcome is "purchase" if the user became premium meanwhile, else "dismiss": a purchase is
     * handed to onChoice (a ClickHandler applies the item), and onClosed is told either way.
     */
    public final void showGate(String placement, String title, String subtitle, String itemId,
            final Object onChoice, final app.core.Callback onClosed) {
        // The spec carries the item id, placement and texts to the gate dialog.
        app.core.IconProvider spec = new app.core.IconProvider(itemId, placement);
        spec.title = title;
        spec.subtitle = subtitle;
        spec.itemId = itemId;
        // GateDialog.show receives onChoice along with the request.
        AlertDialog dialog = app.core.GateDialog.show(this, new app.core.GateRequest(spec), onChoice);
        // The outcome is decided when the dialog closes, from the premium flag, not from which
        // button closed it.
        dialog.setOnDismissListener(d -> {
            // Example: a purchase during the dialog gives "purchase"; closing without one gives
            // "dismiss".
            String outcome = isGateUnlocked() ? "purchase" : "dismiss";
            // Only a ClickHandler receives the purchase.
            if ("purchase".equals(outcome) && onChoice instanceof app.core.ClickHandler) {
                ((app.core.ClickHandler) onChoice).onDetailsSelected(outcome);
            }
            // onClosed hears both outcomes.
            if (onClosed != null) {
                onClosed.accept(outcome);
            }
        });
    }

    /** What the share analytics tell about this status: its origin, template, audio and length. */
    public final app.core.StatusShareInfo getShareInfo() {
        // Origin and template come from the session's item detail, when there is one.
        app.core.ItemDetail detail = editSession != null ? editSession.itemDetail : null;
        String origin = detail != null ? detail.origin : null;
        String templateId = detail != null && detail.templateId != null ? detail.templateId.toString() : null;
        // audioDuration is passed divided by 1000.0; the fields without a source here are null.
        return new app.core.StatusShareInfo(origin, templateId, hasAudio, null, null, audioDuration / 1000.0,
                null, null, null, null, null, null);
    }

    /** The text shared along with the status: the selected text item's text, or null. */
    public final String getShareSelection() {
        // Null without a selection or an editor.
        if (selectedId == null || editSession == null || editSession.editor == null) {
            return null;
        }
        // Only text items give text; others give null.
        app.core.BaseItemDTO item = editSession.editor.findItem(selectedId);
        // FontSpec is the text item type.
        return item instanceof app.core.FontSpec ? ((app.core.FontSpec) item).getText() : null;
    }

    /** Shows an interstitial ad after a save, where ads may show. */
    public final void showInterstitial() {
        // Starts an interstitial load when ads may show; nothing here displays an ad directly.
        if (shouldShowAd() && MyApplication.checkAdsAllowed()) {
            loadInterstitialAd();
        }
    }

    /** A second export was asked for while the first is still being prepared. */
    public final void onExportBusy() {
        // A short toast.
        Toast.makeText(this, R.string.edit_status_export_busy, Toast.LENGTH_SHORT).show();
    }

    /** An item was added to the canvas; count is the number of items now on it. */
    public final void onItemAdded(app.core.ItemType type, int count) {
        // The hint hides, and the count goes to both counters.
        hideTypeHint();
        // Keeps toolbarOffset in step with itemCount.
        toolbarOffset = count;
        itemCount = count;
        markDirty(true);
    }

    /** Asks before an item is removed; the callback removes it when the user agrees. */
    public final void confirmRemoval(java.util.UUID itemId, app.core.RemovalCallback callback) {
        // Asks before removing; only the positive button removes.
        new AlertDialog.Builder(this)
                .setMessage(R.string.edit_status_remove_item_message)
                .setPositiveButton(R.string.edit_status_remove_item_confirm, (dialog, which) -> {
                    // The callback removes the item, then the project is changed.
                    callback.onItemRemoved(itemId);
                    markDirty(true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The text sheet's Done on a new text: the text takes the chosen colour and is added. */
    public final void applyTextStyle(app.core.FontSpec spec, int textColor) {
        // The colour is set on the spec before it is added.
        spec.setColor(textColor);
        // DEFAULT_CODE fills the request code, which addTextElement does not read.
        addTextElement(spec, DEFAULT_CODE);
    }

    /** Adds a text item made from the spec (text, font, colour, size and styling) through the editor. */
    public final void addTextElement(app.core.FontSpec spec, int requestCode) {
        // Nothing is added without an editor or with empty text.
        if (editSession == null || editSession.editor == null || android.text.TextUtils.isEmpty(spec.getText())) {
            return;
        }
        // The editor creates the text item from the spec.
        editSession.editor.restoreText(spec);
        markDirty(true);
    }

    /** A font picked in the font picker goes onto the selected text item. */
    @Override
    public void onFontSelected(app.core.FontInfo font) {
        // Needs a selected item in an editor.
        if (selectedId == null || editSession == null || editSession.editor == null) {
            return;
        }
        // The item's view must hold the editor's text view, or nothing changes.
        View itemView = editSession.editor.findView(selectedId);
        // The id is the editor's text view inside the item.
        TextView textView = itemView != null ? itemView.findViewById(R.id.tvPhotoEditorText) : null;
        if (textView == null) {
            return;
        }
        // Only the family and style change; text, colour, pixel size and gravity are read from the
        // view and written back unchanged.
        editSession.editor.updateText(itemView, new app.core.TextStyle2(font.family, font.style),
                textView.getText().toString(), textView.getCurrentTextColor(), textView.getTextSize(),
                textView.getGravity());
        markDirty(true);
    }

    /** The song clip's speed or volume changed. */
    public final void onAudioChanged() {
        // Speed or volume changes count as unsaved changes.
        markDirty(true);
    }

    /** The video background's volume changed. */
    public final void onVideoVolumeChanged() {
        // Same for the video volume.
        markDirty(true);
    }

    /** The request code of the editor's pending activity result, 0 while none is pending. */
    public static int pendingRequestCode;

    /**
     * Read by the editor's dispatch tasks and ad callbacks before they touch the activity: reading
     * it makes sure the class is set up. Both are 0.
     */
    public static final int STABLE = 0;
    /**
     * Both constants are 0.
     */
    public static final int SCREEN_ID = 0;

    /** The placements that the interstitial and rewarded ads were shown for, as analytics name them. */
    public String interstitialPlacement;
    public String rewardedPlacement;

    /** Changes that wait for the editor to be ready; while null, changes apply at once. */
    public app.core.ActionQueue actionQueue;

    /** The state that the media results are tagged with. */
    public app.core.ActivityState activityState;

    /** The running compression of a picked video, or null while none runs. */
    public java.util.concurrent.Future<?> compressionJob;

    /** What the editor's screen shows besides the canvas. */
    public static final class UiState {
        /** Whether a hint popup is showing. */
        public boolean popupShowing;
    }

    /**
     * One UI state per activity.
     */
    public final UiState uiState = new UiState();

    /** The audio settings of the clip being edited (its speed), as the speed sheet reads them. */
    public static final class AudioSettings {
        /**
         * 1.0 is the normal speed.
         */
        public float speed = 1.0f;
    }

    /** The clip's audio state: its settings, null until set. */
    public static final class AudioState {
        /**
         * Null until setSettings is called.
         */
        private AudioSettings settings;

        /**
         * Null before the settings were set.
         */
        public AudioSettings getSettings() {
            return settings;
        }

        public void setSettings(AudioSettings settings) {
            this.settings = settings;
        }
    }

    /** Where the editor keeps the clip's audio state. */
    public static final class EditorRepository {
        /**
         * One audio state per repository.
         */
        public final AudioState audioState = new AudioState();
    }

    /** The editor's model: its repository. */
    public static final class EditorModel {
        /**
         * One repository per model.
         */
        public final EditorRepository repository = new EditorRepository();
    }

    /**
     * One model per activity.
     */
    public final EditorModel viewModel = new EditorModel();

    /** Offers removing the watermark: shows the watermark sheet when it was made. */
    public static final class WatermarkPrompt {
        /**
         * Shows nothing when the sheet was not made or the activity is finishing.
         */
        public void show(EditStatusActivity activity) {
            // The sheet is made in onCreate.
            if (activity.watermarkSheet != null && !activity.isFinishing()) {
                activity.watermarkSheet.show();
            }
        }
    }

    /**
     * One prompt per activity.
     */
    public final WatermarkPrompt watermarkDialog = new WatermarkPrompt();

    /**
     * Renders the status as a video again, for the options' length (else the clip's, else 30 s);
     * the callback's continuation hears the made video.
     */
    public final class VideoRenderer {
        /**
         * Chooses the length, stores the callback, then renders.
         */
        public void render(app.core.ExportOptions options, app.core.AudioClip clip, app.core.Mapper2 callback) {
            // The options' length wins; else the rounded clip length, 12.4 giving 12; else 30
            // seconds.
            int seconds = options.durationSeconds > 0 ? options.durationSeconds
                    : clip != null && clip.getDuration() > 0 ? (int) Math.round(clip.getDuration()) : 30;
            // Stored before rendering, so onRenderDone finds it when the render finishes.
            renderCallback = callback;
            // Without a clip a silent video of that length is made; otherwise the clip is rendered
            // at that length.
            if (audioMetadata == null) {
                saveStatusFile(seconds);
                return;
            }
            // exportStatusVideo sets playbackRate from audioDuration and seconds.
            exportStatusVideo(seconds);
        }
    }

    /**
     * One renderer per activity.
     */
    public final VideoRenderer videoRenderer = new VideoRenderer();

    /** The callback of the render under way (x the activity, y the continuation), or null. */
    private app.core.Mapper2 renderCallback;

    /** Renders the status as an image again and saves it; the callback's continuation hears it. */
    public final void renderImage(app.core.Mapper2 callback) {
        // Stored before the save so the notice methods can hand back the result.
        renderCallback = callback;
        saveStatusImage();
    }

    /** Hands the made status (null when making it failed) to the continuation of the render under way. */
    private void onRenderDone(String status) {
        // The callback is taken and cleared before the continuation runs, so each result reaches
        // it once.
        app.core.Mapper2 callback = renderCallback;
        // A continuation that starts another render can then install its own callback.
        renderCallback = null;
        // Without a waiting render nothing happens.
        if (callback != null) {
            ((app.core.ValueConsumer) callback.y).accept(status);
        }
    }

    /** Records an error of the save that failed. */
    public static final class ErrorLog {
        /**
         * May be null, in which case the global reporter is used.
         */
        private final CrashReporter reporter;

        ErrorLog(CrashReporter reporter) {
            this.reporter = reporter;
        }

        /**
         * Records the error on its reporter, or on CrashReporter's instance when none was given.
         */
        public void d(Throwable error) {
            // A null reporter falls back below.
            if (reporter != null) {
                reporter.recordException(error);
            } else {
                // The global instance.
                CrashReporter.getInstance().recordException(error);
            }
        }
    }

    /** The error log of the activity's saves. */
    public static ErrorLog hasRecordAccess(EditStatusActivity activity) {
        // crashLogger is null before onCreate; ErrorLog then falls back on the global reporter.
        return new ErrorLog(activity.crashLogger);
    }

    /** The name a saved status gets in the gallery: the prefix and the time it was saved. */
    public static String createDisplayName(EditStatusActivity activity, String prefix) {
        // 24-hour HH and a fixed US locale, unlike appendTimestamp's 12-hour default-locale
        // format.
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date());
    }

    /**
     * Closes both loading and progress dialogs.
     */
    public static void hideLoadingForAudio(EditStatusActivity activity) {
        activity.hideLoadingDialog();
    }

    /**
     * Same as hideLoadingForAudio.
     */
    public static void hideLoadingForSave(EditStatusActivity activity) {
        activity.hideLoadingDialog();
    }

    /** The status could not be made: the message is shown in a dialog. */
    public static void showStatusError(EditStatusActivity activity, String message) {
        activity.showErrorDialog(message, true);
    }

    /** The status could not be saved: the message is shown briefly. */
    public static void showSaveFailure(EditStatusActivity activity, String message) {
        activity.showErrorToast(message);
    }

    /**
     * Lowers adLoading before closing the dialogs.
     */
    public final void hideInterstitialLoading() {
        // Raised by loadInterstitialAd.
        adLoading = false;
        hideLoadingDialog();
    }

    /**
     * Closes loading and progress dialogs.
     */
    public final void hideRewardedLoading() {
        hideLoadingDialog();
    }

    /** After the interstitial: a status saved for sharing opens the share sheet. */
    public final void continueAfterInterstitial() {
        // Only a status saved for sharing, with a share target, opens the sheet.
        if (shareAfterSave && shareTarget != null) {
            showSocialSheet();
        }
    }

    /** Puts the item's animation back to its resting pose after a preview. */
    public final void restoreAnimation(java.util.UUID viewId) {
        // Without a session or editor nothing happens.
        if (editSession != null && editSession.editor != null) {
            editSession.editor.cancelAnimation(viewId);
        }
    }

    /** The background sheet was closed: no sheet is open any more. */
    public final void onBackgroundSheetDismissed() {
        // Same cleanup as any other sheet.
        onSheetsDismissed();
    }

    /** Drops a background preview: the current background shows again. */
    public final void clearBackgroundPreview() {
        // Nothing changes before a background was committed.
        if (currentBackground != null) {
            applyBackgroundItem(currentBackground);
        }
    }

    /** Shows the background picked in the background sheet, from its file. */
    public final void applyBackgroundSelection(app.core.BackgroundSelection selection) {
        // A selection without a path is ignored.
        if (selection.path == null) {
            return;
        }
        // The path names the picture in storage: its download URL is what the canvas loads.
        app.core.StorageProvider.getInstance().getReference().child(selection.path).getDownloadUrl()
                .addOnCompleteListener(task -> runOnUiThread(() -> {
                    // The listener can run off the main thread; runOnUiThread above moves this
                    // work to it.
                    if (!task.isSuccessful()) {
                        showErrorToast(getString(R.string.problem_loading_image));
                        return;
                    }
                    // The download URL is loaded as a custom picture.
                    photoEditorView.setIsCustomImageAdded(true);
                    loadBackgroundFromUri((Uri) task.getResult());
                    markDirty(true);
                }));
    }

    /** Removes the background picture; the canvas shows no background. */
    public final void clearBackground() {
        // backgroundItem is forgotten; currentBackground is left as it was.
        backgroundItem = null;
        photoEditorView.setIsCustomImageAdded(false);
        // The canvas source gets no drawable.
        photoEditorView.getSource().setImageDrawable(null);
        markDirty(true);
    }

    /** Shows the picked media file (a prepared image) as the background. */
    public final void addMediaPath(String path) {
        // The file is scaled, turned upright and shown by loadBackgroundFromPath.
        photoEditorView.setIsCustomImageAdded(true);
        loadBackgroundFromPath(path);
        markDirty(true);
    }

    /** Forgets the media that was being prepared, so a later start does not pick it up again. */
    public final void clearPendingMedia() {
        Intent intent = getIntent();
        // Without an intent there is nothing to forget.
        if (intent != null) {
            // Only the media Uri extra is removed; the other launch extras stay.
            intent.removeExtra("com.brarolor.audiostatusmaker.extra_media_uri_string");
        }
    }

    /** A picture was picked: it becomes the background. */
    public final void onUriPicked(Uri uri) {
        // A null Uri changes nothing.
        if (uri == null) {
            return;
        }
        // Loaded as a custom picture through BitmapLoader.
        photoEditorView.setIsCustomImageAdded(true);
        loadBackgroundFromUri(uri);
        markDirty(true);
    }

    /** The video compression was cancelled before it started: the progress goes away. */
    public final void onCompressionCancelled() {
        // Forgets the job and closes the dialogs.
        compressionJob = null;
        hideLoadingDialog();
    }

    /** The hint popup went away. */
    public final void onPopupDismissed() {
        // The popup is no longer showing.
        uiState.popupShowing = false;
    }

    /** The hint popup's button: the hint is done with, as when it is dismissed. */
    public final void handlePopupAction() {
        // The button does what dismissal does.
        onPopupDismissed();
    }

    /** Adds the picked sticker's picture to the canvas. */
    public final void addSticker(app.core.Sticker sticker) {
        // Without an editor nothing is added.
        if (editSession == null || editSession.editor == null) {
            return;
        }
        // The Uri wins; otherwise the image URL is parsed; with neither nothing is added.
        Uri uri = sticker.uri != null ? sticker.uri : sticker.imageUrl != null ? Uri.parse(sticker.imageUrl) : null;
        if (uri == null) {
            return;
        }
        // A mime type containing "svg", such as "image/svg+xml", marks a vector sticker.
        boolean svg = sticker.mimeType != null && sticker.mimeType.contains("svg");
        // The editor receives the type along with the Uri.
        editSession.editor.addImage(uri, svg ? app.core.ImageType.SVG : app.core.ImageType.OTHER);
        markDirty(true);
    }

    /** A premium font was unlocked: it goes onto the selected text item. */
    public static void applyFont(EditStatusActivity activity, app.core.FontInfo font) {
        // Same path as a font picked from the picker.
        activity.onFontSelected(font);
    }

    /** An item of the canvas changed: the project has unsaved changes. */
    public final void updateItem(java.util.UUID id, int flags) {
        // Any item change counts as unsaved.
        markDirty(true);
    }

    /** A draft was opened: the session takes its template, and starts with no unsaved changes. */
    public final void applyDraft(app.core.EditDraft draft) {
        // The template id is copied only when the session has an item detail.
        if (editSession != null && editSession.itemDetail != null) {
            editSession.itemDetail.templateId = draft.getTemplateId();
        }
        // A freshly opened draft has no unsaved changes.
        markDirty(false);
    }
}
