/*
 * Shows a searchable, category-filtered grid of remote templates loaded from Firestore, and turns
 * a tapped template into a local entry for the calling activity or the status editor. A tap is
 * logged and passes through the premium gate when the template is locked. It is then either
 * delivered at once (user or bundled templates, or ones with no remote assets) or run through a
 * download queue: background image first, then the edit and original audio files, one file at a
 * time, with scheduleRetry allowing up to a third attempt. The queue, index, timing fields and
 * runGeneration are shared between the UI thread and the download callbacks. resetDownloadState
 * must run before a new queue is built, so that runGeneration changes and older callbacks can be
 * told apart. When the last file is saved, onFileDownloaded points the entry at the local files,
 * stores it in TemplateRepository and calls deliverResult, which defers the hand-off while the
 * activity is stopped.
 */
package com.brarolor.audiostatusmaker.creations.templates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.core.ActivityTemplateBinding;
import app.core.AnalyticsManager;
import app.core.AudioClip;
import app.core.AudioPickerContext;
import app.core.BindingUtils;
import app.core.Cancelable;
import app.core.CallbackExecutor;
import app.core.CategoryAdapter;
import app.core.CategoryClickListener;
import app.core.CategoryFilterWatcher;
import app.core.CategorySource;
import app.core.CategoryViewModel;
import app.core.ClassRef;
import app.core.ClassRefs;
import app.core.ClickListener2;
import app.core.CrashReporter;
import app.core.DialogCancelListener;
import app.core.DispatchTask;
import app.core.DnaProfile;
import app.core.Durations;
import app.core.EditResult;
import app.core.ErrorRunnable;
import app.core.FirebaseClient;
import app.core.FrameQueue;
import app.core.GateDialog;
import app.core.GateRequest;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.HttpRequest;
import app.core.IconProvider;
import app.core.ListScrollWatcher;
import app.core.LoggerRegistry;
import app.core.MediaScanner;
import app.core.MediaUtils;
import app.core.ModelProvider;
import app.core.PendingResult;
import app.core.PendingResultCallback;
import app.core.PremiumAccess;
import app.core.PremiumFeature;
import app.core.RetryRunnable;
import app.core.PreviewFitTask;
import app.core.SearchTerms;
import app.core.ServiceErrorCode;
import app.core.ServiceException;
import app.core.SheetDialog;
import app.core.SkeletonViews;
import app.core.SpacingItemDecoration;
import app.core.TemplateAdapter;
import app.core.TemplateClickCallback;
import app.core.TemplateEntry;
import app.core.TemplateListener;
import app.core.TemplateRepository;
import app.core.TemplateSelectionListener;
import app.core.TaskRunnable2;
import app.core.TemplateViewModel;
import app.core.TemplatesLoadCallback;
import app.core.TemplatesObserver;
import app.core.TempSweepTask;
import app.core.TextWatcherAdapter;

public class TemplateActivity extends AudioPickerContext implements TemplateListener {
    public TemplateAdapter adapter;
    public TemplateViewModel viewModel;
    public ActivityTemplateBinding binding;

    /**
     * Main-thread handler that hosts the search debounce task; onDestroy clears it completely.
     */
    public final Handler searchHandler = new Handler(Looper.getMainLooper());
    public String lastCategoryId = null;
    /**
     * Latest query awaiting an analytics event; trackSearch reads it and sets it back to null, so
     * each value is logged at most once.
     */
    public String lastSearchQuery = null;
    /**
     * Read by trackSearch to choose between "zero" and "some" results and to decide whether the
     * search term is attached.
     */
    public boolean hasZeroResults = false;
    /**
     * Lower-cased queries already logged by this activity instance, so "Love" and "love" produce a
     * single event.
     */
    public final HashSet<String> trackedSearches = new HashSet<>();

    // Flushes the pending search event once the search input has settled.
    public final PreviewFitTask searchDebounceTask = new PreviewFitTask(4, this);

    public static final int DEFAULT_INDEX = 0;

    /**
     * Indexed by the category pager position when onSaveInstanceState looks up the open category
     * id.
     */
    public ArrayList<String> categoryIds = new ArrayList<>();
    /**
     * Source for the category picker sheet; while it is empty, the categories menu item does
     * nothing.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public String openCategoryId = null;
    // Pending activity result — set when a template is prepared while STOPPED (lock screen,
    // backgrounded). Replayed in onResume when the user returns to the foreground.
    public String pendingDeliveryId = null;
    public Intent pendingResultIntent = null;
    // Set when the template fetch starts; while set, closing the search bar restores the skeleton.
    public boolean isLoadingTemplates = false;
    /**
     * Handed to the TemplateAdapter constructor in onCreate.
     */
    public final TemplateClickCallback itemClickListener = new TemplateClickCallback(0, this);

    /**
     * Template whose assets are being downloaded; resetDownloadState sets it to null, and
     * onFileDownloaded ignores callbacks while it is null.
     */
    public TemplateEntry activeRun;
    /**
     * Main-thread handler for delayed retries and the progress runnable; resetDownloadState and
     * onDestroy remove everything posted to it at once.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * The in-flight HTTP call for the current file; it is cancelled only when its finished flag is
     * false.
     */
    public Cancelable downloadTask;
    /**
     * One-based attempt counter for the current file; downloadNextFile resets it to 1 before each
     * new file.
     */
    public int retryAttempt = 1;

    // Per-file download timing, shared with the download callback.
    public volatile int runGeneration = 0;
    /**
     * Zero means no download timing is running; reportDownloadOutcome and onFileDownloaded use
     * this to log each file's outcome at most once.
     */
    public long downloadStartMillis = 0L;
    public volatile long fileStartMillis = 0L;
    /**
     * -1 means no progress has been reported yet for the current file.
     */
    public volatile int lastProgress = -1;
    public volatile long networkStartMillis = 0L;
    public volatile long bytesDownloaded = 0L;

