/*
 * A single class serves many unrelated roles: each constructor fills the four untyped fields host,
 * owner, cache and state with the objects one role needs, and that role's methods cast them back.
 * The main role drives the status editor. It saves edits as projects and renders images or videos
 * through the editor controller. It then copies results into the gallery and reports failures
 * through the progress overlay, toasts and the crash reporter. Other roles parse bitmap subtitles,
 * step multi-dimension animations, hold duplicate network requests, track active fragments and
 * resources, load native libraries and rewrite WAV headers. A method called on an instance built
 * for another role fails with a cast or null error.
 */
package app.core;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.soloader.SoLoader;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.zip.Inflater;

/**
 * Which of the implemented interface methods make sense depends on the constructor that built the
 * instance, because each reads the shared fields in its own role.
 */
public final class StatusEditorController
        implements EncodedImageDecoder, BitmapLoadCallback, VectorAnimationSpec, SubtitleFormatParser,
        DialogActionListener, EventTransformer {

    /**
     * Lazily set by getInstance through the int constructor with variant 0, which leaves host,
     * owner and cache null and puts an empty deque in state.
     */
    public static StatusEditorController instance;
    /**
     * Canvas size handed to every image save and video render that createProject starts.
     */
    public static final CanvasSize defaultCanvasSize = new CanvasSize(540, 960, 12);

    /**
     * These four fields are reused by every role. For example, the editor role keeps the activity
     * in host, the editor controller in owner, a temp-file cleaner in cache and the progress
     * overlay in state.
     */
    public Object host;
    public Object owner;
    public Object cache;
    public Object state;
    /** The capture role (PhotoEditor.captureStatus): the editor, what to capture, where and whom to tell. */
    public PhotoEditor editor;
    public CaptureRequest request;
    public String outputPath;
    public CaptureCallback callback;
    /** The export screen that a gallery save reports back to. */
    public Object exportController;
    /** The editor snapshot that a restore of the editor brings back. */
    public Object snapshot;

    /**
     * Wires a graph of cached providers from the scanner's sources. Only two results are kept: an
     * indexed cache provider in cache and, built last from the collected signal stages, the
     * session provider in state. owner keeps the scanner and host the shared context.
     */
    public StatusEditorController(SignalsGraph scanner, ValueHolder sharedContext) {
        this.owner = scanner;
        this.host = sharedContext;

        CachedProvider cacheFactory = scanner.sourceProvider;
        CachedProvider cacheInstance = CachedProvider.of(new IndexedFactory(cacheFactory, 9));
        this.cache = cacheInstance;

        ContextFactory signalCollector = new ContextFactory(1, sharedContext);
        ContextFactory httpClient = new ContextFactory(2, sharedContext);
        ContextFactory urlBuilder = new ContextFactory(3, sharedContext);
        ContextProvider collector = scanner.contextProvider;
        CachedProvider logSource = scanner.executorProvider;
        new SignalCollectorFactory(collector, logSource, signalCollector, httpClient, urlBuilder, 17);

        new IndexedFactory(collector, 5);

        ContextFactory buildUrlProvider = new ContextFactory(0, sharedContext);
        new UrlFactory(22, buildUrlProvider);

        new LoggerFactory(logSource, collector, 10);

        ContextFactory preProcessor = new ContextFactory(5, sharedContext);
        ContextFactory gmsSignals = new ContextFactory(6, sharedContext);
        CachedProvider cacheChecker = scanner.clockProvider;
        new RequestFactory(cacheChecker, urlBuilder, buildUrlProvider, logSource, preProcessor, gmsSignals, 7);
        new TripleFactory(buildUrlProvider, cacheChecker, logSource, 29);

        ContextFactory httpClient2 = new ContextFactory(4, sharedContext);

        CachedProvider gmsSignalProvider = CachedProvider.of(GmsSignalSource.provider);
        CachedProvider buildUrlProducer = CachedProvider.of(Checks.buildUrlProvider);
        CachedProvider httpClientProducer = CachedProvider.of(HttpSource.provider);
        CachedProvider preProcessorProducer = CachedProvider.of(PreProcessSource.provider);

        int n = ProviderMap.count;
        // The linked map keeps the four stages in the order they are put, which is the order the
        // provider map sees them.
        LinkedHashMap map = MapFactory.linkedMapWithCapacity(4);
        map.put(SignalStage.GMS_SIGNALS, gmsSignalProvider);
        map.put(SignalStage.BUILD_URL, buildUrlProducer);
        map.put(SignalStage.HTTP, httpClientProducer);
        map.put(SignalStage.PRE_PROCESS, preProcessorProducer);
        ProviderMap signalsMap = new ProviderMap(map);

        ContextProvider signalsContext = scanner.contextProvider;
        TripleFactory signalsFactory = new TripleFactory(httpClient2, signalsContext, signalsMap, 11);
        CachedProvider signalsSource = CachedProvider.of(signalsFactory);

        int c = ProviderSet.count;
        List emptyList = Collections.EMPTY_LIST;
        List list = new ArrayList<>(1);
        list.add(signalsSource);
        // The set starts with no single providers and one collection provider, the signals source
        // built just above.
        ProviderSet collected = new ProviderSet(emptyList, list);

        SessionCreator sessionCreator = new SessionCreator(collected, 25);
        CachedProvider sessionLogSource = scanner.executorProvider;
        SessionFactory sessionFactory = new SessionFactory(sessionLogSource, sessionCreator);
        CachedProvider sessionProvider = CachedProvider.of(sessionFactory);
        this.state = sessionProvider;
    }

    /**
     * Synchronized so two threads calling at once for the first time still get one shared
     * instance.
     */
    public static synchronized StatusEditorController getInstance() {
        if (instance == null) {
            instance = new StatusEditorController(0);
        }
        return instance;
    }

    /**
     * Streams the file through MD5 in 4 KB chunks and formats the digest as hex. Any read,
     * algorithm or permission failure returns the exception's text in place of a hash, so the
     * result is always a non-null string.
     */
    public static String computeMd5(String path) {
        try {
            File file = new File(path);
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (InputStream is = new FileInputStream(file)) {
                byte[] byteArray = new byte[4096];
                while (true) {
                    int bytesCount = is.read(byteArray);
                    // read returns -1 at end of stream; a zero count is treated the same and also
                    // ends the loop.
                    if (bytesCount <= 0) {
                        break;
                    }
                    md.update(byteArray, 0, bytesCount);
                }
            }
            byte[] bytes = md.digest();
            // Signum 1 reads the digest as a non-negative number, so the hex text never starts
            // with a minus sign.
            BigInteger bigInt = new BigInteger(1, bytes);
            return String.format("%32x", bigInt);
        } catch (IOException | NoSuchAlgorithmException | SecurityException e) {
            return e.toString();
        }
    }

    /**
     * Registers the background file name of a draft under a fresh key and returns that key. It
     * returns null when there is no DTO, no background, a non-file URI or no last path segment. It
     * also returns null when anything throws, after the exception is reported.
     */
    public static String createDraftKey(RenderParams drawable) {
        try {
            PhotoEditorDTO dto = drawable.getPhotoEditor();
            BackgroundDto media = dto != null ? dto.getBackgroundDTO() : null;
            Uri uri = media != null ? media.getUri() : null;
            String stored = null;
            if (uri != null && "file".equals(uri.getScheme())) {
                String last = uri.getLastPathSegment();
                if (last != null) {
                    stored = last;
                }
            }
            if (stored == null) {
                return null;
            }

            // The random UUID makes every call produce a different key, even for the same draft.
            String draftKey = "draft-save:" + UUID.randomUUID();
            MyApplication.tagGroup(draftKey, stored);
            return draftKey;
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Appends the current time as day, month, two-digit year, underscore, hours, minutes and
     * seconds to the prefix. Locale.US keeps the digits ASCII whatever the device language.
     */
    public static String buildTimestampedName(String prefix) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy_HHmmss", Locale.US);
        String timestamp = dateFormat.format(new Date());
        return StringBuilders.of(prefix).append(timestamp).toString();
    }

    /**
     * Chooses the output folder by API level, makes sure it exists and then probes names base,
     * base1 up to base99 plus the extension by opening each read-only. The first that cannot be
     * opened is returned as free. Example: if AudioStatus_<stamp>.mp4 and AudioStatus_<stamp>1.mp4
     * exist, AudioStatus_<stamp>2.mp4 is returned.
     */
    public static String findUniqueOutputPath(String prefix, String extension) {
        String baseName = buildTimestampedName(prefix);
        String path = Build.VERSION.SDK_INT >= 29
                ? TempFileCleaner.outputDirectory
                : Environment.getExternalStorageDirectory().getPath() + File.separator + "Audio Status Maker" + File.separator;
        // Guarantees a trailing slash so the base name becomes a file inside the folder instead of
        // being glued onto the folder name.
        if (!path.endsWith("/")) {
            path = path.concat("/");
        }
        File directory = new File(path);
        directory.mkdirs();
        // The mkdirs result is ignored; what counts is whether the folder exists afterwards. If it
        // does not, files go to the storage root.
        if (!directory.isDirectory()) {
            path = Environment.getExternalStorageDirectory().getPath() + "/";
        }
        int index = 0;
        while (index < 100) {
            String localPath = StringUtils.joinWithBuilder(StringUtils.builderOf(path, baseName),
                    index > 0 ? String.valueOf(index) : "", extension);
            try {
                // Opening succeeds only for an existing readable file. Any exception, a missing
                // file included, ends the search with this path.
                new RandomAccessFile(new File(localPath), "r").close();
                index = index + 1;
            } catch (Exception e) {
                return localPath;
            }
        }
        // Reached only when all 100 names, from no suffix up to 99, opened successfully.
        throw new IllegalStateException("Could not find a unique file path after 100 attempts.");
    }

    /**
     * Static path that stores a draft as a project. It builds an EditDraft and fills and persists
     * it through fillProjectDetails with the editor state from owner. It then releases the editor
     * and tells the projects fragment. If filling throws, onProjectError reports it and the
     * fragment hears nothing of success.
     */
    public static void addProjectFromDraft(StatusEditorController controller, ProgressCallback progressCallback, ProjectResultCallback resultCallback, RenderParams draft, ProjectCleaner storage) {
        // Fails fast with NullPointerException on a null controller before any work starts.
        controller.getClass();
        EditDraft createdProject = new EditDraft(draft);
        try {
            EditorController stateHolder = (EditorController) controller.owner;
            controller.fillProjectDetails(createdProject, stateHolder.state, storage);
        } catch (Exception e) {
            controller.onProjectError(progressCallback, resultCallback, e);
            return;
        }
        EditStatusActivity activity = (EditStatusActivity) controller.host;
        activity.getString(R.string.added_to_projects_message);
        controller.releaseEditor();

        // The result callback's target must be a ProjectsHost, otherwise this cast throws after
        // the project was already submitted.
        ProjectsHost fragment = (ProjectsHost) resultCallback.target;
        fragment.onProjectSaved();
    }

    /**
     * Deletes a temp file on the background executor. If submitting the task throws, the file is
     * deleted on the calling thread instead. A null path does nothing.
     */
    public static void deleteTempFile(String tempFile) {
        if (tempFile == null) {
            return;
        }
        try {
            FileDeleteTask r = new FileDeleteTask(0, tempFile);
            BackgroundTasks.executor.submit(r);
        } catch (Exception e) {
            new File(tempFile).delete();
        }
    }

    /**
     * Builds a draft from the current editor and applies the preview flag. It then creates a draft
     * key and hands the draft, the audio edit and both callbacks to a task on a new thread named
     * draft-audio-persist. The caller returns before persistence finishes, and results arrive
     * through the callbacks.
     */
    public static void saveDraftSilently(StatusEditorController controller, ProgressCallback progressCallback, ProjectResultCallback resultCallback, Uri tempFile, MediaFormat2 extension, PhotoEditorView photoEditorView, ProjectCleaner storage) {
        RenderParams draft = controller.buildDraft(tempFile, extension, photoEditorView);
        controller.applyPreviewSetting(draft, progressCallback);
        AudioEdit audioEdit = ((EditorController) controller.owner).state.session.getAudioEdit();
        String dtoId = createDraftKey(draft);

        Thread persistThread = new Thread(new DraftPersistTask(controller, audioEdit, draft, progressCallback, resultCallback, storage, dtoId, 0), "draft-audio-persist");
        persistThread.start();
    }

    /**
     * Example: a 30-character title keeps its first 24 characters, loses trailing spaces and gains
     * an ellipsis. Titles of 24 characters or fewer come back unchanged, and a null title throws.
     */
    public static String truncateTitle(String source) {
        if (source.length() <= 24) {
            return source;
        }
        return source.substring(0, 24).trim() + "\u2026";
    }

    /**
     * Steps run in this order: overlay dismissed, failure toast, crash report with the message,
     * then cleanup of the EDITS cache folder on its own thread when a cleaner is present. Last
     * comes the listener's onFailure with a new exception carrying the raw message.
     */
    public static void handleExportFailure(StatusEditorController controller, String message, RenderListener listener) {
        ProgressOverlay adUi = (ProgressOverlay) controller.state;
        adUi.dismiss();

        EditStatusActivity activity = (EditStatusActivity) controller.host;
        String msg = activity.getString(R.string.edit_status_status_creation_failure_msg);
        Toast.makeText(adUi.context, msg, Toast.LENGTH_SHORT).show();

        String errorMessage = "Export failed: " + message;
        CrashReporter.getInstance().recordException(new Exception(errorMessage));

        TempFileCleaner repository = (TempFileCleaner) controller.cache;
        if (repository != null) {
            String[] keys = new String[]{CacheFolder.EDITS.folderName};
            List list = Arrays.asList(keys);
            CacheCleanupThread loadFromCache = new CacheCleanupThread(repository, list);
            loadFromCache.start();
        }

        Exception exception = new Exception(message);
        listener.onFailure(exception);
    }

    /** The failure steps of handleExportFailure, with the error told to a media callback. */
    public static void reportError(StatusEditorController controller, String message, MediaCallback callback) {
        // The adapter ignores start and success and forwards only the failure exception to the
        // media callback.
        handleExportFailure(controller, message, new RenderListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSuccess(String outputPath) {
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * Grabs the first frame of a video, shrinks it if needed and writes it as JPEG at quality 80.
     * It returns true only if the written file is non-empty. A missing frame or any exception
     * returns false.
     */
    public static boolean extractThumbnailToJpeg(String videoPath, String imagePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap original = null;
        Bitmap bitmap = null;

        try {
            retriever.setDataSource(videoPath);
            original = retriever.getFrameAtTime(0L, 2);

            if (original == null) {
                return false;
            }

            int width = original.getWidth();
            int height = original.getHeight();
            int maxDim = Math.max(width, height);

            // Downscale so the longer side is at most 720 px
            if (maxDim > 720) {
                // Example: a 1920 by 1080 frame gives ratio 0.375 and a 720 by 405 bitmap.
                // Rounding plus the max with 1 keep each side at least one pixel for very thin
                // frames.
                float ratio = 720f / maxDim;
                float scaledWidth = width * ratio;
                float scaledHeight = height * ratio;

                int safeWidth = Math.max(1, Math.round(scaledWidth));
                int safeHeight = Math.max(1, Math.round(scaledHeight));

                bitmap = Bitmap.createScaledBitmap(original, safeWidth, safeHeight, true);
            }

            // With no downscale the original frame itself is compressed.
            Bitmap bitmapToSave = bitmap != null ? bitmap : original;

            try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }

            File imageFile = new File(imagePath);
            long size = imageFile.length();

            return size > 0L;
        } catch (Exception e) {
            return false;
        } finally {
            // The scaled copy is recycled on its own only when it is a distinct object. The
            // original is recycled whenever one was obtained, and the retriever is released even
            // if release throws.
            if (bitmap != null && bitmap != original) {
                bitmap.recycle();
            }
            if (original != null) {
                original.recycle();
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Keeps only messages whose what equals the code, then returns the one with the greatest
     * getWhen, or null when none match. Example: code 5 at times 10 and 30 and code 6 at 40, asked
     * for 5, gives the message at 30.
     */
    public static final Message getLatestMessageWithId(StatusEditorController controller, ArrayList messages, int what) {
        ArrayList matching = new ArrayList<>();
        int size = messages.size();
        int index = 0;
        while (index < size) {
            Object item = messages.get(index);
            index++;
            if (((Message) item).what == what) {
                matching.add(item);
            }
        }
        // Pick the matching message with the latest timestamp; the first one wins on ties
        Iterator iterator = matching.iterator();
        Object latest;
        if (!iterator.hasNext()) {
            latest = null;
        } else {
            latest = iterator.next();
            if (iterator.hasNext()) {
                long when = ((Message) latest).getWhen();
                do {
                    Object candidate = iterator.next();
                    long candidateWhen = ((Message) candidate).getWhen();
                    if (when < candidateWhen) {
                        latest = candidate;
                        when = candidateWhen;
                    }
                } while (iterator.hasNext());
            }
        }
        return (Message) latest;
    }

    /**
     * A raised disable flag makes this false at once. Otherwise the language of the resolved
     * locale is lowercased and compared with "ru", using the application context when there is
     * one.
     */
    public static final boolean isRussianLocale(Context context) {
        if ((Boolean) FeatureFlags.disableRuLocale.getValue()) {
            return false;
        }
        Context applicationContext = context.getApplicationContext();
        return LocaleResolver.resolve(applicationContext != null ? applicationContext : context).getLanguage()
                .toLowerCase(Locale.ROOT).equals("ru");
    }

    /**
     * Saves the current edit as a project, branching on the status type ordinal. Ordinal 0 writes
     * the canvas to a temporary image, 1 renders a silent video through the presenter, 2 renders
     * video with the edit's audio through startRender, and others report an error. finishEditing
     * is called before the state and audio edit are read.
     */
    public void createProject(final ProjectsHost fragment) {
        final ProgressCallback progressCallback = new ProjectProgress(26);
        final ProjectResultCallback resultCallback = new ProjectResultCallback(13, fragment);

        EditorController controller = (EditorController) this.owner;
        controller.finishEditing();

        final EditorState state = controller.state;
        AudioEdit audioEdit = state.session.getAudioEdit();
        PhotoEditorView photoEditorView = controller.photoEditorView;
        EditStatusActivity activity = (EditStatusActivity) this.host;
        ProjectCleaner storage = ProjectCleaner.getInstance(activity);

        StatusType statusType = controller.getStatusType();
        int i = statusType.ordinal();
        if (i == 0) {
            ImageSaveOptions imageOptions = new ImageSaveOptions(5);
            // The image asks for scaling to the default canvas with format index 1. The temp
            // file's extension comes from the same index, so the file name matches its content.
            imageOptions.scaleToSize = true;
            imageOptions.formatIndex = 1;
            imageOptions.targetSize = defaultCanvasSize;
            String ext = "." + ImageFormats.nameOf(1).toLowerCase();
            String tempPath = storage.createTempPath(activity, ext);
            final File tempFile = new File(tempPath);
            try {
                // The empty file is created before saveImage runs. An IOException from creating it
                // or from the save call ends in onProjectError.
                tempFile.createNewFile();
                controller.presenter.saveImage(tempFile.getAbsolutePath(), imageOptions,
                        new ImageSaveCallback(this, photoEditorView, progressCallback, resultCallback, storage, 4, false));
            } catch (IOException e) {
                onProjectError(progressCallback, resultCallback, e);
            }
        } else if (i != 1) {
            if (i == 2) {
                ValueHolder options = new ValueHolder(20, (byte) 0);
                options.mode = 5;
                options.size = defaultCanvasSize;
                RenderOptions outputOptions = new RenderOptions(options);
                String tempPath = storage.createTempPath(activity, ".mp4");
                String audioPath = audioEdit != null ? audioEdit.getAudioPath() : null;
                activity.getString(R.string.creating_project_loading_message);
                // The render callback receives the audio edit, view and storage it needs to finish
                // the project. derived false and invalid true are passed on to the completion
                // listener.
                startRender(outputOptions, tempPath, audioPath, new ProjectRenderCallback(this, fragment, resultCallback, progressCallback, audioEdit, photoEditorView, storage), false, true);
            } else {
                resultCallback.onError(new IllegalStateException("Unknown status type: " + statusType));
            }
        } else {
            // This branch shows the progress overlay itself, with ads only when allowed and the
            // user is not premium, since it calls presenter.render directly instead of going
            // through startRender.
            ValueHolder options = new ValueHolder(20, (byte) 0);
            options.mode = state.mode;
            options.size = defaultCanvasSize;
            RenderOptions outputOptions = new RenderOptions(options);
            String tempPath = storage.createTempPath(activity, ".mp4");
            activity.getString(R.string.creating_project_loading_message);
            // Bundles everything the result handler needs to persist the project once the render
            // completes.
            ProjectPersistData persistData = new ProjectPersistData();
            persistData.controller = this;
            persistData.fragment = fragment;
            persistData.progressCallback = progressCallback;
            persistData.resultCallback = resultCallback;
            persistData.photoEditorView = photoEditorView;
            persistData.storage = storage;
            boolean showAds = (!MyApplication.checkAdsAllowed() || MyApplication.premiumUser) ? false : true;
            ProgressOverlay progress = (ProgressOverlay) this.state;
            progress.showAds = showAds;
            progress.show(false);
            // Null audio path, speed and gain mean the render gets no audio parameters at all.
            controller.presenter.render(tempPath, null, null, null, outputOptions, new RenderResultHandler(7, this, persistData, false));
        }
    }

    /**
     * Gallery export: prepares the editor for rendering, picks a unique AudioStatus_ file path and
     * calls startRender with derived true. A missing audio edit gives a null audio path, which
     * startRender accepts.
     */
    public void renderToFile(RenderOptions outputOptions, AudioEdit audioEdit, RenderListener listener) {
        EditorController controller = (EditorController) this.owner;
        EditStatusActivity activity = (EditStatusActivity) this.host;

        controller.prepareForRender(activity, true);
        String filePath = findUniqueOutputPath("AudioStatus_", ".mp4");

        activity.getString(R.string.edit_status_ffmpeg_loading_msg);

        String cachePath = audioEdit != null ? audioEdit.getAudioPath() : null;
        startRender(outputOptions, filePath, cachePath, listener, true, false);
    }

    /**
     * Decodes through the decoder held in cache, then wraps the bitmap with full quality and the
     * image's rotation and orientation. If building the wrapper throws, the reference is closed
     * before the error is rethrown. On success the local reference is closed after the wrapper
     * exists.
     */
    public StaticBitmapImage decodeStaticImage(EncodedImage image, DecodeOptions options) {
        BitmapReference reference = ((BitmapDecoder) cache).decode(image, options.bitmapConfig, options.colorSpace);
        StaticBitmapImage result;
        try {
            reference.getClass();
            ImmutableQuality quality = ImmutableQuality.FULL;
            image.parseMetadata();
            int rotation = image.rotation;
            image.parseMetadata();
            int orientation = image.orientation;
            int count = StaticBitmapImage.count;
            result = new StaticBitmapImage(reference, quality, rotation, orientation);
            Boolean notRounded = Boolean.FALSE;
            // The not-rounded flag is stored only when the key is listed as supported.
            if (ImageExtras.supportedKeys.contains("is_rounded")) {
                result.extras.put("is_rounded", notRounded);
            }
        } catch (Throwable e) {
            BitmapReference.closeSafely(reference);
            throw e;
        }
        reference.close();
        return result;
    }

    // Depth-first topological ordering of the dependency graph
    public void sortDependencies(Object node, ArrayList sorted, HashSet visiting) {
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // owner maps each node to the list of its dependencies; a node with no entry is a leaf.
        ArrayList dependencies = (ArrayList) ((DependencyMap) owner).get(node);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                sortDependencies(dependencies.get(i), sorted, visiting);
            }
        }
        visiting.remove(node);
        sorted.add(node);
    }

    /**
     * Starts a cleanup thread for a single temp path. Nothing happens when no cleaner is held in
     * cache or the path is null.
     */
    public void startTempFileCleanup(String tempFile) {
        TempFileCleaner repository = (TempFileCleaner) this.cache;
        if (repository == null) {
            return;
        }
        if (tempFile != null) {
            List list = Arrays.asList(new String[]{tempFile});
            CacheCleanupThread loadFromCache = new CacheCleanupThread(list);
            loadFromCache.start();
        }
    }

    /**
     * owner maps fragment keys to holders. A key made inactive keeps a null holder, so this
     * returns null for unknown and inactive keys alike.
     */
    public FragmentNode findActiveFragment(String key) {
        FragmentHolder holder = (FragmentHolder) ((HashMap) owner).get(key);
        if (holder != null) {
            return holder.fragment;
        }
        return null;
    }

    /**
     * Checks each active fragment and, when its key differs, searches its child manager's store
     * recursively. The first hit in map iteration order wins, and null means no match anywhere.
     */
    public FragmentNode findFragmentByKey(String key) {
        for (FragmentHolder holder : (Collection<FragmentHolder>) ((HashMap) owner).values()) {
            if (holder != null) {
                FragmentNode fragment = holder.fragment;
                if (!key.equals(fragment.key)) {
                    fragment = fragment.childManager.store.findFragmentByKey(key);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public synchronized Object getHeldValue() {
        return owner;
    }

    /**
     * Only non-null holders; the null entries that makeInactive leaves are skipped.
     */
    public ArrayList getActiveHolders() {
        ArrayList list = new ArrayList<>();
        for (FragmentHolder holder : (Collection<FragmentHolder>) ((HashMap) owner).values()) {
            if (holder != null) {
                list.add(holder);
            }
        }
        return list;
    }

    /**
     * Unlike getActiveHolders, an inactive key contributes a null entry, so the list size always
     * equals the map size.
     */
    public ArrayList getActiveFragments() {
        ArrayList list = new ArrayList<>();
        for (FragmentHolder holder : (Collection<FragmentHolder>) ((HashMap) owner).values()) {
            if (holder != null) {
                list.add(holder.fragment);
                continue;
            }
            list.add(null);
        }
        return list;
    }

    /**
     * Frame-cache role: state is an insertion-ordered set of keys. The oldest key is removed under
     * the lock and its bitmap taken from the memory cache outside it. If the cache no longer holds
     * that entry, the next key is tried, so stale keys are dropped. Null comes back once the set
     * is empty.
     */
    public BitmapReference pollNextFrame() {
        BitmapReference reference;
        do {
            FrameCacheKey key;
            synchronized (this) {
                Iterator iterator = ((LinkedHashSet) state).iterator();
                if (iterator.hasNext()) {
                    key = (FrameCacheKey) iterator.next();
                    iterator.remove();
                } else {
                    key = null;
                }
            }
            if (key == null) {
                return null;
            }
            reference = ((CountingCache) (MemoryCache) owner).take(key);
        } while (reference == null);
        return reference;
    }

    /**
     * An empty list returns the shared immutable empty list. Otherwise a copy is made under the
     * list's lock, so callers can iterate while fragments are added.
     */
    public List getAddedFragments() {
        if (((ArrayList) host).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized ((ArrayList) host) {
            return new ArrayList<>((ArrayList) host);
        }
    }

    /**
     * Failure path for project creation. It shows a toast, records the crash and calls
     * releaseEditor, and only then delivers onError, so the editor is released before the fragment
     * hears of the failure.
     */
    public void onProjectError(ProgressCallback progressCallback, ProjectResultCallback resultCallback, Exception e) {
        ProgressOverlay progress = (ProgressOverlay) this.state;
        EditStatusActivity activity = (EditStatusActivity) this.host;
        String text = activity.getString(R.string.failed_to_create_project_message);
        Toast.makeText(progress.context, text, Toast.LENGTH_SHORT).show();
        CrashReporter.getInstance().recordException(e);
        releaseEditor();
        resultCallback.onError(e);
    }

    /**
     * The first call stores the permission result in cache and later calls reuse it. A value of 0
     * is PackageManager.PERMISSION_GRANTED.
     */
    public boolean hasNetworkStatePermission(Context context) {
        if ((Boolean) cache == null) {
            cache = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
        }
        return (Boolean) cache;
    }

    /**
     * host holds one progress object per track. The tracks count as complete only when none is
     * still at -1 and each position equals its item count. Example: two tracks of 3 items at
     * positions 3 and 2 give false.
     */
    public boolean allTracksComplete() {
        ArrayList tracks = (ArrayList) this.host;
        for (int i = 0; i < tracks.size(); i++) {
            if (((TrackProgress) tracks.get(i)).position == -1) {
                return false;
            }
        }
        for (int i = 0; i < tracks.size(); i++) {
            TrackProgress track = (TrackProgress) tracks.get(i);
            if (track.position != track.items.size()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same caching as hasNetworkStatePermission, but the result is kept in owner.
     */
    public boolean hasWakeLockPermission(Context context) {
        if ((Boolean) owner == null) {
            owner = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
        }
        return (Boolean) owner;
    }

    /**
     * Creates a MediaStore row for a new gallery item and returns its URI, or null for an unknown
     * type. Type 1 goes to Pictures and type 2 to Movies, each under an Audio Status Maker folder.
     * date_added is stored in seconds and datetaken in milliseconds, hence the division for only
     * one of them.
     */
    public Uri insertMediaUri(int type, String extension) {
        EditStatusActivity activity = (EditStatusActivity) this.host;
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        String extensionWithDot = FileExtensions.withDot(extension);
        if (type == 1) {
            String baseName = buildTimestampedName("Status_");
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Audio Status Maker");
            values.put("title", baseName);
            values.put("_display_name", baseName + extensionWithDot);
            // Example: extension "png" gives mime type image/png; the display name is the
            // timestamped base plus the dotted extension.
            values.put("mime_type", "image/".concat(extension));
            values.put("date_added", now / 1000L);
            values.put("datetaken", now);
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else if (type == 2) {
            String baseName = buildTimestampedName("AudioStatus_");
            values.put("relative_path", Environment.DIRECTORY_MOVIES + "/Audio Status Maker");
            values.put("title", baseName);
            values.put("_display_name", baseName + extensionWithDot);
            values.put("mime_type", "video/".concat(extension));
            values.put("date_added", now / 1000L);
            values.put("datetaken", now);
            return activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * With no reflective native-load method in cache, this falls back to System.load. Otherwise it
     * calls that method with SoLoader's class loader and a library path while holding the
     * Runtime's lock. A non-null return is an error text and becomes LibraryLoadError. When an
     * error message was set, it is logged with the file's MD5 and the path used.
     */
    public void loadLibrary(int flags, String path) {
        if ((Method) cache == null) {
            System.load(path);
            return;
        }
        // Flag 4 selects the unfiltered class loader library path
        String ldLibraryPath = (String) ((flags & 4) == 4 ? host : state);
        String errorMessage = null;
        try {
            Runtime runtime = (Runtime) this.owner;
            try {
                synchronized (runtime) {
                    String nativeError = (String) ((Method) cache)
                            .invoke((Runtime) this.owner, path, SoLoader.class.getClassLoader(), ldLibraryPath);
                    if (nativeError != null) {
                        errorMessage = "nativeLoad() returned error for " + path + ": " + nativeError;
                        throw new LibraryLoadError(path, errorMessage);
                    }
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // Reflection failures are rethrown wrapped in a RuntimeException.
                errorMessage = "nativeLoad() error during invocation for " + path + ": " + errorMessage;
                throw new RuntimeException(errorMessage);
            }
        } finally {
            if (errorMessage != null) {
                Log.e("SoFileLoaderImpl",
                        StringUtils.builderOf("Error when loading library: ", errorMessage, ", library hash is ")
                                .append(computeMd5(path))
                                .append(", LD_LIBRARY_PATH is ").append(ldLibraryPath).toString());
            }
        }
    }

    /**
     * Registers the holder under its fragment key unless a non-null holder is already there. It
     * then applies any pending retain change to the registry in state and clears the pending flag,
     * so the change runs once.
     */
    public void makeActive(FragmentHolder holder) {
        FragmentNode fragment = holder.fragment;
        String key = fragment.key;
        HashMap active = (HashMap) this.owner;
        if (active.get(key) != null) {
            return;
        }
        active.put(fragment.key, holder);
        if (fragment.retainPending) {
            if (fragment.retained) {
                ((RetainedRegistry) state).add(fragment);
            } else {
                ((RetainedRegistry) state).remove(fragment);
            }
            fragment.retainPending = false;
        }
    }

    /**
     * Maps the key to null instead of removing it, and a retained fragment also leaves the
     * registry. The fragment's toString runs only when the put replaced a non-null holder and the
     * log level allows it.
     */
    public void makeInactive(FragmentHolder holder) {
        FragmentNode fragment = holder.fragment;
        if (fragment.retained) {
            ((RetainedRegistry) state).remove(fragment);
        }
        if ((FragmentHolder) ((HashMap) owner).put(fragment.key, null) != null && FragmentLog.isLoggable(2)) {
            fragment.toString();
        }
    }

    /**
     * Does the same work as addProjectFromDraft on this instance, with its own error handling. On
     * failure it records, toasts, calls onError and then releases the editor. On success it
     * releases the editor and tells the projects fragment.
     */
    public void saveProject(ProgressCallback progressCallback, ProjectResultCallback resultCallback, RenderParams drawable, ProjectCleaner storage) {
        EditStatusActivity activity = (EditStatusActivity) this.host;
        ProgressOverlay progress = (ProgressOverlay) this.state;

        EditDraft projectWrapper = null;

        try {
            projectWrapper = new EditDraft(drawable);
            EditorController controller = (EditorController) this.owner;
            fillProjectDetails(projectWrapper, controller.state, storage);
            activity.getString(R.string.added_to_projects_message);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            String text = activity.getString(R.string.failed_to_create_project_message);
            Toast.makeText(progress.context, text, Toast.LENGTH_SHORT).show();
            resultCallback.onError(e);
            releaseEditor();
            return;
        }

        releaseEditor();

        if (projectWrapper != null) {
            ProjectsHost fragment = (ProjectsHost) resultCallback.target;

            fragment.onProjectSaved();
        } else {
            resultCallback.onError(new IllegalStateException("Created item is null"));
        }
    }

    /**
     * Defers the loaded bitmap until the root view's next global layout, through a waiter that
     * gets this controller and the bitmap.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        EditorPresenter presenterState = (EditorPresenter) this.state;
        presenterState.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutWaiter(this, 2, bitmap));
    }

    /**
     * A null path is reported as IllegalArgumentException. From API 29 the copy into MediaStore
     * runs on a new thread. Below that a progress dialog is shown for previews, and the file goes
     * to the media scanner, whose listener finishes the save.
     */
    public void saveToGallery(String filePath, StatusType destinationType, boolean isPreview, SaveListener listener) {
        EditStatusActivity activity = (EditStatusActivity) this.host;

        if (filePath == null) {
            listener.onError(new IllegalArgumentException("No temp file to save"));
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            Thread storeThread = new Thread(new MediaStoreSaveTask(this, filePath, isPreview, listener, 2));
            storeThread.start();
        } else {
            if (isPreview) {
                ProgressDialogs.show(activity);
            }
            MediaScannerConnection.scanFile(activity, new String[]{filePath}, null, new ScanCompletedListener(this, listener, filePath, destinationType));
        }
    }

    /**
     * Forwards the failure to the bitmap callback held in cache.
     */
    @Override
    public void onBitmapFailed(Exception exception) {
        BitmapLoadCallback view = (BitmapLoadCallback) this.cache;
        view.onBitmapFailed(exception);
    }

    /**
     * Dismisses the overlay, shows a general error toast and records the exception. No listener is
     * told, so callers do that next, as startRender does.
     */
    public void showSaveError(Exception exception) {
        ProgressOverlay progress = (ProgressOverlay) this.state;
        progress.dismiss();
        EditStatusActivity activity = (EditStatusActivity) this.host;
        String text = activity.getString(R.string.edit_status_general_eror);
        Toast.makeText(progress.context, text, Toast.LENGTH_SHORT).show();
        CrashReporter.getInstance().recordException(exception);
    }

    /**
     * owner is a sparse array keyed by track type. A second exporter for the same type fails the
     * state check before anything is stored.
     */
    public void addSampleExporter(int trackType, TrackExporter exporter) {
        SparseArray exporters = (SparseArray) this.owner;
        StateChecks.checkState("Exactly one SampleExporter can be added for each track type.", !MediaUtil.contains(exporters, trackType));
        exporters.put(trackType, exporter);
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    // Parses a PGS subtitle payload (optionally zlib-compressed) into bitmap cues
    @Override
    public void parse(byte[] data, int offset, int length, ParseOptions options, CueOutput output) {
        // host is the input buffer, owner a scratch buffer for inflated data and cache the cue
        // builder. The Inflater is created on first use and kept in state for later calls.
        PgsCueBuilder cueBuilder = (PgsCueBuilder) cache;
        ParsableBytes inflatedBuffer = (ParsableBytes) this.owner;
        ParsableBytes buffer = (ParsableBytes) this.host;
        // Limit offset plus length with position offset makes bytesLeft count only this payload.
        buffer.resetData(offset + length, data);
        buffer.setPosition(offset);
        if ((Inflater) state == null) {
            state = new Inflater();
        }
        Inflater inflater = (Inflater) state;
        String deviceName = MediaUtil.deviceName;
        // 0x78 marks a zlib stream
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120 && MediaUtil.inflate(buffer, inflatedBuffer, inflater)) {
            byte[] inflatedData = inflatedBuffer.data;
            buffer.resetData(inflatedBuffer.limit, inflatedData);
        }
        // Builder state is cleared at the start of each call, so a display set cannot span two
        // payloads.
        cueBuilder.planeWidth = 0;
        int[] palette = cueBuilder.colors;
        ParsableBytes bitmapData = cueBuilder.bitmapData;
        cueBuilder.planeHeight = 0;
        cueBuilder.bitmapX = 0;
        cueBuilder.bitmapY = 0;
        cueBuilder.bitmapWidth = 0;
        cueBuilder.bitmapHeight = 0;
        bitmapData.resetToLength(0);
        cueBuilder.colorsSet = false;
        ArrayList cues = new ArrayList<>();
        // Each section begins with a type byte and a 16-bit length, so fewer than three bytes left
        // ends the loop.
        while (buffer.bytesLeft() >= 3) {
            int limit = buffer.limit;
            int sectionType = buffer.readUnsignedByte();
            int sectionLength = buffer.readUnsignedShort();
            int nextSectionPosition = buffer.position + sectionLength;
            SubtitleCue cue;
            // A section claiming more bytes than remain jumps to the end and yields no cue, which
            // also stops the loop.
            if (nextSectionPosition > limit) {
                buffer.setPosition(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            {
                                // Palette: 5 bytes per entry (index, Y, Cr, Cb, alpha)
                                if (sectionLength % 5 != 2) {
                                    break;
                                }
                                // Two bytes precede the entries, so a valid length is 2 plus a
                                // multiple of 5. Example: 12 bytes give 12 / 5 = 2 entries. The
                                // palette is zeroed first, so unlisted indexes stay transparent
                                // black.
                                buffer.skipBytes(2);
                                Arrays.fill(palette, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = buffer.readUnsignedByte();
                                    int luma = buffer.readUnsignedByte();
                                    int chromaRed = buffer.readUnsignedByte();
                                    int chromaBlue = buffer.readUnsignedByte();
                                    int alpha = buffer.readUnsignedByte();
                                    double y = luma;
                                    double cr = chromaRed - 128;
                                    double cb = chromaBlue - 128;
                                    // YCbCr to RGB conversion, each channel clamped to 0..255,
                                    // with alpha in the top byte. Example: Y 128 with Cr and Cb
                                    // both 128 gives zero offsets and grey 128, 128, 128.
                                    int argb = alpha << 24 | MediaUtil.constrainValue((int) (1.402 * cr + y), 0, 255) << 16
                                            | MediaUtil.constrainValue((int) (y - 0.34414 * cb - cr * 0.71414), 0, 255) << 8;
                                    palette[index] = MediaUtil.constrainValue((int) (cb * 1.772 + y), 0, 255) | argb;
                                }
                                cueBuilder.colorsSet = true;
                                break;
                            }
                        case 21:
                            {
                                // Bitmap object data, possibly split over several sections
                                if (sectionLength < 4) {
                                    break;
                                }
                                buffer.skipBytes(3);
                                // The top bit of this flag byte marks the first section of an
                                // object; later sections only append data.
                                boolean isFirstSection = (0x80 & buffer.readUnsignedByte()) != 0;
                                int remaining = sectionLength - 4;
                                if (isFirstSection) {
                                    if (remaining < 7) {
                                        break;
                                    }
                                    // The 24-bit length includes the 4 bytes of width and height,
                                    // so the pixel buffer is sized 4 smaller. remaining drops to
                                    // the section length minus 11: 4 already read, 3 length bytes
                                    // and 2 each for width and height. Example: a 1000-byte
                                    // section leaves 989 payload bytes.
                                    int totalLength = buffer.readUnsignedInt24();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    cueBuilder.bitmapWidth = buffer.readUnsignedShort();
                                    cueBuilder.bitmapHeight = buffer.readUnsignedShort();
                                    totalLength -= 4;
                                    bitmapData.resetToLength(totalLength);
                                    remaining = sectionLength - 11;
                                }
                                int position = bitmapData.position;
                                int dataLimit = bitmapData.limit;
                                // Continuation data is appended at the current position. Copying
                                // is capped at the space left, so surplus bytes are ignored, and
                                // the outer loop repositions to the next section anyway.
                                if (position < dataLimit && remaining > 0) {
                                    int count = Math.min(remaining, dataLimit - position);
                                    buffer.readBytes(bitmapData.data, position, count);
                                    bitmapData.setPosition(position + count);
                                }
                                break;
                            }
                        case 22:
                            // Presentation composition: plane size and bitmap position
                            if (sectionLength < 19) {
                                break;
                            }
                            cueBuilder.planeWidth = buffer.readUnsignedShort();
                            cueBuilder.planeHeight = buffer.readUnsignedShort();
                            // Only plane size and the position of the bitmap are taken; the eleven
                            // bytes between them are skipped.
                            buffer.skipBytes(11);
                            cueBuilder.bitmapX = buffer.readUnsignedShort();
                            cueBuilder.bitmapY = buffer.readUnsignedShort();
                            break;
                        default:
                            break;
                    }
                    cue = null;
                } else {
                    // End of display set: decode the run-length encoded bitmap
                    int dataLimit;
                    // A cue is built only when both sizes are known, a palette was seen and the
                    // object data arrived in full, with its position at the declared limit.
                    if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0
                            && cueBuilder.bitmapHeight != 0 && (dataLimit = bitmapData.limit) != 0
                            && bitmapData.position == dataLimit && cueBuilder.colorsSet) {
                        bitmapData.setPosition(0);
                        int pixelCount = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixel = 0;
                        while (pixel < pixelCount) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            int next;
                            // A non-zero byte is one pixel of that palette color. A zero byte
                            // starts a run whose next byte carries flags and length.
                            if (colorIndex != 0) {
                                next = pixel + 1;
                                pixels[pixel] = palette[colorIndex];
                            } else {
                                int switchBits = bitmapData.readUnsignedByte();
                                // A second zero marks a line end. pixel is not advanced, since
                                // pixels fill row after row without gaps.
                                if (switchBits == 0) {
                                    continue;
                                }
                                // Bit 0x40 makes the length 14 bits using the next byte. Example:
                                // bytes 0x00, 0x45, 0x10 give (5 << 8) | 0x10 = 1296 pixels of
                                // palette[0], because bit 0x80 is clear.
                                int runLength = (switchBits & 0x40) == 0 ? switchBits & 0x3f
                                        : (switchBits & 0x3f) << 8 | bitmapData.readUnsignedByte();
                                // With bit 0x80 set, the run color comes from the index in the
                                // next byte; otherwise palette entry 0 is used.
                                int color = (switchBits & 0x80) == 0 ? palette[0] : palette[bitmapData.readUnsignedByte()];
                                next = runLength + pixel;
                                Arrays.fill(pixels, pixel, next, color);
                            }
                            pixel = next;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(pixels, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float bitmapX = cueBuilder.bitmapX;
                        float planeWidth = cueBuilder.planeWidth;
                        float bitmapY = cueBuilder.bitmapY;
                        float planeHeight = cueBuilder.planeHeight;
                        // Position and size are stored as fractions of the plane. Example: bitmapX
                        // 480 on a 1920-wide plane gives 0.25.
                        float widthFraction = cueBuilder.bitmapWidth / planeWidth;
                        float heightFraction = cueBuilder.bitmapHeight / planeHeight;
                        cue = new SubtitleCue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                                Integer.MIN_VALUE, -3.4028235E38F, widthFraction, heightFraction, false, -16777216,
                                Integer.MIN_VALUE, 0.0F, 0);
                    } else {
                        cue = null;
                    }
                    // The builder is reset after every end section, whether or not a cue was
                    // built.
                    cueBuilder.planeWidth = 0;
                    cueBuilder.planeHeight = 0;
                    cueBuilder.bitmapX = 0;
                    cueBuilder.bitmapY = 0;
                    cueBuilder.bitmapWidth = 0;
                    cueBuilder.bitmapHeight = 0;
                    bitmapData.resetToLength(0);
                    cueBuilder.colorsSet = false;
                }
                // Every section ends with a jump to its computed end, whatever its case consumed,
                // so unread bytes are skipped.
                buffer.setPosition(nextSectionPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        // All cues of this payload go out in one group with unset start and end times.
        output.accept(new TimedCues(C.TIME_UNSET, C.TIME_UNSET, cues));
    }

    /**
     * Only when ads are allowed and the user is not premium does the editor controller get
     * onEditorReleased; otherwise this does nothing.
     */
    public void releaseEditor() {
        if (MyApplication.checkAdsAllowed() && !MyApplication.premiumUser) {
            EditorController controller = (EditorController) this.owner;
            EditStatusActivity activity = (EditStatusActivity) this.host;
            controller.onEditorReleased(activity);
        }
    }

    @Override
    public SubtitleTrack parseToTrack(byte[] data, int offset, int length) {
        // Hands this parser, the data and the length to SubtitleConversions to build a track.
        return SubtitleConversions.toSubtitleTrack(this, data, length);
    }

    /**
     * When an audio edit exists but the audio path is an empty string, it records an
     * IllegalStateException and fails the listener without rendering; a null path passes.
     * Otherwise it shows the overlay and calls onStarted, then renders. derived and invalid go
     * unchanged to RenderCompletionListener.
     */
    public void startRender(RenderOptions outputOptions, String filePath, String cachePath, RenderListener listener, boolean derived, boolean invalid) {
        EditorController controller = (EditorController) this.owner;
        int recorderType = controller.state.mode;

        if (outputOptions.bitrate > 0) {
            try {
                ((EditorController) this.owner).state.getClass();
            } catch (Exception e) {
                ((EditorController) this.owner).state.getClass();
            }
        } else {
            ((EditorController) this.owner).state.getClass();
        }

        if (((EditorController) this.owner).state.session.getAudioEdit() != null && cachePath != null && cachePath.isEmpty()) {
            IllegalStateException warning = new IllegalStateException("Render started while the audio clip was still being rebuilt \u2014 this entry point needs to gate on deferUntilAudioReady");
            CrashReporter.getInstance().recordException(warning);
            listener.onFailure(warning);
            return;
        }

        ProgressOverlay progress = (ProgressOverlay) this.state;
        progress.showAds = MyApplication.checkAdsAllowed() && !MyApplication.premiumUser;
        progress.show(false);
        listener.onStarted();

        // Speed and gain come from the session's audio edit, each defaulting to 1.0 when there is
        // none.
        AudioEdit audioEdit = ((EditorController) this.owner).state.session.getAudioEdit();
        float playbackSpeed = 1.0f;
        float gain = 1.0f;
        if (audioEdit != null) {
            playbackSpeed = audioEdit.getSpeed();
            gain = audioEdit.getGain();
        }

        // Exceptions thrown by the render call itself go to showSaveError and onFailure; later
        // outcomes arrive through the completion listener.
        try {
            ((EditorController) this.owner).presenter.render(filePath, cachePath, playbackSpeed, gain, outputOptions, new RenderCompletionListener(this, derived, listener, invalid));
        } catch (Exception e) {
            showSaveError(e);
            listener.onFailure(e);
        }
    }

    /**
     * For an EditDraft it copies project data, stamps updatedAt and fills a missing name. It keeps
     * one UUID per editor state, made and stored on the first save and reused later. The draft is
     * then turned into JSON and a new ProjectEntity is submitted to the background executor.
     */
    public void fillProjectDetails(DraftItem clip, EditorState state, ProjectCleaner storage) {
        if (clip instanceof EditDraft) {
            EditDraft project = (EditDraft) clip;
            project.setData(state.projectData);

            UUID existingUuid = state.projectUuid;
            if (existingUuid != null) {
                project.setUuid(existingUuid);
            } else {
                UUID newUuid = UUID.randomUUID();
                project.setUuid(newUuid);
                state.projectUuid = newUuid;
            }

            project.updatedAt = System.currentTimeMillis();

            // A null or blank name starts the name search; a draft that already has a name keeps
            // it.
            boolean needsName = project.getName() == null || project.getName().trim().isEmpty();
            if (needsName) {
                // A name remembered on the state from an earlier save wins over any generated one.
                String origin = state.projectName;
                if (origin != null && !origin.trim().isEmpty()) {
                    project.setName(origin);
                } else {
                    String candidate = null;
                    EditStatusActivity activity = (EditStatusActivity) this.host;
                    EditorSession session = ((EditorController) this.owner).state.session;

                    if (session == null) {
                        candidate = activity.getString(R.string.project_autoname_untitled);
                    } else {
                        PhotoEditorDTO dto = session.getPhotoEditorDto();
                        // Prefer the first non-empty text item
                        if (dto != null && dto.getTextItemDTOList() != null) {
                            Iterator iterator = dto.getTextItemDTOList().iterator();
                            while (iterator.hasNext()) {
                                FontSpec entry = (FontSpec) iterator.next();
                                if (entry != null && entry.getText() != null && !entry.getText().trim().isEmpty()) {
                                    candidate = truncateTitle(entry.getText().trim());
                                    break;
                                }
                            }
                        }
                        // Then the song title, with the artist when it fits
                        if (candidate == null) {
                            AudioEdit audioEdit = session.getAudioEdit();
                            if (audioEdit != null && audioEdit.getTitle() != null && !audioEdit.getTitle().trim().isEmpty()) {
                                String songName = audioEdit.getTitle().trim();
                                String artistName = audioEdit.getArtist();
                                if (artistName != null && !artistName.trim().isEmpty()) {
                                    String combo = songName + " \u00b7 " + artistName.trim();
                                    // Example: "Song" and "Artist" give "Song · Artist", 13
                                    // characters. Over 30 characters the truncated song title is
                                    // used alone.
                                    if (combo.length() <= 30) {
                                        candidate = combo;
                                    } else {
                                        candidate = truncateTitle(songName);
                                    }
                                } else {
                                    candidate = truncateTitle(songName);
                                }
                            }
                        }
                        // Finally the background type or color
                        if (candidate == null) {
                            BackgroundDto media = dto != null ? dto.getBackgroundDTO() : null;
                            if (media != null) {
                                if (media.isVideo()) {
                                    candidate = activity.getString(R.string.project_autoname_video);
                                } else if (media.isGalleryResource) {
                                    candidate = activity.getString(R.string.project_autoname_photo);
                                } else {
                                    // A plain background is named from its URI's last segment,
                                    // matched against a fixed set of tags that map to color-name
                                    // strings. An unknown tag leaves the candidate null.
                                    int nameRes = 0;
                                    Uri bgUri = media.getUri();
                                    if (bgUri != null) {
                                        String tag = bgUri.getLastPathSegment();
                                        if (tag != null) {
                                            switch (tag) {
                                                case "hexae8774":
                                                    nameRes = R.string.project_autoname_tan;
                                                    break;
                                                case "hex8b6990":
                                                case "hexc39fcc":
                                                case "hex6b247e":
                                                    nameRes = R.string.project_autoname_purple;
                                                    break;
                                                case "hexff8a8c":
                                                case "hexff7969":
                                                    nameRes = R.string.project_autoname_coral;
                                                    break;
                                                case "hex000000":
                                                    nameRes = R.string.project_autoname_black;
                                                    break;
                                                case "hexf0b32d":
                                                case "hexc1a03f":
                                                    nameRes = R.string.project_autoname_gold;
                                                    break;
                                                case "hexfff200":
                                                    nameRes = R.string.project_autoname_yellow;
                                                    break;
                                                case "hex792037":
                                                    nameRes = R.string.project_autoname_maroon;
                                                    break;
                                                case "hex5696ff":
                                                case "hex8293ca":
                                                    nameRes = R.string.project_autoname_blue;
                                                    break;
                                                case "hex26c4dc":
                                                case "hex57c9ff":
                                                    nameRes = R.string.project_autoname_cyan;
                                                    break;
                                                case "hexa62b71":
                                                    nameRes = R.string.project_autoname_berry;
                                                    break;
                                                case "hexffaec7":
                                                    nameRes = R.string.project_autoname_pink;
                                                    break;
                                                case "hex243640":
                                                case "hex74676a":
                                                case "hex7d90a3":
                                                    nameRes = R.string.project_autoname_slate;
                                                    break;
                                                case "hex54c264":
                                                case "hex79cba3":
                                                case "hex90a841":
                                                    nameRes = R.string.project_autoname_green;
                                                    break;
                                                case "hexfdeba6":
                                                    nameRes = R.string.project_autoname_cream;
                                                    break;
                                                default:
                                                    nameRes = 0;
                                                    break;
                                            }
                                        }
                                    }
                                    if (nameRes != 0) {
                                        candidate = activity.getString(nameRes);
                                    }
                                }
                            }
                        }
                        // With nothing matched, the untitled string is used, the same as with no
                        // session.
                        if (candidate == null) {
                            candidate = activity.getString(R.string.project_autoname_untitled);
                        }
                    }
                    String finalName = candidate;
                    project.setName(finalName);
                }
            }

            // The final name is written back to the state, so later saves of the same edit keep
            // it.
            state.projectName = project.getName();
        } else if (clip instanceof TemplateEntry) {
            TemplateEntry blueprint = (TemplateEntry) clip;
            // Template entries only get a fresh UUID on each call.
            blueprint.setUuid(UUID.randomUUID());
        }

        // Fails fast with NullPointerException when storage is null.
        storage.getClass();
        EditDraft project = (EditDraft) clip;
        // The JSON comes from the codec held in storage.target, and the entity's label is the
        // project name or an empty string.
        String jsonPayload = ((JsonCodec) storage.target).toJson(project);
        UUID fileUuid = project.uuid;

        // Each new record starts at version 1, unsynced, undeleted and not a favourite, with
        // created and updated times set to now.
        ProjectEntity record = new ProjectEntity();
        record.label = "";
        record.description = "";
        record.createdAt = System.currentTimeMillis();
        record.updatedAt = System.currentTimeMillis();
        record.isDeleted = false;
        record.tags = "";
        record.version = 1;
        record.isSynced = false;
        record.ownerId = "";
        record.isFavorite = false;

        record.uuid = fileUuid;
        record.json = jsonPayload;
        String projectName = project.name;
        record.label = projectName != null ? projectName : "";

        // Storage runs on the background executor, so this method returns before the record is
        // written.
        TaskRunner refresh = new TaskRunner(storage, 24, record);
        BackgroundTasks.executor.submit(refresh);
    }

    @Override
    public AnimVector getVelocityFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) cache == null) {
            cache = initialVelocity.newVector();
        }
        AnimVector velocityVector = (AnimVector) cache;
        if (velocityVector == null) {
            Checks.throwUninitialized("velocityVector");
            throw null;
        }
        int size = velocityVector.size();
        for (int i = 0; i < size; i++) {
            AnimVector current = (AnimVector) cache;
            if (current == null) {
                Checks.throwUninitialized("velocityVector");
                throw null;
            }
            current.set(i, ((AnimationList) host).get(i).velocityAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        AnimVector result = (AnimVector) cache;
        if (result == null) {
            Checks.throwUninitialized("velocityVector");
            throw null;
        }
        return result;
    }

    /**
     * Drains every message queued in the deque held in cache and appends a new one with this code.
     * It then launches a coroutine in host's scope with the batch, which keeps queue order with
     * the new message last.
     */
    public void sendMessage(int messageCode) {
        ArrayList list = new ArrayList<>();
        ((LinkedBlockingDeque) cache).drainTo(list);
        Message message = Message.obtain(null, messageCode, 0, 0);
        list.add(message);
        CoroutineLauncher.launch(RuntimeSupport.scopeOf((CoroutineContextRef) host), null, null, new StepCoroutine(this, list, null, 8), 3);
    }

    @Override
    public void apply(EventBuilder eventBuilder) {
        MessageBuilder clientBuilder = ((EventMessage) eventBuilder.instance).getClientInfo().toBuilder();
        ClientType clientType = (ClientType) this.owner;
        clientBuilder.copyOnWrite();
        ((ClientInfo) clientBuilder.instance).setClientType(clientType);
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.instance).setClientInfo((ClientInfo) clientBuilder.build());

        MessageBuilder sourceBuilder = ((EventMessage) eventBuilder.instance).getSourceInfo().toBuilder();
        String sourceName = (String) this.host;
        sourceBuilder.copyOnWrite();
        ((SourceInfo) sourceBuilder.instance).setSourceName(sourceName);
        SourceKind sourceKind = (SourceKind) this.cache;
        sourceBuilder.copyOnWrite();
        ((SourceInfo) sourceBuilder.instance).setSourceKind(sourceKind);
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.instance).setSourceInfo((SourceInfo) sourceBuilder.build());

        String eventName = (String) this.state;
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.instance).setEventName(eventName);
    }

    @Override
    public int getCueReplacementBehavior() {
        return 2;
    }

    /**
     * Clears all four page actions, then adds next and previous actions when an adapter with items
     * exists and user input is enabled. host runs next and owner previous. Example: a
     * left-to-right horizontal pager on item 0 of 3 gets only page-right, and on item 2 only
     * page-left.
     */
    public void updatePageActions() {
        ResultCallback previousCommand = (ResultCallback) this.owner;
        ResponseDelivery nextCommand = (ResponseDelivery) this.host;
        ViewPager2 viewPager = (ViewPager2) this.state;

        int viewId = android.R.id.accessibilityActionPageLeft;
        AccessibilityViewHelper.removeAction(viewPager, android.R.id.accessibilityActionPageLeft);
        AccessibilityViewHelper.notifyStateChanged(viewPager, 0);
        AccessibilityViewHelper.removeAction(viewPager, android.R.id.accessibilityActionPageRight);
        AccessibilityViewHelper.notifyStateChanged(viewPager, 0);
        AccessibilityViewHelper.removeAction(viewPager, android.R.id.accessibilityActionPageUp);
        AccessibilityViewHelper.notifyStateChanged(viewPager, 0);
        AccessibilityViewHelper.removeAction(viewPager, android.R.id.accessibilityActionPageDown);
        AccessibilityViewHelper.notifyStateChanged(viewPager, 0);

        if (viewPager.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager.getAdapter().getItemCount();

        if (itemCount != 0 && viewPager.isUserInputEnabled()) {
            // Orientation 0 is horizontal and layout direction 1 is right-to-left, where page-left
            // means next and page-right previous.
            if (viewPager.getOrientation() == 0) {
                int rtl = viewPager.getLayoutDirection() == 1 ? 1 : 0;
                boolean rightToLeft = (rtl != 0);
                int leftToRight = rtl != 0 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;

                if (rightToLeft) {
                    viewId = android.R.id.accessibilityActionPageRight;
                }

                if (viewPager.getCurrentItem() < itemCount - 1) {
                    AccessibilityActionInfo rightAction = new AccessibilityActionInfo(leftToRight, (String) null);
                    AccessibilityViewHelper.replaceAction(viewPager, rightAction, nextCommand);
                }
                if (viewPager.getCurrentItem() > 0) {
                    AccessibilityActionInfo leftAction = new AccessibilityActionInfo(viewId, (String) null);
                    AccessibilityViewHelper.replaceAction(viewPager, leftAction, previousCommand);
                }
            } else {
                if (viewPager.getCurrentItem() < itemCount - 1) {
                    AccessibilityActionInfo downAction = new AccessibilityActionInfo(android.R.id.accessibilityActionPageDown, (String) null);
                    AccessibilityViewHelper.replaceAction(viewPager, downAction, nextCommand);
                }
                if (viewPager.getCurrentItem() > 0) {
                    AccessibilityActionInfo upAction = new AccessibilityActionInfo(android.R.id.accessibilityActionPageUp, (String) null);
                    AccessibilityViewHelper.replaceAction(viewPager, upAction, previousCommand);
                }
            }
        }
    }

    // Rewrites the 44-byte RIFF/WAVE header for 16-bit PCM data
    public void writeWavHeader() throws IOException {
        // state is the open output file and owner the same file as a File, whose current length is
        // used as the data size. riffSize adds 36 for the rest of the header. byteRate is
        // sampleRate times channels times 2 bytes. Example: 44100 Hz stereo gives 176400.
        RandomAccessFile file = (RandomAccessFile) state;
        long size;
        try (FileInputStream input = new FileInputStream((File) owner)) {
            size = input.getChannel().size();
        }
        try {
            file.seek(0L);
            AudioRecordConfig config = ((RecorderHolder) this.host).config;
            long sampleRate = config.sampleRate;
            int channels;
            // A channel mask of 16 gives one channel; any other mask gives two.
            if (config.channelMask == 16) {
                channels = 1;
            } else {
                channels = 2;
            }
            long riffSize = 36L + size;
            long byteRate = 16 * sampleRate * channels / 8L;
            file.write(new byte[]{82, 73, 70, 70, (byte) (int) (riffSize & 0xffL), (byte) (int) (riffSize >> 8 & 0xffL),
                    (byte) (int) (riffSize >> 16 & 0xffL), (byte) (int) (riffSize >> 24 & 0xffL), 87, 65, 86, 69, 102, 109, 116, 32,
                    16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) (int) (sampleRate & 0xffL), (byte) (int) (sampleRate >> 8 & 0xffL),
                    (byte) (int) (sampleRate >> 16 & 0xffL), (byte) (int) (sampleRate >> 24 & 0xffL), (byte) (int) (byteRate & 0xffL),
                    (byte) (int) (byteRate >> 8 & 0xffL), (byte) (int) (byteRate >> 16 & 0xffL), (byte) (int) (byteRate >> 24 & 0xffL),
                    (byte) (channels * 2), 0, 16, 0, 100, 97, 116, 97, (byte) (int) (size & 0xffL),
                    (byte) (int) (size >> 8 & 0xffL), (byte) (int) (size >> 16 & 0xffL),
                    (byte) (int) (size >> 24 & 0xffL)});
            // The header overwrites offset 0, and the file held in state is closed afterwards. IO
            // failures here are printed and swallowed, not thrown.
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource role: the resource is wrapped in a reference tied to the queue in cache and stored
     * under its key. A replaced reference has its resource dropped and is cleared.
     */
    public synchronized void activateResource(ResourceKey key, PooledResource resource) {
        ActiveResourceRef ref = new ActiveResourceRef(key, resource, (ReferenceQueue) cache);
        ActiveResourceRef previous = (ActiveResourceRef) ((HashMap) owner).put(key, ref);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Builds the secondary client lazily under owner's lock. Russian locales get the configured ru
     * endpoint; all others get the default endpoint flag. Later calls return the same client
     * whatever arguments they pass.
     */
    public EndpointClient getSecondaryClient(Context context, ClientOptions options, ClientCallback callback) {
        EndpointClient client;
        synchronized (owner) {
            if ((EndpointClient) state == null) {
                Object lock = EndpointClient.lock;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                String endpoint;
                if (isRussianLocale(context)) {
                    FlagKey key = EndpointFlags.ruEndpoint;
                    endpoint = (String) ConfigHolder.instance.flags.get(key);
                } else {
                    endpoint = (String) RuntimeSupport.defaultEndpointFlag.getValue();
                }
                state = new EndpointClient(applicationContext, options, endpoint, callback);
            }
            client = (EndpointClient) state;
        }
        return client;
    }

    /**
     * Adding the same fragment twice throws. Otherwise it is appended under the list's lock and
     * marked added.
     */
    public void addFragment(FragmentNode fragment) {
        if (((ArrayList) host).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) host) {
            ((ArrayList) host).add(fragment);
        }
        fragment.added = true;
    }

    /**
     * Request role: host maps cache keys to waiting requests, cache is the network queue, state
     * delivers responses and owner is the dispatcher. A response whose cache entry has a ttl not
     * yet past goes to every waiter on the key, and the key is cleared. Otherwise
     * resendWaitingRequest sends one waiter to the network.
     */
    public void releaseWaitingRequests(QueuedRequest request, QueuedResponse response) {
        QueuedResponse.CacheEntry entry = response.cacheEntry;
        if (entry != null) {
            long now = System.currentTimeMillis();
            if (entry.ttl >= now) {
                String cacheKey = request.getCacheKey();
                List waiting;
                synchronized (this) {
                    waiting = (List) ((HashMap) host).remove(cacheKey);
                }
                if (waiting != null) {
                    if (RequestLog.enabled) {
                        RequestLog.verbose("Releasing %d waiting requests for cacheKey=%s.", waiting.size(), cacheKey);
                    }
                    for (QueuedRequest waitingRequest : (List<QueuedRequest>) waiting) {
                        ((ResponseDelivery) state).postResponse(waitingRequest, response, null);
                    }
                }
                return;
            }
        }
        resendWaitingRequest(request);
    }

    @Override
    public AnimVector getValueFromNanos(long playTimeNanos, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) this.owner == null) {
            this.owner = initialValue.newVector();
        }
        AnimVector valueVector = (AnimVector) this.owner;
        if (valueVector == null) {
            Checks.throwUninitialized("valueVector");
            throw null;
        }
        int size = valueVector.size();
        for (int i = 0; i < size; i++) {
            AnimVector current = (AnimVector) this.owner;
            if (current == null) {
                Checks.throwUninitialized("valueVector");
                throw null;
            }
            current.set(i, ((AnimationList) host).get(i).valueAt(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        AnimVector result = (AnimVector) this.owner;
        if (result == null) {
            Checks.throwUninitialized("valueVector");
            throw null;
        }
        return result;
    }

    /**
     * Works like getSecondaryClient but under host's lock, cached in cache, with a feature flag
     * choosing the primary or fallback endpoint. releasePrimaryClient clears the cached client.
     */
    public EndpointClient getPrimaryClient(Context context, ClientOptions options, ClientCallback callback) {
        EndpointClient client;
        synchronized (host) {
            if ((EndpointClient) cache == null) {
                String endpoint;
                if (isRussianLocale(context)) {
                    FlagKey key = EndpointFlags.ruEndpoint;
                    endpoint = (String) ConfigHolder.instance.flags.get(key);
                } else if ((Boolean) FeatureFlags.usePrimaryEndpoint.getValue()) {
                    FlagKey key = EndpointFlags.primaryEndpoint;
                    endpoint = (String) ConfigHolder.instance.flags.get(key);
                } else {
                    FlagKey key = EndpointFlags.fallbackEndpoint;
                    endpoint = (String) ConfigHolder.instance.flags.get(key);
                }
                Context applicationContext;
                cache = new EndpointClient((applicationContext = context.getApplicationContext()) != null ? applicationContext
                        : context, options, endpoint, callback);
            }
            client = (EndpointClient) cache;
        }
        return client;
    }

    /**
     * Metadata role: one orientation, one location and one timestamp entry, each replacing the
     * previous one. Key-value entries accumulate in a set, so equal entries collapse. Any other
     * type throws.
     */
    public void addMetadata(MetadataEntry entry) {
        if (entry instanceof OrientationData) {
            host = (OrientationData) entry;
            return;
        }
        if (entry instanceof LocationData) {
            owner = (LocationData) entry;
            return;
        }
        if (entry instanceof TimestampData) {
            state = (TimestampData) entry;
            return;
        }
        if (!(entry instanceof KeyValueEntry)) {
            throw new IllegalArgumentException("Unsupported metadata");
        }
        ((HashSet) cache).add((KeyValueEntry) entry);
    }

    /**
     * Takes the first waiter and puts the rest back under the key, so the key stays in flight. The
     * taken request gets this as listener and goes on the network queue. If interrupted, the
     * interrupt flag is restored and the dispatcher in owner told to quit. Without waiters the key
     * stays removed, so the next request counts as new.
     */
    public synchronized void resendWaitingRequest(QueuedRequest request) {
        HashMap waitingRequests = (HashMap) this.host;
        String cacheKey = request.getCacheKey();
        List waiting = (List) waitingRequests.remove(cacheKey);
        if (waiting != null && !waiting.isEmpty()) {
            if (RequestLog.enabled) {
                RequestLog.verbose("%d waiting requests for cacheKey=%s; resend to network", waiting.size(), cacheKey);
            }
            QueuedRequest nextRequest = (QueuedRequest) waiting.remove(0);
            waitingRequests.put(cacheKey, waiting);
            nextRequest.setResponseListener(this);
            try {
                ((BlockingQueue) cache).put(nextRequest);
            } catch (InterruptedException e) {
                RequestLog.error("Couldn't add request to queue. %s", e.toString());
                Thread.currentThread().interrupt();
                CacheDispatcher dispatcher = (CacheDispatcher) this.owner;
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }
    }

    /**
     * Copies the session's editor DTO, the view's current size, the temp preview URI, the
     * extension and the state's mode and options into new render parameters. The duration is
     * marked as not set explicitly.
     */
    public RenderParams buildDraft(Uri tempFile, MediaFormat2 extension, PhotoEditorView photoEditorView) {
        EditorController controller = (EditorController) this.owner;
        EditorSession session = controller.state.session;

        Integer width = photoEditorView.getWidth();
        Integer height = photoEditorView.getHeight();

        PhotoEditorDTO dto = session.photoEditorDTO;
        AudioEdit audioEdit = session.audioEdit;
        RenderParams preview = new RenderParams(dto, null, null, null, null, null);
        preview.durationExplicitlySet = false;

        preview.previewSource = tempFile;
        preview.extension = extension;
        preview.width = width;
        preview.height = height;

        EditorState stateChanges = controller.state;
        preview.setMode(stateChanges.mode);
        preview.setOptions(stateChanges.options);
        return preview;
    }

    /**
     * Disconnects the cached primary client's connection, if there is one, and clears cache, so
     * the next getPrimaryClient builds a new client.
     */
    public void releasePrimaryClient() {
        synchronized (host) {
            EndpointClient client = (EndpointClient) cache;
            if (client != null) {
                ConnectionHolder holder = client.connectionHolder;
                Connection connection = (Connection) holder.connection;
                if (connection != null) {
                    connection.disconnect();
                    holder.connection = null;
                }
                cache = null;
            }
        }
    }

    @Override
    public long getDurationNanos(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        int size = initialValue.size();
        long duration = 0L;
        for (int i = 0; i < size; i++) {
            duration = Math.max(duration, ((AnimationList) host).get(i).durationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        return duration;
    }

    /**
     * The first request for a key records the key with a null list and returns false, so it goes
     * to the network. Later ones are marked, appended and return true, held until a response
     * arrives. Example: three requests for one key send the first and hold two.
     */
    public synchronized boolean holdIfInFlight(QueuedRequest request) {
        HashMap waitingRequests = (HashMap) this.host;
        String cacheKey = request.getCacheKey();
        if (waitingRequests.containsKey(cacheKey)) {
            List waiting = (List) waitingRequests.get(cacheKey);
            if (waiting == null) {
                waiting = new ArrayList<>();
            }
            request.addMarker("waiting-for-response");
            waiting.add(request);
            waitingRequests.put(cacheKey, waiting);
            if (RequestLog.enabled) {
                RequestLog.debug("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        waitingRequests.put(cacheKey, null);
        request.setResponseListener(this);
        if (RequestLog.enabled) {
            RequestLog.debug("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    @Override
    public void reset() {}

    @Override
    public DecodedImage decode(EncodedImage image, int length, ImageQuality quality, DecodeOptions options) {
        options.getClass();
        image.parseMetadata();
        ImageType format = image.format;
        if (format == null || format == ImageType.UNKNOWN) {
            InputStream stream = image.getInputStream();
            if (stream != null) {
                Object checker = FormatRegistry.instance;
                ImageType detected;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    detected = FormatDetector.detect(stream);
                } catch (IOException e) {
                    ErrorPropagation.propagate(e);
                    throw null;
                }
                image.format = detected;
            }
        }
        return ((FallbackDecoder) state).decode(image, length, quality, options);
    }

    @Override
    public AnimVector getEndVelocity(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        if ((AnimVector) state == null) {
            state = initialVelocity.newVector();
        }
        AnimVector endVelocityVector = (AnimVector) state;
        if (endVelocityVector == null) {
            Checks.throwUninitialized("endVelocityVector");
            throw null;
        }
        int size = endVelocityVector.size();
        for (int i = 0; i < size; i++) {
            AnimVector current = (AnimVector) state;
            if (current == null) {
                Checks.throwUninitialized("endVelocityVector");
                throw null;
            }
            current.set(i, ((AnimationList) host).get(i).endVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)));
        }
        AnimVector result = (AnimVector) state;
        if (result == null) {
            Checks.throwUninitialized("endVelocityVector");
            throw null;
        }
        return result;
    }

    /**
     * Cloud save is forced to TRUE only when preview export and the app-wide persist flag are both
     * on; otherwise null is set, not FALSE.
     */
    public void applyPreviewSetting(RenderParams drawable, ProgressCallback progressCallback) {
        EditStatusActivity activity = (EditStatusActivity) this.host;

        boolean isPreviewEnabled = activity.exportSettings.previewEnabled;
        boolean persistDraftEntry = MyApplication.persistDraftEntries;
        Boolean forceCloudSave = isPreviewEnabled && persistDraftEntry ? Boolean.TRUE : null;
        drawable.setForceCloudSave(forceCloudSave);
    }

    @Override
    public void onCancelled() {}

    /**
     * Removes the key under the lock. Only a cacheable reference that still holds a resource goes
     * to the release listener in state, outside the lock, as a new pooled resource for the same
     * key.
     */
    public void cleanupResourceRef(ActiveResourceRef ref) {
        ResourceData resource;
        synchronized (this) {
            ((HashMap) owner).remove(ref.key);
            if (!ref.cacheable) {
                return;
            }
            resource = ref.resource;
            if (resource == null) {
                return;
            }
        }
        PooledResource released = new PooledResource(resource, true, false, ref.key, (ResourceReleaseListener) state);
        ((ResourceReleaseListener) state).onResourceReleased(ref.key, released);
    }

    /**
     * Builds the frame key from the base key in host and checks the counting cache's entries under
     * that cache's lock.
     */
    public boolean containsFrame(int frameNumber) {
        MemoryCache memoryCache = (MemoryCache) this.owner;
        FrameKey key = new FrameKey((CacheKeyBase) host, frameNumber);
        CountingCache countingCache = (CountingCache) memoryCache;
        boolean contains;
        synchronized (countingCache) {
            contains = countingCache.entries.contains(key);
        }
        return contains;
    }

    @Override
    public void onConfirmed() {
        UUID itemId = (UUID) this.host;
        EditStatusActivity activity = (EditStatusActivity) state;
        int counter = EditStatusActivity.sessionCounter;
        activity.clearTransientUi();
        EditorController controller = activity.editorController;
        if (controller != null) {
            EditorPresenter presenter = controller.presenter;
            if (presenter != null) {
                presenter.focusItem(itemId);
            }
        }
        activity.confirmRemoval(itemId, (RemovalCallback) owner);
    }

    @Override
    public void onDismissed(boolean handled) {
        UUID itemId = (UUID) this.host;
        EditStatusActivity activity = (EditStatusActivity) state;
        int counter = EditStatusActivity.sessionCounter;
        activity.clearTransientUi();
        if (!handled) {
            EditorController controller = activity.editorController;
            if (controller != null) {
                EditorPresenter presenter = controller.presenter;
                if (presenter != null) {
                    presenter.focusItem(itemId);
                    activity.editorController.presenter.removeItem(itemId, (RemovalCallback) cache);
                }
            }
        }
    }

    /**
     * Builds a JSON web service client with an HTTP cache in a package-named folder under the
     * cache directory. Timeout seconds are turned into milliseconds and interceptors added in list
     * order, followed by base URL and JSON converter. The service goes into owner and the other
     * fields come from config.
     */
    public StatusEditorController(ApiConfig config) {
        Object service;
        synchronized (this) {
            Context context = config.context;
            // The application context is used unless the given one already is the Application, so
            // the cache folder does not depend on a short-lived context.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            File file = new File(context.getCacheDir().getAbsolutePath(), context.getPackageName());
            HttpCache httpCache = new HttpCache(file);
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.cache = httpCache;
            long timeoutSeconds = config.timeoutSeconds;
            clientBuilder.timeoutMillis = Durations.checkedMillis(timeoutSeconds);
            ArrayList interceptors = config.interceptors;
            int size = interceptors.size();
            int i = 0;
            while (i < size) {
                Object item = interceptors.get(i);
                i++;
                RequestInterceptor interceptor = (RequestInterceptor) item;
                clientBuilder.interceptors.add(interceptor);
            }
            ServiceBuilder serviceBuilder = new ServiceBuilder(10, (byte) 0);
            serviceBuilder.baseUrl(config.baseUrl);
            serviceBuilder.callFactory = new HttpClientImpl(clientBuilder).toNetworkClient();
            JsonMapper serializer = config.gson;
            if (serializer == null) {
                // A null JSON mapper stops construction here, before the service is built or any
                // field assigned.
                throw new NullPointerException("gson == null");
            }
            JsonConverterFactory converterFactory = new JsonConverterFactory(serializer);
            ((ArrayList) serviceBuilder.converterFactories).add(converterFactory);
            service = serviceBuilder.build().create(config.serviceClass);
        }
        owner = service;
        host = config.hostValue;
        cache = config.cacheValue;
        state = config.stateValue;
    }

    /**
     * Frame-cache role: host is the base key, owner the memory cache and state an empty ordered
     * key set, with an entry observer in cache.
     */
    public StatusEditorController(CacheKeyBase key, MemoryCache memoryCache) {
        this.host = key;
        this.owner = memoryCache;
        state = new LinkedHashSet<>();
        cache = new EntryObserver(3, this);
    }

    /**
     * Editor role: activity in host, editor controller in owner, progress overlay in state and a
     * temp-file cleaner in cache.
     */
    public StatusEditorController(EditStatusActivity editStatusActivity, EditorController editorController, ProgressOverlay progressOverlay) {
        this.host = editStatusActivity;
        this.owner = editorController;
        this.state = progressOverlay;
        this.cache = new TempFileCleaner(editStatusActivity, MyApplication.tagGroups);
    }

    /**
     * Sets up the fields of one role per variant number, with any unlisted number falling to the
     * default. Variant 2 starts its dispatch task on a single-thread executor before the
     * constructor returns.
     */
    public StatusEditorController(int variant) {
        switch (variant) {
            case 2:
                {
                    Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                    owner = new HashMap<>();
                    cache = new ReferenceQueue<>();
                    host = executor;
                    executor.execute(new DispatchTask2(3, this));
                    return;
                }
            case 6:
                {
                    DefaultValues defaults = DefaultValues.INSTANCE;
                    owner = ConcurrentMaps.create();
                    cache = ConcurrentMaps.create();
                    state = ConcurrentMaps.create();
                    host = defaults;
                    return;
                }
            // Dependency role used by sortDependencies: owner holds the dependency map.
            case 8:
                host = new ObjectPool(10);
                owner = new DependencyMap(0);
                cache = new ArrayList<>();
                state = new HashSet<>();
                return;
            // Fragment role: host is the added list, owner the active map by key.
            case 10:
                host = new ArrayList<>();
                owner = new HashMap<>();
                cache = new HashMap<>();
                return;
            case 11:
                {
                    host = new OrientationData(0);
                    cache = new HashSet<>();
                    // Seconds since 1904-01-01, the MP4 epoch
                    long now = System.currentTimeMillis() / 1000L + 2082844800L;
                    state = new TimestampData(now, now);
                    return;
                }
            // Subtitle role used by parse: input buffer, inflate buffer and cue builder.
            case 14:
                host = new ParsableBytes();
                owner = new ParsableBytes();
                cache = new PgsCueBuilder(0);
                return;
            // Native-load role: host keeps the full class loader library path and state the same
            // path without entries containing '!'. Example: /a:/b.apk!/lib:/c becomes /a:/c.
            // Without the reflective method both stay null.
            case 19:
                {
                    owner = Runtime.getRuntime();
                    Method method = (Method) (cache = NativeLoadSupport.getNativeLoadRuntimeMethod());
                    String filteredPath = null;
                    String classLoaderLdLoadLibrary;
                    if (method != null) {
                        classLoaderLdLoadLibrary = NativeLoadSupport.getClassLoaderLdLoadLibrary();
                    } else {
                        classLoaderLdLoadLibrary = null;
                    }
                    host = classLoaderLdLoadLibrary;
                    if (classLoaderLdLoadLibrary != null) {
                        // Drop entries that point inside archives
                        String[] entries = classLoaderLdLoadLibrary.split(":");
                        ArrayList list = new ArrayList<>(entries.length);
                        for (String entry : entries) {
                            if (!entry.contains("!")) {
                                list.add(entry);
                            }
                        }
                        filteredPath = TextUtils.join(":", list);
                    }
                    state = filteredPath;
                    return;
                }
            case 26:
                host = new Object();
                owner = new Object();
                return;
            // The default branch also serves getInstance, leaving only the deque in state.
            default:
                host = null;
                owner = null;
                cache = null;
                state = new ArrayDeque<>();
                return;
        }
    }

    /**
     * A non-null config is copied into a list, otherwise the default list is used. The other
     * arguments are stored as given.
     */
    public StatusEditorController(SourceConfig config, SourceOptions options, SourceHandler handler, SourceFilter filter) {
        ConfigList configList;
        if (config != null) {
            configList = ConfigList.copyOf(config);
        } else {
            ListMarker marker = ConfigList.EMPTY_MARKER;
            configList = SourceConfig.DEFAULT_LIST;
        }
        host = configList;
        this.owner = options;
        cache = handler;
        state = filter;
    }

    /**
     * Animation role: only host is set; the value, velocity and end-velocity vectors are created
     * on first use.
     */
    public StatusEditorController(AnimationList animations) {
        this.host = animations;
    }

    public StatusEditorController(FloatSpec spec) {
        this(new SpecAnimations(1, spec));
    }

    public StatusEditorController() {}

    /**
     * A weakly held cache entry was cleared: its key leaves the cache map (owner, in the role
     * where cache is the reference queue).
     */
    public void onCacheEntryCleared(CacheReference reference) {
        if (reference != null && owner instanceof java.util.Map) {
            synchronized (owner) {
                ((java.util.Map) owner).remove(reference.key);
            }
        }
    }
}
