/*
 * Lists device audio in a RecyclerView backed by SongListAdapter, with a search box in the options
 * menu, storage-permission handling and an empty-state panel. onCreateView builds the list and
 * fetches AudioViewModel from the host activity's store, and onViewCreated subscribes to its song
 * LiveData. onResume registers a MediaStore content observer, then either shows the loading bar or
 * starts a permission request. Permission results go through PermissionUtil to
 * onPermissionsGranted or onPermissionsDenied, and the settings dialog comes back through
 * onActivityResult under request code 16061. onPause undoes the observer registration, any pending
 * reload post and the loader's playback.
 */
package app.core;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends BaseFragment implements ActivityResultListener {

    public RecyclerView recyclerView;
    public SearchView searchView;
    public ProgressBar progressBar;
    public SongViewHolder loader;
    public final int pageSize = 25;
    public final SongListAdapter adapter = new SongListAdapter(this, new ArrayList<>());
    /**
     * Current search text. It is saved in onSaveInstanceState and restored in onCreate, and it may
     * be null after a restore, which updateEmptyView checks.
     */
    public String queryText = "";
    public AudioListListener listener;
    /**
     * Runs posts on the main thread; onPause removes reloadTask from it so no reload runs while
     * the fragment is paused.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final IndexedTask reloadTask = new IndexedTask(22, this);
    public AudioViewModel viewModel;
    public MediaObserver mediaObserver;
    public View emptyView;
    public TextView emptyTitleView;

    public TextView emptySubtitleView;
    /**
     * Gates updateEmptyView: while false, the empty panel stays hidden whatever the item count.
     */
    public boolean searchActive;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestOptionsMenu();
        if (savedInstanceState != null) {
            // Bundle.getString returns null when the key is absent, so queryText can become null
            // here.
            queryText = savedInstanceState.getString("query_text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_audio_list, container, false);
        requestOptionsMenu();

        // Recycler view
        recyclerView = view.findViewById(R.id.song_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        int marginBottom =
                (int) getResources().getDimension(R.dimen.music_item_spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(marginBottom,
                LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // The model provider is assembled from the host activity's store, default factory and
        // extras, so the model's lifetime follows that store rather than this fragment's view.
        HostActivity host = requireHostActivity();
        ModelStore store = host.getModelStore();
        ModelFactory factory = host.getDefaultModelFactory();
        ModelExtras extras = host.getDefaultModelExtras();
        Checks.checkNotNullParameter("factory", factory);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef modelClass = ClassRefs.of(AudioViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // The lookup key is the default-key prefix plus the qualified class name; a null name, as
        // for local or anonymous classes, is rejected before any lookup.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (AudioViewModel) provider.getModel(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Fast scrolling is optional: any failure while setting up MediaHub with its track and
        // thumb drawables is reported, and the list keeps working without it.
        try {
            MediaHub mediaHub = new MediaHub(recyclerView);
            Context context = recyclerView.getContext();
            mediaHub.owner =
                    Drawables.getDrawable(
                            context, R.drawable.afs_md2_track);
            mediaHub.handle =
                    Drawables.getDrawable(
                            context, R.drawable.afs_md2_thumb);
            mediaHub.extra = Preconditions2.SECTION_INDEXER;
            mediaHub.enableFastScroll();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }
        progressBar = view.findViewById(R.id.loadingProgressBar);
        emptyView = view.findViewById(R.id.songListEmpty);
        emptyTitleView = view.findViewById(R.id.songListEmptyTitle);
        emptySubtitleView = view.findViewById(R.id.songListEmptySubtitle);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner ties the subscription to the view, so a
        // recreated view does not stack duplicate observers.
        viewModel.songsLiveData.observe(getViewLifecycleOwner(), new IndexedObserver(6, this));
    }

    public final void showProgressBar() {
        // Only a GONE bar is made visible; an INVISIBLE bar is left as it is.
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, ArrayList<String> perms) {
        // Clears the stored denial counts for the granted permissions, shows the list again and
        // starts the loading bar only if the model reports it is ready.
        AppHelpers.resetDeniedCounts(requireActivity(), perms);
        recyclerView.setVisibility(View.VISIBLE);
        if (viewModel.isReady(requireResources())) {
            showProgressBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The observer is built once and reused. It is registered on every resume and unregistered
        // in onPause, so those two calls must stay paired.
        if (mediaObserver == null) {
            mediaObserver = new MediaObserver((Handler) null);
            mediaObserver.loadListListener = this;
        }

        // With notifyForDescendants set to true, a change to any item under the external audio URI
        // also reaches the observer.
        requireActivity().getContentResolver().registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true,
                mediaObserver);

        if (PermissionHelper.hasPermissions(requireActivity())) {
            if (viewModel.isReady(requireResources())) {
                showProgressBar();
            }
        } else {
            String[] perms = PermissionHelper.requiredPermissions();
            PermissionDialogHelper helper = new PermissionDialogHelper(1, this);
            String rationale = helper.getContext().getString(R.string.read_storage_rationale);
            String denial = getString(R.string.select_audio_fragment_permission_denial);
            String okText = helper.getContext().getString(R.string.alert_ok_button);
            // Each text falls back to a generic or platform string when its resource lookup
            // returns null.
            String rationaleText = rationale == null
                    ? helper.getContext().getString(R.string.rationale_ask) : rationale;
            String positiveText = okText == null
                    ? helper.getContext().getString(android.R.string.ok) : okText;
            String negativeText = denial == null
                    ? helper.getContext().getString(android.R.string.cancel) : denial;
            PermissionUtil.requestPermissions(new PermissionRequestTask(
                    helper, perms, pageSize, rationaleText, positiveText, negativeText));
            // Hiding the list before updateEmptyView makes showEmpty false, so the empty panel is
            // hidden too while the permission is missing.
            recyclerView.setVisibility(View.GONE);
            updateEmptyView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().getContentResolver().unregisterContentObserver(mediaObserver);
        // Drops a pending reload so it cannot run after the content observer has been removed.
        mainHandler.removeCallbacks(reloadTask);
        // Stops the loader's playback and clears the reference, so a later pause does not act on
        // the same holder again.
        if (loader != null) {
            loader.stopPlayback();
            loader = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back.
        outState.putString("query_text", queryText);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_audio_list_menu, menu);
        try {
            SearchManager searchManager =
                    (SearchManager) requireActivity()
                            .getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchMenuItem = menu.findItem(R.id.menu_item_search);
            searchView = (SearchView) searchMenuItem.getActionView();
            // Integer.MAX_VALUE lifts the width cap so the expanded search field can span the
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            ImageView searchIcon = searchView.findViewById(R.id.search_button);
            // The search icon, hint, typed text and close icon are all tinted white.
            searchIcon.setColorFilter(requireResources().getColor(R.color.white));
            EditText searchText = searchView.findViewById(R.id.search_src_text);
            searchText.setHintTextColor(requireResources().getColor(R.color.white));
            searchText.setTextColor(requireResources().getColor(R.color.white));
            ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
            closeIcon.setColorFilter(requireResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_IN);
            SearchableInfo searchableInfo =
                    searchManager.getSearchableInfo(requireActivity().getComponentName());
            searchView.setSearchableInfo(searchableInfo);
            // Query text events are routed to a MultiTypeHolder built with this fragment.
            searchView.setOnQueryTextListener(new MultiTypeHolder(24, this));
        } catch (Exception e) {
            // If any view or service lookup fails, the activity is finished and the error is
            // reported.
            requireActivity().finish();
            ErrorReporter.getInstance().report(e);
        }
        searchView.setQueryHint(
                getString(R.string.select_audio_fragment_search_hint));
        searchView.clearFocus();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        PermissionUtil.dispatchResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        AppHelpers.incrementDeniedCounts(requireActivity(), perms);
        AnalyticsEvents.logPermissionDenied(requireActivity(), "audio");
        // Only a permanent denial opens the settings dialog; an ordinary denial is only counted
        // and logged.
        if (PermissionHelper.isPermanentlyDenied(requireActivity(), this, perms)) {
            AppConfig.settingsDialogShown = true;
            Context context = requireContext();
            // TextUtils.isEmpty(null) is true, so each of these four texts always comes from the
            // resource.
            String rationale = TextUtils.isEmpty(null)
                    ? context.getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null)
                    ? context.getString(R.string.title_settings_dialog) : null;
            String positiveText = TextUtils.isEmpty(null)
                    ? context.getString(android.R.string.ok) : null;
            String negativeText = TextUtils.isEmpty(null)
                    ? context.getString(android.R.string.cancel) : null;
            // 16061 is the request code this dialog's result carries back, and onActivityResult
            // checks for it.
            new RationaleDialog(
                    this,
                    rationale,
                    title,
                    positiveText,
                    negativeText,
                    16061).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only the settings dialog's result is handled; other request codes are ignored.
        if (requestCode == 16061) {
            // Coming back from settings still without permission repeats the request made in
            // onResume; with permission, the list is shown again and loading may start.
            if (!PermissionHelper.hasPermissions(requireActivity())) {
                String[] perms = PermissionHelper.requiredPermissions();
                PermissionDialogHelper helper = new PermissionDialogHelper(1, this);
                String rationale = helper.getContext().getString(R.string.read_storage_rationale);
                String denial = getString(R.string.select_audio_fragment_permission_denial);
                String okText = helper.getContext().getString(R.string.alert_ok_button);
                String rationaleText = rationale == null
                        ? helper.getContext().getString(R.string.rationale_ask) : rationale;
                String positiveText = okText == null
                        ? helper.getContext().getString(android.R.string.ok) : okText;
                String negativeText = denial == null
                        ? helper.getContext().getString(android.R.string.cancel) : denial;
                PermissionUtil.requestPermissions(new PermissionRequestTask(
                        helper, perms, pageSize, rationaleText, positiveText, negativeText));
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                if (viewModel.isReady(requireResources())) {
                    showProgressBar();
                }
            }
        }
    }

    /**
     * Shows the empty view only when {@link #searchActive} is set and the visible list has no
     * items. The texts tell apart a search that filtered out every item from an empty list.
     */
    public final void updateEmptyView() {
        // rootView comes from BaseFragment; the early return lets this be called before the view
        // exists or after it is gone.
        if (emptyView == null || rootView == null || adapter == null) {
            return;
        }

        // The recycler must also be visible, so the panel never shows while the list is hidden for
        // missing permission.
        boolean showEmpty = searchActive
                && adapter.getItemCount() == 0
                && recyclerView.getVisibility() == View.VISIBLE;
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        if (showEmpty) {
            // Example: queryText "  rock " with 12 original items filtered down to 0 gives the
            // search-empty title and a subtitle formatted with "rock". A blank query, or no
            // original items at all, gives the list-empty texts.
            boolean searching = queryText != null && !queryText.trim().isEmpty() && !adapter.originalItems.isEmpty();
            emptyTitleView.setText(searching ? R.string.song_search_empty_title
                    : R.string.song_list_empty_title);
            emptySubtitleView.setText(searching
                    ? getStringFormatted(new Object[]{queryText.trim()}, R.string.song_search_empty_subtitle)
                    : getString(R.string.song_list_empty_subtitle));
        }
    }
}