    /**
     * Built once per activity instance and shared by every download this activity starts.
     */
    public final HttpClient httpClient;

    /**
     * Download order: background (if any), then edit audio, then original audio. onFileDownloaded
     * relies on this order when it maps downloadedFiles back onto the entry.
     */
    public final ArrayList<Uri> pendingUris = new ArrayList<>();
    /**
     * Local file name for each queued uri; the "bgnd_", "edit_" or "audio_" prefix selects the
     * target directory and the kind reported to analytics.
     */
    public final HashMap<Uri, String> uriNames = new HashMap<>();
    /**
     * Absolute paths of saved files, in the same order as pendingUris.
     */
    public final ArrayList<String> downloadedFiles = new ArrayList<>();
    public int currentFileIndex = 0;
    /**
     * Set when the queue starts with a background image, so downloadedFiles index 0 is the
     * background and the audio files start at index 1.
     */
    public boolean hasBackgroundFile = false;

    /**
     * Created on the first download and reused for later ones.
     */
    public ProgressDialog progressDialog;

    /**
     * Posted two seconds after a download run starts, and removed whenever the dialog is dismissed
     * or the state is reset.
     */
    public final DispatchTask progressRunnable = new DispatchTask(23, this);

    public TemplateActivity() {
        // Connect 15s, read 20s, write 20s.
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeoutMillis = Durations.toTimeoutMillis(15L);
        builder.readTimeoutMillis = Durations.toTimeoutMillis(20L);
        builder.writeTimeoutMillis = Durations.toTimeoutMillis(20L);
        // Timeouts are fixed here and cannot change for the life of the activity.
        httpClient = new HttpClient(builder);
    }

