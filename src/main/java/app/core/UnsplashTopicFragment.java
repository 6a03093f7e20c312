/*
 * Shows a two-column staggered grid of Unsplash images for a topic id passed in the fragment
 * arguments. While query is null, loadTopics fetches items through AppHelper.observeItems. Once
 * query is set, loadPhotos searches photos 30 per page with a lazily built HTTP client. A
 * generation counter tags every request so that late responses can be recognised and ignored, and
 * resetPaging advances it. Three gates limit requests: a per-fragment cap of three, a stop after
 * any HTTP 403, and a process-wide quota of 10 per TimeConstants window. Errors show in the error
 * view when the grid is empty, and as a toast otherwise.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.keenencharles.unsplash.models.ContentFilter;
import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.SearchResults;
import com.brarolor.audiostatusmaker.R;

import java.util.ArrayList;

public class UnsplashTopicFragment extends BaseFragment {

    private static final String TAG = "PlasterMain";
    private static final String ARG_TOPIC_ID = "topic_id";
    private static final String ARG_CLIENT_ID = "client_id";
    /**
     * Counted in loadPhotos and cleared by resetPaging. Reaching it also picks the rate-limit
     * message when the view is recreated empty.
     */
    private static final int MAX_REQUESTS_PER_SESSION = 3;

    public TopicFragmentCallbacks callbacks;
    public RecyclerView recyclerView;
    public LinearLayout errorView;
    public ProgressBar progressBar;

    public String topicId;
    public String clientId;
    public UnsplashClient apiClient;
    /**
     * Kept across view recreation, since onCreateView only builds one when it is null, so loaded
     * items survive. resetPaging replaces it with an empty one.
     */
    public KnownDirectory adapter;
    public ListScrollListener scrollListener;
    public Predicate loadMoreHandler;

    // Paging state
    public int page = 1;
    /**
     * Set when a gate stops loading. onCreateView then skips any new request.
     */
    public boolean loadComplete;
    // Incremented on every reset. Response and error handlers capture the value
    // at request time and bail out if it no longer matches, so stale HTTP
    // responses can't overwrite newer state.
    public int generation;

    // Set when a request fails with HTTP 403; stops further requests.
    public boolean rateLimited;

    // Second-phase: photos for a selected topic/tag
    public int requestCount;
    /**
     * Null means phase one (topics). A non-null value is the photo search term used by loadPhotos
     * and by retry.
     */
    public String query;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicFragmentCallbacks) {
            callbacks = (TopicFragmentCallbacks) context;
        } else {
            // The host activity must implement TopicFragmentCallbacks, or attaching fails.
            throw new RuntimeException(context.toString() + " must implement Callbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_unsplash_topic_fragment, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        errorView = view.findViewById(R.id.errorView);

        BaseBundle args = arguments;
        if (args != null) {
            topicId = args.getString(ARG_TOPIC_ID);
            clientId = args.getString(ARG_CLIENT_ID);
        }

        // Without a topic id nothing can load. The error view shows with its retry button hidden,
        // and the grid and scroll listener are never set up.
        if (topicId == null || topicId.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            View retryButton = errorView.findViewById(R.id.errorRetry);
            if (retryButton != null) retryButton.setVisibility(View.GONE);
            return view;
        }

        int numColumns = 2;
        // getDimension returns pixels as a float, and the cast truncates them.
        int horizontalSeparation = (int) getResources().getDimension(R.dimen.stock_image_item_horizontal_separation);
        int verticalSeparation = (int) getResources().getDimension(R.dimen.stock_image_item_vertical_separation);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(numColumns, RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(horizontalSeparation, 0));
        recyclerView.addItemDecoration(new SpacingItemDecoration(verticalSeparation, 1));

        // Reusing the existing adapter keeps earlier pages when the view is rebuilt.
        if (adapter == null) adapter = new KnownDirectory(new ArrayList<>(), getContext(), this);
        recyclerView.setAdapter(adapter);

        scrollListener = new ListScrollListener(this, gridLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // Loading already finished, for example after a cap was hit, so no request is made. The
        // error is posted to run after onCreateView returns, because showError does nothing while
        // rootView is null.
        if (loadComplete) {
            if (((ArrayList<?>) adapter.items).size() == 0) {
                // Example: when requestCount is 3 with no items, the rate-limit message shows;
                // when requests are left, the empty-result message shows.
                boolean capped = rateLimited || requestCount >= MAX_REQUESTS_PER_SESSION;
                recyclerView.post(() -> showError(capped ? R.string.unsplash_rate_limited : R.string.unsplash_empty_none));
            }
            return view;
        }

        if (query != null) {
            loadPhotos();
        } else {
            loadTopics();
        }
        return view;
    }

    // ── Phase 1: load the topic through the cached loader ────────────────────

    public final void loadTopics() {
        progressBar.setVisibility(View.VISIBLE);
        // The generation is captured now and handed to the TaskWrapper, so a result that arrives
        // after a reset can be told apart.
        int gen = generation;

        final String cacheKey = "unsplash_topics";

        AppHelper.observeItems(
                cacheKey,
                topicId,
                UnsplashPhotoDTO.class,
                30,
                loadMoreHandler,
                new TaskWrapper(gen, 17, this)
        );
    }

    // ── Phase 2: fetch photos using the current query ────────────────────────

    public final void loadPhotos() {
        // The per-fragment gate is checked first and costs nothing from the shared quota.
        if (rateLimited || requestCount >= MAX_REQUESTS_PER_SESSION) {
            loadComplete = true;
            progressBar.setVisibility(View.GONE);
            return;
        }
        // At most 10 requests per time window, shared by all instances.
        boolean allowed = false;
        // The counter, flag and timestamp are static and shared by every instance, so they are
        // read and updated under one lock.
        synchronized (TimeConstants.class) {
            long now = SystemClock.elapsedRealtime();
            // A new window starts on the first request ever, or once a full window has passed.
            // Example: a window starts at t and 10 requests are used; a request at t plus 59
            // minutes is denied, and one at t plus 60 minutes opens a new window with counter 0.
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
            if (!TimeConstants.flag || now - TimeConstants.lastTimestamp >= TimeConstants.ONE_HOUR_MILLIS) {
                TimeConstants.flag = true;
                TimeConstants.lastTimestamp = now;
                TimeConstants.counter = 0;
            }
            int count = TimeConstants.counter;
            if (count < 10) {
                TimeConstants.counter = count + 1;
                allowed = true;
            }
        }
        // When denied, existing items stay visible and only a toast appears. The error view
        // replaces an empty grid.
        if (!allowed) {
            loadComplete = true;
            progressBar.setVisibility(View.GONE);
            if (adapter == null || ((ArrayList<?>) adapter.items).size() == 0) {
                showError(R.string.unsplash_rate_limited);
            } else {
                Toast.makeText(requireContext(), R.string.unsplash_rate_limited, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Counted only after both gates pass, so denied attempts don't use up the per-fragment
        // cap.
        requestCount++;

        // Built once per fragment and reused. The interceptor adds the client id to each HTTP
        // request, and the JSON converter parses the responses.
        if (apiClient == null) {
            String id = clientId;
            UnsplashClient client = new UnsplashClient(26, false);
            ServiceBuilder builder = new ServiceBuilder(10, (byte) 0);
            ClientIdInterceptor interceptor = new ClientIdInterceptor(id);
            NetworkClientBuilder httpBuilder = new NetworkClientBuilder();
            httpBuilder.interceptors.add(interceptor);
            builder.baseUrl("https://api.unsplash.com/");
            JsonConverterFactory converterFactory = new JsonConverterFactory(new JsonMapper(1));
            ((ArrayList) builder.converterFactories).add(converterFactory);
            builder.callFactory = new NetworkClient(httpBuilder);
            ServiceFactory factory = builder.build();
            PhotosApi photosApi = (PhotosApi) factory.create(PhotosApi.class);
            PhotosService photosService = new PhotosService(21, false);
            photosService.api = photosApi;
            client.photos = photosService;
            // The other services are created as well but not kept.
            factory.create(CollectionsApi.class);
            factory.create(UsersApi.class);
            factory.create(StatsApi.class);
            factory.create(TopicsApi.class);
            client.authorization = (AuthorizationApi) factory.create(AuthorizationApi.class);
            apiClient = client;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Both callbacks carry the same generation; the third argument selects the success (0) or
        // failure (1) path.
        int gen = generation;
        PhotosService photos = (PhotosService) apiClient.photos;
        ContentFilter filter = ContentFilter.HIGH;
        PhotoPageCallback onLoaded = new PhotoPageCallback(this, gen, 0);
        PhotoPageCallback onFailed = new PhotoPageCallback(this, gen, 1);
        ApiCall<SearchResults<Photo>> call = ((PhotosApi) photos.api)
                .searchPhotos(query, page, 30, null, null, filter != null ? filter.getType() : null, null);
        CallbackAdapter callback = new CallbackAdapter(16);
        callback.onSuccess = onLoaded;
        callback.onFailure = onFailed;
        // enqueue is asynchronous, so the results reach the callbacks later, possibly after a
        // reset or detach.
        call.enqueue(callback);
    }

    public static boolean isCurrentRequest(UnsplashTopicFragment f, int gen) {
        // Example: a request starts at generation 2 and the user taps retry, which makes it 3. The
        // late response then sees 2 != 3 and is treated as stale.
        return f.isAdded() && gen == f.generation;
    }

    public final void onPhotoLoadFailed(String message) {
        // Logged before the isAdded check, so failures that arrive after detaching are still
        // recorded.
        Log.e(TAG, "unsplash: photo page load failed for topic=" + topicId + " — " + message);
        if (!isAdded()) return;
        progressBar.setVisibility(View.GONE);
        // A message starting with "HTTP 403" is taken as rate limiting, which blocks further
        // requests until resetPaging. Any other failure frees the scroll listener so that
        // scrolling can retry.
        boolean isRateLimit = message != null && message.startsWith("HTTP 403");
        if (isRateLimit) {
            rateLimited = true;
            loadComplete = true;
        } else if (scrollListener != null) {
            scrollListener.resetLoading();
        }
        if (adapter == null || ((ArrayList<?>) adapter.items).size() == 0) {
            showError(isRateLimit ? R.string.unsplash_rate_limited : R.string.error_fetching_images);
        } else {
            int message2 = isRateLimit ? R.string.unsplash_rate_limited : R.string.error_fetching_images;
            Toast.makeText(requireContext(), getString(message2), Toast.LENGTH_SHORT).show();
        }
        // Reported for every failure, including rate limits.
        StringUtils.reportError(message, ErrorReporter.getInstance());
    }

    public final void resetPaging() {
        // Advancing the generation makes any in-flight response stale. The process-wide quota in
        // TimeConstants is not cleared, so retry cannot get around it.
        generation++;
        loadComplete = false;
        rateLimited = false;
        requestCount = 0;
        // A fresh adapter empties the grid instead of clearing the old item list in place.
        adapter = new KnownDirectory(new ArrayList<>(), getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (scrollListener != null) {
            scrollListener.previousItemCount = 0;
            scrollListener.currentPage = 0;
            // The scroll listener's counters return to a fresh state, and its loading flag is set
            // to true.
            scrollListener.loading = true;
            scrollListener.lastVisibleItem = 0;
            scrollListener.lastLoadTime = 0L;
        }
    }

    /**
     * Needs rootView. The retry button is made visible again here, even if onCreateView had hidden
     * it.
     */
    public final void showError(int messageRes) {
        View view = this.rootView;
        if (view == null) return;
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        TextView errorText = view.findViewById(R.id.errorText);
        if (errorText != null) errorText.setText(messageRes);
        View retry = view.findViewById(R.id.errorRetry);
        if (retry != null) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(v -> {
                // Retry resets and then reloads the phase that query currently selects.
                resetPaging();
                if (query != null) {
                    loadPhotos();
                } else {
                    loadTopics();
                }
            });
        }
    }

    /** True while the fragment can take a loaded page: it is attached and has its views. */
    public final boolean canLoad() {
        return isAdded() && rootView != null;
    }

    /** Logs a failed topic load and shows the fetch error. */
    public final void showErrorMessage(String message) {
        Log.e(TAG, "unsplash: topic load failed for topic=" + topicId + " \u2014 " + message);
        // progressBar is null until onCreateView binds it, so this can run before the view exists.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        showError(R.string.error_fetching_images);
    }
}
