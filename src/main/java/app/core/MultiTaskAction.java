/*
 * One class implements five callback interfaces, and each method reads the four Object slots with
 * its own meaning; kind changes behavior only in onSearchResult. accept settles a completion
 * source once and sends later responses to a task queue. onSearchResult resolves a search hit to a
 * Firestore template document and opens it in the template screen. create builds a search
 * component from a dependency container, createSizedTasks flags video formats against a viewport,
 * and onRestyle applies a chosen style in a song-card sheet.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

// Several callbacks share this class; kind picks the variant where their work differs.
public final class MultiTaskAction implements SizedTaskFactory, RestyleListener, ValueConsumer, SearchResultListener, ContainerFactory {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Java picks this constructor over the other when the third argument is a String. That string
     * is stored in second and the second argument in third, which is how the kind-5 action built
     * in onSearchResult gets its category into second.
     */
    public MultiTaskAction(Object first, Object third, String second, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    public MultiTaskAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void accept(Object result) {
        CrashReporter2 crashReporter2 = (CrashReporter2) this.first;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
        CompletionSource resultCallback = (CompletionSource) this.third;
        TaskQueue taskQueue = (TaskQueue) this.fourth;
        Response response = (Response) result;
        // Only the first response flips the flag and completes the user task, and the assertion
        // fails if that task is already complete. Every later response is wrapped in a kind-1
        // TaskRunner with the crash reporter and submitted to the queue.
        if (atomicBoolean.compareAndSet(false, true)) {
            Assertions.check(!resultCallback.task.isComplete(), "Already fulfilled first user task");
            resultCallback.setResult(response);
            return;
        } else {
            taskQueue.submit(new TaskRunner(crashReporter2, 1, response));
            return;
        }
    }

    @Override
    public final void onSearchResult(Object result) {
        switch (this.kind) {
            case 4:
                TemplateConverter templateConverter = (TemplateConverter) this.first;
                NotificationParams pair3Holder = (NotificationParams) this.third;
                String templateId = (String) this.second;
                FirebaseFirestore firebaseFirestore = (FirebaseFirestore) this.fourth;
                Predicate predicate = (Predicate) result;
                String category = predicate.getString("category");
                // A hit with no exists value or no category string is reported as a search error
                // naming the template id, and no lookup follows.
                if (predicate.exists == null || category == null) {
                    pair3Holder.showSearchError(new IllegalStateException("search index entry missing for ".concat(templateId)));
                    return;
                }
                // The template is queried under templates/<category>/items filtered by the
                // template id. The result goes to a new kind-5 action carrying the converter,
                // error holder, category and id, and failures go to a kind-1 TaskDispatcher.
                DocumentRef collection = firebaseFirestore.collection("templates").document(category);
                PendingResult pending = new QueryBuilder(collection.path.append(DocumentPath.of("items")), collection.firestore).where(templateId).build();
                pending.getClass();
                pending.addCallback(Pools.smallPool, new MultiTaskAction(templateConverter, pair3Holder, category, templateId, 5));
                pending.addFailure(new TaskDispatcher(1, pair3Holder));
                return;
            default:
                // Every kind other than 4 treats the result as the fetched template document.
                PlayerBase playerBase = (TemplateConverter) this.first;
                NotificationParams pair3Holder2 = (NotificationParams) this.third;
                String category2 = (String) this.second;
                String templateId2 = (String) this.fourth;
                Predicate predicate2 = (Predicate) result;
                TemplateDto templateDto = (TemplateDto) predicate2.toObject(TemplateDto.class);
                // A null result from toObject is reported as a "template doc missing" error with
                // category and id.
                if (templateDto == null) {
                    pair3Holder2.showSearchError(new IllegalStateException(ViewUtils.concatFour("template doc missing: ", category2, "/", templateId2)));
                } else {
                    // The DTO id comes from the last segment of the document's path.
                    templateDto.setId(predicate2.reference.path.getLastSegment());
                    Integer schemaVersion = templateDto.getSchemaVersion();
                    // A null schema version or a version from 1 to 3 is accepted; 0 or 4 is
                    // rejected. A rejection is logged every time, recorded as an exception only on
                    // the first flip of the shared flag, and shown as a search error.
                    if (schemaVersion == null || (1 <= schemaVersion.intValue() && schemaVersion.intValue() < 4)) {
                        TemplateEntry templateItem = (TemplateEntry) playerBase.fromDto(templateDto);
                        ((TemplateActivity) pair3Holder2.payload).onTemplateClicked(templateItem, category2, "search");
                    } else {
                        IllegalStateException illegalStateException = new IllegalStateException(StringUtils.builderOf("search: template ", templateId2, " needs schemaVersion ").append(templateDto.getSchemaVersion()).toString());
                        CrashReporter.getInstance().log(illegalStateException.getMessage());
                        if (TemplateConverter.schemaErrorReported.compareAndSet(false, true)) {
                            CrashReporter.getInstance().recordException(illegalStateException);
                        }
                        pair3Holder2.showSearchError(illegalStateException);
                    }
                }
                return;
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Each of the four slots holds a qualified type, used in order to fetch three executors
        // and a scheduled executor, alongside the FirebaseApp and a Format provider.
        return new SearchComponent((FirebaseApp) container.get(FirebaseApp.class), container.getProvider(Format.class), (Executor) container.get((QualifiedType) this.first), (Executor) container.get((QualifiedType) this.second), (Executor) container.get((QualifiedType) this.third), (ScheduledExecutorService) container.get((QualifiedType) this.fourth));
    }

    @Override
    public final ItemList createSizedTasks(int groupIndex, FormatList formatList, int[] formatSupports) {
        SizedTaskConfig sizedTaskConfig = (SizedTaskConfig) this.first;
        String key = (String) this.second;
        int[] groupSupports = (int[]) this.third;
        Point viewport = (Point) this.fourth;
        int groupSupport = groupSupports[groupIndex];
        // A null viewport falls back to the config's default width and height.
        int maxWidth = viewport != null ? viewport.x : sizedTaskConfig.defaultWidth;
        int maxHeight = viewport != null ? viewport.y : sizedTaskConfig.defaultHeight;
        boolean preferLandscape = sizedTaskConfig.preferLandscape;
        // Ends as the smallest pixel count among formats that nearly fill the viewport. It stays
        // MAX_VALUE when either bound is unlimited or no format qualifies.
        int maxPixels = Integer.MAX_VALUE;
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < formatList.count; index++) {
                VideoFormat videoFormat = formatList.items[index];
                int width = videoFormat.width;
                int height = videoFormat.height;
                if (width > 0 && height > 0) {
                    int viewportWidth;
                    int viewportHeight;
                    // The viewport is turned when the format's orientation differs from it.
                    if (preferLandscape && ((width > height) != (maxWidth > maxHeight))) {
                        viewportHeight = maxWidth;
                        viewportWidth = maxHeight;
                    } else {
                        viewportWidth = maxWidth;
                        viewportHeight = maxHeight;
                    }
                    // Example: a 1920x800 format in a 1280x720 viewport gives byHeight 1,382,400
                    // and byWidth 1,024,000. Since byHeight is larger, fitted width is 1280 and
                    // fitted height is divCeil(1,024,000, 1920).
                    int byHeight = width * viewportHeight;
                    int byWidth = height * viewportWidth;
                    Point fitted = byHeight >= byWidth ? new Point(viewportWidth, MathUtils.divCeil(byWidth, width)) : new Point(MathUtils.divCeil(byHeight, height), viewportHeight);
                    int formatWidth = videoFormat.width;
                    int pixelCount = formatWidth * height;
                    // Continuing the example, 1920 is at least (int)(1280*0.98) = 1254 and 800
                    // clears the height check. This format qualifies, and its 1,536,000 pixels
                    // become maxPixels if smaller than any earlier qualifying count.
                    if (formatWidth >= ((int) (fitted.x * 0.98f)) && height >= ((int) (fitted.y * 0.98f)) && pixelCount < maxPixels) {
                        maxPixels = pixelCount;
                    }
                }
            }
        }
        Collector builder = Collectors.builder();
        for (int index = 0; index < formatList.count; index++) {
            int rank = formatList.items[index].getRank();
            // The last argument is true when no bound was found, or when the format's rank is
            // known (not -1) and at most maxPixels. Each format gets its own support value from
            // formatSupports at the same index.
            builder.add(new SizedTask(groupIndex, formatList, index, sizedTaskConfig, formatSupports[index], key, groupSupport, maxPixels == Integer.MAX_VALUE || (rank != -1 && rank <= maxPixels)));
        }
        return builder.build();
    }

    @Override
    public final void onRestyle(String action) {
        final Context context = (Context) this.first;
        final SongCardSheet templateConverterHolder = (SongCardSheet) this.third;
        String styleName = (String) this.second;
        final SongCard songCard = (SongCard) this.fourth;
        // A "purchase" action ensures initialization and marks styles as kept even when the sheet
        // is no longer added.
        if (action.equals("purchase")) {
            Checks.ensureInitialized(context);
            FeatureSwitches.markStylesKept(context);
        }
        // When the sheet reports isAdded false, nothing below runs.
        if (!templateConverterHolder.isAdded()) {
            return;
        }
        templateConverterHolder.getSheetState().selection = new Pair3(styleName, action);
        // A style change is requested only when the view model's current style for this view
        // differs, with onRestyleColored bound as the callback.
        if (!Checks.equal(templateConverterHolder.getEditorViewModel().getStyleName(templateConverterHolder.viewId), styleName)) {
            EditSessionManager editorViewModel = templateConverterHolder.getEditorViewModel();
            UUID viewId = templateConverterHolder.viewId;
            TaskRunner4 onRestyleColored = new TaskRunner4(0, templateConverterHolder, SongCardSheet.class, "onRestyleColored", "onRestyleColored()V", 0, 16);
            editorViewModel.changeStyle(viewId, songCard, onRestyleColored);
        }
        // The snapshot is refreshed and the UI rebuilt even when the style was already current.
        templateConverterHolder.getSheetState().snapshot = templateConverterHolder.getEditorViewModel().getSnapshot(templateConverterHolder.viewId);
        templateConverterHolder.pushSheetUi();
        templateConverterHolder.buildPreviewItems();
    }
}