    // Retries the current file with exponential backoff; gives up after the third attempt.
    public static void scheduleRetry(TemplateActivity activity, String url, File file) {
        // A retry is never scheduled for an activity that is going away; in that case the method
        // returns without reporting a failure.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            int attempt = activity.retryAttempt;
            if (attempt < 3) {
                activity.retryAttempt = attempt + 1;
                attempt--;
                // Backoff starts at one second. With retryAttempt 1, the counter becomes 2 and
                // delay = 2^0 * 1000 = 1000 ms. From 2 it becomes 3 with delay 2000 ms. At 3 the
                // branch is skipped and the failure path runs, giving three attempts in total.
                long delayMs = (long) Math.pow(2.0, attempt) * 1000L;
                String kind = activity.currentFileKind();
                String templateId = activity.currentTemplateId();
                Log.w("TemplateMain", "Scheduling retry attempt=" + activity.retryAttempt + " delayMs=" + delayMs
                        + " url=" + url);
                CrashReporter.getInstance().log("templates: retry attempt=" + activity.retryAttempt + " kind=" + kind
                        + " url=" + url);
                int nextAttempt = activity.retryAttempt;
                try {
                    Bundle bundle = new Bundle();
                    if (templateId != null) {
                        bundle.putString("template_id", templateId);
                    }
                    bundle.putString("failed_file_type", kind);
                    bundle.putInt("attempt", nextAttempt);
                    // An analytics failure is reported and swallowed, so the retry is still
                    // scheduled.
                    FirebaseAnalytics.getInstance(activity).logEvent("template_download_retry", bundle);
                } catch (Exception e) {
                    MediaScanner.reportError(e);
                }
                // resetDownloadState increments runGeneration, so a generation captured here no
                // longer passes isStaleRun once a new run has started.
                int generation = activity.runGeneration;
                activity.retryHandler.postDelayed(new RetryRunnable(activity, generation, url, file), delayMs);
                return;
            }
            Log.e("TemplateMain", "Retries exhausted (3) for url=" + url);
            // Reached only when the third attempt has failed and the activity is still alive.
            activity.handleDownloadFailure();
        }
    }

    public static void showCategoriesError(TemplateActivity activity, Exception e) {
        // Shimmer and error are mutually exclusive states.
        SkeletonViews.resetSkeleton(activity.findViewById(com.brarolor.audiostatusmaker.R.id.categoriesSkeleton));
        // Offline means an IOException or a ServiceException with code UNAVAILABLE; every other
        // error shows the generic message.
        boolean isOffline = (e instanceof IOException)
                || (e instanceof ServiceException
                && ((ServiceException) e).code == ServiceErrorCode.UNAVAILABLE);

        View errorRoot = activity.findViewById(com.brarolor.audiostatusmaker.R.id.categoriesError);
        TextView msg = activity.findViewById(com.brarolor.audiostatusmaker.R.id.categoriesErrorMessage);

        msg.setText(isOffline
                ? com.brarolor.audiostatusmaker.R.string.template_error_offline
                : com.brarolor.audiostatusmaker.R.string.template_error_generic);

        // The retry button gets a listener built with the error container, so it can act on that
        // view.
        activity.findViewById(com.brarolor.audiostatusmaker.R.id.categoriesRetry)
                .setOnClickListener(new ClickListener2(activity, 16, errorRoot));

        errorRoot.setVisibility(View.VISIBLE);
    }

    // Deletes leftover ".tmp" partial downloads in the directory that are not newer than the cutoff.
    public static void deleteStaleTempFiles(File dir, long cutoffMillis) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile() && child.getName().endsWith(".tmp") && child.lastModified() <= cutoffMillis) {
                        child.delete();
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While search is open, back closes the search bar instead of leaving the activity.
        if (binding.searchBar.getVisibility() == android.view.View.VISIBLE) {
            hideSearchBar(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through BindingUtils and keeps the binding that all later view
        // access goes through.
        binding = (ActivityTemplateBinding) BindingUtils.inflate(this,
                com.brarolor.audiostatusmaker.R.layout.activity_template);

        // Opaque black behind the status bar and the content.
        getWindow().setStatusBarColor(android.graphics.Color.BLACK);
        findViewById(android.R.id.content).setBackgroundColor(android.graphics.Color.BLACK);

        LoggerRegistry.register(this);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Restore the navigated category from savedInstanceState on rotation, or from the
        // entry Intent extra.
        android.content.Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // The intent extra gives the initial category; a saved value from savedInstanceState,
            // read next, overrides it.
            openCategoryId = launchIntent.getStringExtra("initial_category_id");
        }
        if (savedInstanceState != null) {
            // savedInstanceState takes precedence over intent extra (rotation restore).
            String saved = savedInstanceState.getString("state_open_category_id");
            if (saved != null) openCategoryId = saved;
            // Restore a pending result across recreation; it is replayed in onResume.
            String savedDelivery = savedInstanceState.getString("state_pending_delivery_id");
            if (savedDelivery != null) {
                pendingDeliveryId = savedDelivery;
                // A fresh intent is rebuilt that carries only the template id, which is the only
                // extra deliverResult's callers put in it.
                pendingResultIntent = new android.content.Intent()
                        .putExtra("template_id", savedDelivery);
            }
        }

        android.text.SpannableString ss = new android.text.SpannableString(
                getString(com.brarolor.audiostatusmaker.R.string.template_activity_label));
        // Size 25 with dip units (the true flag), applied over the whole title together with the
        // white color.
        ss.setSpan(new android.text.style.AbsoluteSizeSpan(25, true), 0, ss.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new android.text.style.ForegroundColorSpan(
                        android.graphics.Color.WHITE),
                0, ss.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(ss);

        android.graphics.drawable.Drawable upArrow = getDrawable
                (com.brarolor.audiostatusmaker.R.drawable.ph_caret_left);
        if (upArrow != null) {
            // The up arrow is tinted white to match the title; a missing drawable is passed on as
            // null.
            upArrow.setColorFilter(android.graphics.Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Two-column vertical staggered grid, with separate decorations for horizontal and
        // vertical spacing.
        binding.templatesList.setLayoutManager(new androidx.recyclerview.widget.StaggeredGridLayoutManager(
                2, androidx.recyclerview.widget.StaggeredGridLayoutManager.VERTICAL));
        binding.templatesList.addItemDecoration(new
                SpacingItemDecoration((int) getResources().getDimension(com.brarolor.audiostatusmaker.R.dimen.stock_image_item_horizontal_separation),
                0));
        binding.templatesList.addItemDecoration(new
                SpacingItemDecoration((int) getResources().getDimension(com.brarolor.audiostatusmaker.R.dimen.stock_image_item_vertical_separation),
                1));

        // With no item animator, the list updates without change animations.
        binding.templatesList.setItemAnimator(null);
        adapter = new TemplateAdapter(itemClickListener);

        ModelProvider categoryResolver = new ModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        ClassRef categoryClass = ClassRefs.of(CategoryViewModel.class);
        String categoryClassName = categoryClass.getQualifiedName();
        if (categoryClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows the androidx ViewModelProvider default-key format, so one
        // CategoryViewModel per class lives in this activity's ViewModelStore and survives
        // recreation. Local and anonymous classes have no qualified name and are rejected above.
        CategoryViewModel catVm = (CategoryViewModel) categoryResolver.get(categoryClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(categoryClassName));
        adapter.categorySource = new CategorySource(this, 27, catVm);

        binding.templatesList.setAdapter(adapter);

        binding.templatesList.addOnScrollListener(new ListScrollWatcher());

        ModelProvider templateResolver = new ModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras());
        ClassRef templateClass = ClassRefs.of(TemplateViewModel.class);
        String templateClassName = templateClass.getQualifiedName();
        if (templateClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same lookup as above for the TemplateViewModel; its templates LiveData is observed next
        // with this activity as the lifecycle owner.
        viewModel = (TemplateViewModel) templateResolver.get(templateClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(templateClassName));

        viewModel.templates.observe(this, new TemplatesObserver(7, this));

        adapter.setOnItemClickListener(new TemplateSelectionListener(11, this));

        // Tracks the search query; the watcher debounces the search event.
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter(6, this));

        // Show the shimmer skeleton immediately on open.
        SkeletonViews.startSkeletonPulse(findViewById(com.brarolor.audiostatusmaker.R.id.categoriesSkeleton));
        // The fetch starts after the skeleton is shown, and isLoadingTemplates stays set until the
        // load callback changes it.
        fetchTemplates();
        java.io.File remoteTemplatesDir = new java.io.File(getFilesDir(), "remote_templates");
        // The temp-file sweep over remote_templates runs on its own named thread so disk work
        // stays off the main thread.
        new Thread(new TempSweepTask(this, remoteTemplatesDir), "templates-tmp-sweep").start();
    }

    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(com.brarolor.audiostatusmaker.R.menu.menu_template, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // The outcome is logged first, before anything is cancelled, while the timing fields are
        // still set: "cancelled" when the activity is finishing, "interrupted" otherwise, such as
        // during recreation.
        reportDownloadOutcome(isFinishing() ? "cancelled" : "interrupted");
        retryHandler.removeCallbacksAndMessages(null);
        // Only an unfinished call is cancelled; pending retries were removed on the line above, so
        // nothing restarts it.
        if (downloadTask != null && !downloadTask.finished) {
            downloadTask.cancel();
        }
        searchHandler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }

    // Logs each distinct search query once.
    public final void trackSearch() {
        // Removes the pending debounce, so an event flushed early by pause or closing the search
        // bar is not logged again when the delay expires.
        searchHandler.removeCallbacks(searchDebounceTask);
        String query = lastSearchQuery;
        lastSearchQuery = null;
        if (query == null) return;
        String key = query.toLowerCase(Locale.ROOT);
        // The query is recorded as tracked before the event is sent, so a query whose logging
        // throws is not retried.
        if (!trackedSearches.add(key)) return;
        Context appContext = getApplicationContext();
        boolean zeroResults = hasZeroResults;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("results", zeroResults ? "zero" : "some");
            // The search term is attached only for zero-result searches, and only when
            // SearchTerms.sanitize returns a non-null value.
            if (zeroResults) {
                String term = SearchTerms.sanitize(query);
                if (term != null) {
                    bundle.putString("search_term", term);
                }
            }
            FirebaseAnalytics.getInstance(appContext).logEvent("template_search", bundle);
        } catch (Exception e) {
            MediaScanner.reportError(e);
        }
    }

    public void hideSearchBar(View view) {
        // Fire the search event before closing the bar so the query state is still intact.
        trackSearch();

        binding.searchBar.setVisibility(android.view.View.GONE);
        binding.titleBar.setVisibility(android.view.View.VISIBLE);

        binding.searchBarContainer.setVisibility(android.view.View.GONE);
        binding.titleContainer.setVisibility(android.view.View.VISIBLE);

        // If templates are still loading, the skeleton that was reset when search opened is
        // started again.
        if (isLoadingTemplates) {
            SkeletonViews.startSkeletonPulse(
                    findViewById(com.brarolor.audiostatusmaker.R.id.categoriesSkeleton));
        }

        // Clearing the text fires the search text watcher; trackSearch has already taken the query
        // by this point.
        binding.searchInput.setText("");
        binding.searchInput.clearFocus();
        // Keeps the soft keyboard hidden once the search bar is gone.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public final void fetchTemplates() {
        // Stays true from here until the load callback changes it; hideSearchBar reads it to
        // decide whether to restart the skeleton.
        isLoadingTemplates = true;

        TemplateRepository.getInstance(this);
        TemplatesLoadCallback callback = new TemplatesLoadCallback(this);
        // Queries the "templates" collection filtered to isDeleted false and isActive true.
        PendingResult query = FirebaseFirestore.getInstance().a("templates")
                .h("isDeleted", Boolean.FALSE)
                .h("isActive", Boolean.TRUE)
                .c()
                .a();
        // Success and failure both go to the same TemplatesLoadCallback. The success listener runs
        // on CallbackExecutor.INSTANCE; the failure listener is added without an executor.
        query.addOnSuccessListener(CallbackExecutor.INSTANCE, new PendingResultCallback(callback));
        query.addOnFailureListener(new PendingResultCallback(callback));
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == com.brarolor.audiostatusmaker.R.id.action_search) {
            // Stop the pulsing skeleton before the search bar replaces the title.
            SkeletonViews.resetSkeleton(findViewById(com.brarolor.audiostatusmaker.R.id.categoriesSkeleton));

            binding.titleBar.setVisibility(android.view.View.GONE);
            binding.searchBar.setVisibility(android.view.View.VISIBLE);

            binding.titleContainer.setVisibility(android.view.View.GONE);
            binding.searchBarContainer.setVisibility(android.view.View.VISIBLE);

            binding.searchInput.requestFocus();

            return true;
        } else if (item.getItemId() == com.brarolor.audiostatusmaker.R.id.action_categories) {

            // With no categories loaded yet, the menu item is consumed and does nothing.
            if (categoryNames.isEmpty()) {
                return true;
            }

            // A sorted copy is shown, so categoryNames keeps its original order, which is used
            // alongside categoryIds.
            java.util.ArrayList<String> sorted = new java.util.ArrayList<>(categoryNames);
            java.util.Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);

            android.view.View sheetView = getLayoutInflater().inflate(
                    com.brarolor.audiostatusmaker.R.layout.dialog_category_picker, null);

            android.widget.EditText       filterInput = sheetView.findViewById(
                    com.brarolor.audiostatusmaker.R.id.categoryFilter);
            android.widget.ListView     catList     = sheetView.findViewById(
                    com.brarolor.audiostatusmaker.R.id.categoryList);

            // This local adapter shadows the template grid's adapter field for the rest of this
            // branch.
            CategoryAdapter adapter = new CategoryAdapter(this, sorted);
            catList.setAdapter(adapter);

            SheetDialog bottomSheet = new SheetDialog(this);
            bottomSheet.setContentView(sheetView);

            catList.setOnItemClickListener(new CategoryClickListener(this, adapter, bottomSheet));

            // The filter watcher gets the full sorted list, so it can rebuild the shown items from
            // it for each filter text.
            filterInput.addTextChangedListener(new CategoryFilterWatcher(adapter, sorted));
            bottomSheet.show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar up button leaves the activity directly, even while the search bar is
            // open, unlike the hardware back handling above.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void onTemplateClicked(TemplateEntry entry, String categoryId, String surface) {
        // The tap, and a locked tap, are logged before the gate opens.
        boolean locked = entry != null && entry.isPremium();
        if (entry != null && entry.getId() != null) {
            String templateId = entry.getId().toString();
            CrashReporter.getInstance().setKey("templateId", templateId);
            CrashReporter.getInstance().log("templates: tap id=" + templateId
                    + " cat=" + categoryId);
            DnaProfile dna = TemplateRepository.templateOf(entry);
            try {
                Bundle bundle = new Bundle();
                if (templateId != null) {
                    bundle.putString("template_id", templateId);
                }
                if (categoryId != null) {
                    bundle.putString("category_id", categoryId);
                }
                bundle.putString("surface", surface);
                // is_premium is stored through MediaScanner.putBooleanString rather than as a
                // Bundle boolean.
                MediaScanner.putBooleanString(bundle, "is_premium", locked);
                AnalyticsManager.putDnaParams(bundle, dna);
                FirebaseAnalytics.getInstance(this).logEvent("template_tap", bundle);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
        }

        // The gate opens only for a premium template when the user lacks PREMIUM_TEMPLATES access;
        // otherwise the tap goes straight to preparation.
        if (locked && !PremiumAccess.hasAccess(PremiumFeature.PREMIUM_TEMPLATES)) {
            String templateId = entry.getId() != null ? entry.getId().toString() : null;
            DnaProfile dna = TemplateRepository.templateOf(entry);
            try {
                Bundle bundle = new Bundle();
                if (templateId != null) {
                    bundle.putString("template_id", templateId);
                }
                if (categoryId != null) {
                    bundle.putString("category_id", categoryId);
                }
                bundle.putString("surface", surface);
                AnalyticsManager.putDnaParams(bundle, dna);
                FirebaseAnalytics.getInstance(this).logEvent("template_locked_tapped", bundle);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
            IconProvider spec = new IconProvider("template", "templates");
            spec.title = getString(com.brarolor.audiostatusmaker.R.string.gate_template_title);
            spec.subtitle = getString(com.brarolor.audiostatusmaker.R.string.gate_template_sub);
            spec.iconRes = com.brarolor.audiostatusmaker.R.drawable.ph_squares_four;
            spec.premium = true;
            spec.itemId = templateId;
            // Show a preview of the tapped template on the paywall.
            if (entry.getPreview() != null) {
                spec.preview = entry.getPreview();
                // The tapped template's preview is attached to the gate spec with preview type 2.
                spec.previewType = 2;
            }
            // The dialog receives an EditResult built with this entry and category, and the method
            // returns without preparing the template.
            GateDialog.show(this, new GateRequest(spec), new EditResult(this, entry, categoryId, false, 4));
            return;
        }
        prepareTemplate(entry, categoryId);
    }

    public final void prepareTemplate(TemplateEntry entry, String categoryId) {
        if (entry != null) {
            // The category is stored on the entry before any branch, so delivered and downloaded
            // entries both carry it.
            entry.setCategoryId(categoryId);
        }

        android.content.Intent data = new android.content.Intent();

        // categoryId must not be null here. "user" and "bundled" templates are registered and
        // delivered directly without checking their assets.
        if (categoryId.equals("user") || categoryId.equals("bundled")) {
            String templateId = entry.getId().toString();
            TemplateRepository repository = TemplateRepository.getInstance(this);
            if (templateId != null) {
                repository.entries.put(templateId, entry);
            }
            data.putExtra("template_id", templateId);
            deliverResult(data, templateId);
            return;
        }

        AudioClip audio = entry.getConfig().getAudio();
        String audioEditUrl = audio != null ? entry.getConfig().getAudio().getEditFilePath() : null;
        String audioUrl = entry.getConfig().getAudio() != null ? entry.getConfig().getAudio().getOriginalAudioFilePath() : null;
        Uri backgroundUri = entry.getConfig().getBackground() != null
                && entry.getConfig().getBackground().getImage() != null
                ? entry.getConfig().getBackground().getImage().getUri() : null;
        String backgroundUriString = backgroundUri != null ? backgroundUri.toString() : null;

        // A background that is an existing resource of this app is used in place; anything else is downloaded.
        boolean hasBg = backgroundUriString != null && !MediaUtils.isNotHttpUrl(backgroundUriString)
                && !isValidResourceUri(backgroundUri);
        // Audio is downloaded only when both the edit and original paths are present and both fail
        // the isNotHttpUrl check. If only one is remote, neither is downloaded.
        boolean hasEdit           = audioEditUrl != null && audioUrl != null
                && !MediaUtils.isNotHttpUrl(audioEditUrl) && !MediaUtils.isNotHttpUrl(audioUrl);

        // With nothing to download, the entry is registered and delivered at once, with no
        // progress dialog.
        if (!hasBg && !hasEdit) {
            String templateId = entry.getId().toString();
            TemplateRepository repository = TemplateRepository.getInstance(this);
            if (templateId != null) {
                repository.entries.put(templateId, entry);
            }
            data.putExtra("template_id", templateId);
            deliverResult(data, templateId);
            return;
        }

        // The reset must come before activeRun is set, because it clears activeRun and increments
        // runGeneration to invalidate callbacks from an earlier run.
        resetDownloadState();
        activeRun = entry;

        if (hasBg) {
            String path = backgroundUri.getPath();
            String ext  = "jpg";
            if (path != null) {
                // The extension is taken after the last dot in the whole path. For example,
                // "/img/bg.png" gives "png", a path with no dot keeps "jpg", and a suffix longer
                // than five characters, such as ".background", falls back to "jpg".
                int dot = path.lastIndexOf('.');
                if (dot >= 0) {
                    ext = path.substring(dot + 1);
                    int qm = ext.indexOf('?');
                    if (qm > 0) ext = ext.substring(0, qm);
                    if (ext.isEmpty() || ext.length() > 5) ext = "jpg";
                }
            }
            pendingUris.add(backgroundUri);
            // For example, template 42 with "png" gives "bgnd_42.png"; downloadNextFile routes the
            // "bgnd_" prefix to remote_templates/background.
            uriNames.put(backgroundUri, "bgnd_" + entry.getId().toString() + "." + ext);
            hasBackgroundFile = true;
        }

        if (hasEdit) {
            android.net.Uri audioEditUri = android.net.Uri.parse(audioEditUrl);
            android.net.Uri audioUri     = android.net.Uri.parse(audioUrl);
            // The edit file is queued before the original audio; onFileDownloaded maps the paths
            // back in this order.
            pendingUris.add(audioEditUri);
            uriNames.put(audioEditUri, "edit_" + entry.getId().toString() + ".mp3");
            pendingUris.add(audioUri);
            uriNames.put(audioUri, "audio_" + entry.getId().toString() + ".mp3");
        }

        CrashReporter.getInstance().log(
                "templates: download start id=" + entry.getId() + " files=" + pendingUris.size());

        String startMsg = getString(com.brarolor.audiostatusmaker.R.string.template_download_starting);
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(this);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.setMax(100);
            // Back can cancel the dialog through the DialogCancelListener, but touching outside it
            // cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogCancelListener(0, this));
        }
        progressDialog.setMessage(startMsg);
        progressDialog.show();

        // Reset again in downloadNextFile and downloadFile; this value covers the time until the
        // first request is built.
        fileStartMillis = android.os.SystemClock.elapsedRealtime();
        retryHandler.removeCallbacks(progressRunnable);
        retryHandler.postDelayed(progressRunnable, 2000L);
        // Starts the chain: each saved file leads to the next through onFileDownloaded.
        downloadNextFile();
    }

    // True when the uri points at an existing resource of this app's own package.
    private boolean isValidResourceUri(Uri uri) {
        // Only android.resource uris whose authority is this app's own package are checked
        // further.
        if (uri == null || !"android.resource".equals(uri.getScheme())) return false;
        String authority = uri.getAuthority();
        if (authority == null || !authority.equals(getPackageName())) return false;
        Resources resources;
        try {
            resources = getPackageManager().getResourcesForApplication(authority);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        List<String> segs = uri.getPathSegments();
        if (segs == null || segs.isEmpty()) return false;
        try {
            int resId;
            // One path segment must be a numeric resource id. Two segments are read as type/name;
            // for example, "drawable/bg" becomes getIdentifier("bg", "drawable", package). Any
            // other shape gives 0 and false.
            if (segs.size() == 1) {
                resId = Integer.parseInt(segs.get(0));
            } else if (segs.size() == 2) {
                resId = resources.getIdentifier(segs.get(1), segs.get(0), authority);
            } else {
                resId = 0;
            }
            if (resId == 0) return false;
            // Called to make a missing id throw NotFoundException, which is turned into false
            // below.
            resources.getResourceTypeName(resId);
            return true;
        } catch (NumberFormatException | Resources.NotFoundException e) {
            return false;
        }
    }

    public final void downloadFile(File targetFile, String urlString) {
        final java.io.File file = targetFile;
        // The run generation is captured here and handed to every callback of this file, so
        // results arriving after a reset can be recognised with isStaleRun.
        final int generation = runGeneration;

        fileStartMillis  = android.os.SystemClock.elapsedRealtime();
        networkStartMillis = fileStartMillis;
        bytesDownloaded    = 0L;

        // A per-run temp file, so a new run never appends to an earlier run's partial file.
        final java.io.File tempFile = new java.io.File(file.getParentFile(), file.getName() + "." + generation + ".tmp");

        HttpRequest request;
        try {
            FirebaseClient requestBuilder = new FirebaseClient(9, (byte) 0);
            requestBuilder.url(urlString);
            request = requestBuilder.build();
        } catch (IllegalArgumentException e) {
            String badId = currentTemplateId();
            android.util.Log.e("TemplateMain", "downloadFileUsingOkHttp BAD URL (cannot build request) id=" + badId + " url=" + urlString, e);
            CrashReporter.getInstance().log("templates: malformed asset URL id=" + badId + " url=" + urlString);
            CrashReporter.getInstance().recordException(e);
            // A URL that cannot build a request is not retried here; the failure is handed to
            // ErrorRunnable on the UI thread with this generation.
            runOnUiThread(new ErrorRunnable(this, generation, 0));
            return;
        }

        downloadTask = new Cancelable(httpClient, request);
        // The queue callback receives the URL, the temp and final files, and the generation;
        // downloadTask keeps the call so reset and onDestroy can cancel it.
        downloadTask.enqueue(new FrameQueue(this, urlString, tempFile, generation, file));
    }

    public final void downloadNextFile() {
        if (currentFileIndex < pendingUris.size()) {
            // Each file gets its own three attempts.
            retryAttempt = 1;
            if (progressDialog != null && progressDialog.isShowing()) {
                String downloadingMsg = getString(
                        com.brarolor.audiostatusmaker.R.string.template_download_progress,
                        currentFileIndex + 1, pendingUris.size());
                progressDialog.setMessage(downloadingMsg);
            }

            android.net.Uri uri     = pendingUris.get(currentFileIndex);
            String         name    = uriNames.get(uri);
            java.io.File   dir;

            // The name prefix picks the directory: "bgnd_" goes under remote_templates/background,
            // "edit_" under edit, and anything else under audio. A failure to create the directory
            // is only logged.
            if (name != null && name.startsWith("bgnd_")) {
                java.io.File baseDir = new java.io.File(getFilesDir(), "remote_templates");
                dir = new java.io.File(baseDir, "background");
                if (!dir.exists() && !dir.mkdirs()) {
                    android.util.Log.e("TemplateDownload", "Failed to create directory: " + dir.getAbsolutePath());
                }
            } else if (name != null && name.startsWith("edit_")) {
                dir = getTemplateDir(true);
            } else {
                dir = getTemplateDir(false);
            }

            java.io.File targetFile = new java.io.File(dir, name);

            // Cache hit: file already downloaded from a previous session — skip the request.
            if (targetFile.exists() && targetFile.length() > 0) {
                MediaScanner.logTemplateAssetDownload(
                        this, currentTemplateId(), currentFileKind(), "cache_hit",
                        1, 0L, 0L, targetFile.length());
                // Timing is cleared, so no success or failure outcome is logged for a cache hit
                // besides the cache_hit event above.
                downloadStartMillis = 0L;
                // The cached file is handed on through a runnable on the UI thread rather than by
                // recursing directly.
                runOnUiThread(new TaskRunnable2(this, 4, targetFile));
                return;
            }

            fileStartMillis    = android.os.SystemClock.elapsedRealtime();
            downloadStartMillis = fileStartMillis;
            lastProgress        = -1;
            if (progressDialog != null && progressDialog.isShowing()) {
                // The bar stays indeterminate at 0 until progress is reported.
                progressDialog.setIndeterminate(true);
                progressDialog.setProgress(0);
            }

            downloadFile(targetFile, uri.toString());
        } else {
            // Past the end of the queue there is nothing to fetch, so only the dialog is closed.
            dismissProgressDialog();
        }
    }

    /**
     * Logs the outcome of the current file's download once; no-op when no download timing is running.
     */
    public final void reportDownloadOutcome(String outcome) {
        if (downloadStartMillis <= 0L) return;
        long now = android.os.SystemClock.elapsedRealtime();
        // Network time is reported as 0 when networkStartMillis was never set.
        MediaScanner.logTemplateAssetDownload(
                this, currentTemplateId(), currentFileKind(), outcome, retryAttempt, now - downloadStartMillis,
                networkStartMillis > 0L ? now - networkStartMillis : 0L, bytesDownloaded);
        // Clearing the start time makes later calls for the same file do nothing.
        downloadStartMillis = 0L;
    }

    public final void dismissProgressDialog() {
        // The progress runnable is removed even when there is no dialog, so it cannot run after
        // the download has ended.
        retryHandler.removeCallbacks(progressRunnable);
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The dialog's window is already detached.
            }
        }
    }

    public final java.io.File getTemplateDir(boolean isEditDir) {
        java.io.File baseDir = new java.io.File(getFilesDir(), "remote_templates");
        java.io.File subDir  = isEditDir
                ? new java.io.File(baseDir, "edit")
                : new java.io.File(baseDir, "audio");
        // A directory-creation failure is only logged; the path is returned anyway.
        if (!subDir.exists() && !subDir.mkdirs()) {
            android.util.Log.e("TemplateDownload", "Failed to create directory: " + subDir.getAbsolutePath());
        }
        return subDir;
    }

    public final String currentFileKind() {
        // Returns "unknown" once the index is past the queue, for example after a reset has
        // cleared it.
        if (currentFileIndex < pendingUris.size()) {
            String name = uriNames.get(pendingUris.get(currentFileIndex));
            if (name != null) {
                if (name.startsWith("bgnd_")) return "background";
                if (name.startsWith("edit_") || name.startsWith("audio_")) return "audio";
            }
        }
        return "unknown";
    }

    /** Id of the template currently being downloaded. */
    public final String currentTemplateId() {
        return activeRun != null && activeRun.getId() != null ? activeRun.getId().toString() : null;
    }

    public final void onFileDownloaded(java.io.File savedFile) {
        // Results that arrive while the activity is finishing or destroyed are dropped silently.
        if (!isFinishing() && !isDestroyed()) {
            // After a reset, activeRun is null and the queue is empty, so a late callback only
            // logs a warning.
            if (activeRun != null && !pendingUris.isEmpty()) {
                // Logs "success" at most once per file, using the saved file's length as the byte
                // count; cache hits arrive with timing cleared and are skipped.
                if (downloadStartMillis > 0L) {
                    long now = SystemClock.elapsedRealtime();
                    MediaScanner.logTemplateAssetDownload(this, currentTemplateId(), currentFileKind(), "success",
                            retryAttempt, now - downloadStartMillis,
                            networkStartMillis > 0L ? now - networkStartMillis : 0L, savedFile.length());
                    downloadStartMillis = 0L;
                }

                downloadedFiles.add(savedFile.getAbsolutePath());
                currentFileIndex++;

                // More files remain, so the next one starts and this call ends before any
                // delivery.
                if (currentFileIndex < pendingUris.size()) {
                    downloadNextFile();
                    return;
                }

                dismissProgressDialog();

                // With a background, the list is [background, edit, audio] and the audio starts at
                // index 1; without one it is [edit, audio] starting at 0. A background-only run
                // has fewer than firstAudioIndex + 2 paths, so the audio paths are left unchanged.
                int firstAudioIndex = 0;
                if (hasBackgroundFile && !downloadedFiles.isEmpty()) {
                    java.io.File bgFile = new java.io.File(downloadedFiles.get(0));
                    android.net.Uri bgUri = android.net.Uri.fromFile(bgFile);
                    activeRun.getConfig().getBackground().getImage().setUri(bgUri);
                    firstAudioIndex = 1;
                }

                if (downloadedFiles.size() >= firstAudioIndex + 2) {
                    String audioEditPath = downloadedFiles.get(firstAudioIndex);
                    activeRun.getConfig().getAudio().setEditFilePath(audioEditPath);
                    String audioPath = downloadedFiles.get(firstAudioIndex + 1);
                    activeRun.getConfig().getAudio().setOriginalAudioFilePath(audioPath);
                }

                String localId = activeRun.getId().toString();

                TemplateRepository repository = TemplateRepository.getInstance(TemplateActivity.this);
                TemplateEntry run = activeRun;
                if (localId != null && run != null) {
                    // The entry now holds local paths and is registered under its id before
                    // delivery.
                    repository.entries.put(localId, run);
                }

                Objects.toString(activeRun.getConfig().getBackground() != null
                        && activeRun.getConfig().getBackground().getImage() != null
                        ? activeRun.getConfig().getBackground().getImage().getUri() : "null");

                android.content.Intent data = new android.content.Intent();
                data.putExtra("template_id", localId);
                deliverResult(data, localId);
                return;
            }

            android.util.Log.w("TemplateMain", "onFileDownloadComplete with no active run \u2014 ignoring " + savedFile.getName());
        }
    }

    public final boolean isStaleRun(int carriedGeneration) {
        // True when the carried generation is not the current one, meaning resetDownloadState has
        // run since the callback was created.
        return carriedGeneration != runGeneration;
    }

    /**
     * Resets all per-download state before starting a new template.
     * Cancels any in-flight call, cancels pending retries, bumps
     * runGeneration (invalidating all in-flight callbacks), and clears
     * pendingUris, uriNames, downloadedFiles, and currentFileIndex.
     */
    public final void resetDownloadState() {
        retryHandler.removeCallbacksAndMessages(null);
        if (downloadTask != null && !downloadTask.finished) {
            downloadTask.cancel();
        }
        runGeneration++;
        pendingUris.clear();
        downloadedFiles.clear();
        uriNames.clear();
        currentFileIndex = 0;
        // activeRun and hasBackgroundFile are also cleared, so a caller starting a run must set
        // activeRun after calling this method, as prepareTemplate does.
        activeRun = null;
        hasBackgroundFile = false;
        downloadTask = null;

        downloadStartMillis = 0L;
        networkStartMillis  = 0L;
        bytesDownloaded     = 0L;
        lastProgress        = -1;
    }

    /**
     * Reports the failure, resets download state and tells the user.
     * Called when a file download fails after all retries are exhausted.
     */
    public final void handleDownloadFailure() {
        if (!isFinishing() && !isDestroyed()) {
            // Kind, id, index and total are captured before the reset below, which would otherwise
            // make them "unknown", null and 0.
            String failedKind = currentFileKind();
            String failedId = currentTemplateId();
            int failedAtIndex = currentFileIndex;
            int totalFiles = pendingUris.size();
            CrashReporter.getInstance().log("templates: download failed idx=" + failedAtIndex + "/" + totalFiles + " kind=" + failedKind);
            try {
                Bundle bundle = new Bundle();
                if (failedId != null) {
                    bundle.putString("template_id", failedId);
                }
                bundle.putString("failed_file_type", failedKind);
                bundle.putInt("failed_at_index", failedAtIndex);
                bundle.putInt("total_files", totalFiles);
                FirebaseAnalytics.getInstance(this).logEvent("template_download_failed", bundle);
            } catch (Exception e) {
                MediaScanner.reportError(e);
            }
            // Must run before resetDownloadState, which clears downloadStartMillis and would turn
            // this call into a no-op.
            reportDownloadOutcome("failed");
            // Never leave a stale "live" template id in Crashlytics after a failed download.
            CrashReporter.getInstance().setKey("templateId", "");

            dismissProgressDialog();

            // Reset so the next template download starts from a clean state.
            resetDownloadState();

            android.widget.Toast.makeText(this,
                            com.brarolor.audiostatusmaker.R.string.template_download_failed,
                            android.widget.Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        if (categoryIds != null && binding != null) {
            int currentIndex = binding.categoryPager.getCurrentItem();
            // The index is bounds-checked because the pager can point past categoryIds, for
            // example before categories have loaded.
            if (currentIndex >= 0 && currentIndex < categoryIds.size()) {
                outState.putString("state_open_category_id", categoryIds.get(currentIndex));
            }
        }
        // Persist pending activity result so it can be replayed if the activity is
        // destroyed and recreated while stopped.
        if (pendingDeliveryId != null) {
            outState.putString("state_pending_delivery_id", pendingDeliveryId);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Replay any result that was deferred because the activity was stopped
        // when deliverResult was last called.
        if (pendingDeliveryId != null) {
            android.content.Intent data = pendingResultIntent != null
                    ? pendingResultIntent
                    : new android.content.Intent();
            String deliveryId = pendingDeliveryId;
            // The pending fields are cleared before replaying, so a later resume cannot deliver
            // the same result twice.
            pendingDeliveryId = null;
            pendingResultIntent = null;
            deliverResult(data, deliveryId);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Flush any debounced search event before the activity leaves the foreground.
        trackSearch();
    }

    /** Returns the result to the caller, or opens the editor; deferred while the activity is stopped. */
    public final void deliverResult(android.content.Intent data, String templateId) {
        // Delivery is deferred only when there is no calling activity and the lifecycle is below
        // STARTED. With a calling activity, the result is set and the activity finishes even while
        // stopped.
        if (getCallingActivity() == null && lifecycleRegistry.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) < 0) {
            pendingDeliveryId   = templateId;
            pendingResultIntent = data;
            return;
        }
        if (getCallingActivity() != null) {
            // Only the RESULT_OK path returns data; the caller reads the template id from it.
            setResult(android.app.Activity.RESULT_OK, data);
        } else {
            // Without a caller, the editor opens with the WITH_STATUS_TEMPLATE action and the
            // template id.
            android.content.Intent intent = new android.content.Intent(this, com.brarolor.audiostatusmaker.editor.EditStatusActivity.class);
            intent.putExtra("entry_action",       "WITH_STATUS_TEMPLATE");
            intent.putExtra("extra_template_id",  templateId);
            // Forward launch provenance to the editor.
            android.content.Intent launch = getIntent();
            String entryVia = launch != null ? launch.getStringExtra("entry_via") : null;
            if (entryVia != null) intent.putExtra("entry_via", entryVia);
            startActivity(intent);
        }
        // Both branches close this activity after handing off the template.
        finish();
    }
}
