/*
 * Manages the audio-art song-card items inside the photo editor that modelProvider supplies, and
 * most methods quietly return when that supplier yields null. Items are added from a style and an
 * AudioClip, then restyled, refonted, refreshed, removed or restored from snapshots through
 * photoEditor.setComposite or restoreImage. Items whose colour source is "album_art" are rebuilt
 * on one background thread from detached copies, each task tagged with a per-item revision count
 * that other changes also advance. lastEditId and lastEditTime remember the latest added item, so
 * applyEdit adds nothing while that item is still missing from the editor's list.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Supplier;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class EditSessionManager {
    /**
     * Handed to every RebuildTask; while it is null rebuildEdit does nothing.
     */
    public ArtworkLoader callback;
    public final Context context;
    public final ExecutorService executor;
    public boolean initialized;
    /**
     * Path last passed to the executor, so the same path is not queued twice in a row.
     */
    public String lastAudioPath;
    /**
     * View id of the item most recently added or restored; isRecent reads it and removeEdits
     * spares that item.
     */
    public UUID lastEditId;
    public long lastEditTime;
    public final Handler mainHandler;
    /**
     * Yields the PhotoEditor or null; it is asked anew on each call rather than cached.
     */
    public final Supplier modelProvider;
    public final EditStatusCallback activityHolder;
    /** The song clip of the status (an AudioClip), as the song card sheet reads it. */
    public final Supplier fallbackProvider;
    public final StyleRepository styleFactory;
    /**
     * ImageDTOs that applyEdit restores when the editor holds no audio-art items; applyEdit clears
     * it on every path except the early return for a recent add.
     */
    public ArrayList stash;
    public boolean pending;
    /**
     * Per view id change count, starting from 1 on the first nextRevision call.
     */
    public final HashMap revisionCounts;
    public PendingSnapshot pendingSnapshot;
    /**
     * When true, rebuildEdit, queueAudioPath and restoreSnapshot return at once.
     */
    public boolean destroyed;

    public EditSessionManager(EditStatusActivity editStatusActivity, Supplier modelProvider, Supplier fallbackProvider, StyleRepository styleFactory, EditStatusCallback activityHolder) {
        // Initialize providers
        this.modelProvider = modelProvider;
        this.fallbackProvider = fallbackProvider;
        this.styleFactory = styleFactory;
        this.activityHolder = activityHolder;
        this.context = editStatusActivity.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A single-thread executor runs rebuild and audio-path tasks one at a time, in the order
        // they were submitted.
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
        this.revisionCounts = new HashMap();
    }

    /**
     * Carries user choices from the current composite to a freshly styled one: the title font,
     * per-text font families from the map PermissionCompat.extractMetadata returns, looked up by
     * each target text's key, and a "user.photo" image URI. If that map holds "serif" under a
     * target text's key, that text's family becomes "serif"; texts with no entry keep their font.
     * Null child lists count as empty and null children are skipped.
     */
    public static void copySnapshotAttributes(CompositeDTO source, CompositeDTO target) {
        target.setTitleFont(source.getTitleFont());
        HashMap userInfoMap = PermissionCompat.extractMetadata(source);
        List children = source.getChildren();
        if (children == null) {
            children = DefaultTextFlag.EMPTY;
        }
        Iterable imageIterable = children;

        Collection allImages = new ArrayList();
        for (Object element : imageIterable) {
            CompositeChildDTO child = (CompositeChildDTO) element;
            ImageDTO imageDto = child != null ? child.getImage() : null;
            if (imageDto != null) {
                allImages.add(imageDto);
            }
        }

        Iterator iterator = ((Iterable) allImages).iterator();
        ImageDTO userPhotoDto2 = null;
        // Only the first "user.photo" image with a URI counts; later ones are ignored.
        boolean foundUserPhoto = false;
        while (iterator.hasNext()) {
            ImageDTO imageDto = (ImageDTO) iterator.next();
            if (Checks.equal(imageDto.getKey(), "user.photo") && imageDto.getImageUri() != null) {
                userPhotoDto2 = imageDto;
                foundUserPhoto = true;
                break;
            }
        }

        Uri userPhotoUri = foundUserPhoto ? userPhotoDto2.getImageUri() : null;
        List targetChildren = target.getChildren();
        if (targetChildren == null) {
            targetChildren = DefaultTextFlag.EMPTY;
        }
        Iterator targetIterator = targetChildren.iterator();
        while (targetIterator.hasNext()) {
            CompositeChildDTO targetChild = (CompositeChildDTO) targetIterator.next();
            FontSpec textSpec = targetChild != null ? targetChild.getText() : null;
            if (textSpec != null) {
                String userFont = (String) userInfoMap.get(textSpec.getKey());
                if (userFont != null) {
                    textSpec.setFamily(userFont);
                }
            }
            ImageDTO imageDto = targetChild != null ? targetChild.getImage() : null;
            // Every target "user.photo" image gets the URI; when the source had none, the target
            // keeps whatever URI it already had.
            if (imageDto != null && Checks.equal(imageDto.getKey(), "user.photo") && userPhotoUri != null) {
                imageDto.setImageUri(userPhotoUri);
            }
        }
    }

    /**
     * Adds a centred, editable, closeable audio-art image for songCard. It is marked hidden and
     * recorded as the last edit before restoreImage runs, so an applyEdit arriving before the
     * model lists it sees isRecent and adds nothing more. The analytics log and label are sent
     * even when there is no editor.
     */
    public final void addNewEdit(AudioClip audioClip, SongCard songCard) {
        String title = songCard.name;

        Analytics.log("add ".concat(title));
        Analytics.setLabel(title);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        ImageDTO imageDto = new ImageDTO();
        UUID viewId = UUID.randomUUID();
        imageDto.setViewId(viewId);
        ViewState2 viewState = new ViewState2();
        float widthDp = songCard.widthDp;
        Resources resources = this.context.getResources();
        // Unit 1 is dp; at density 2.0 a 150 dp card becomes 300 px, with any fraction dropped by
        // the int cast.
        viewState.setWidthInPx((int) TypedValue.applyDimension(1, widthDp, resources.getDisplayMetrics()));
        List<Integer> rules = new ArrayList<>();
        rules.add(RelativeLayout.CENTER_IN_PARENT);
        viewState.setRelativeLayoutRules(rules);
        imageDto.setViewState(viewState);
        imageDto.setImageType(ImageType.BITMAP);
        imageDto.setEditable(true);
        imageDto.setCloseable(true);
        imageDto.setHasMultiTouchListener(true);
        HashMap metadata = new HashMap();
        // Tags the image as audio art in its metadata, beside the song fields applyAudioAttributes
        // adds next.
        metadata.put("image_type", "audio_art");
        imageDto.setMetadata(metadata);
        imageDto.setComposite(this.styleFactory.toCardStyle(songCard));
        applyAudioAttributes(imageDto, audioClip);
        UUID resolvedViewId = imageDto.getViewId();
        photoEditor.markHidden(resolvedViewId);
        this.lastEditId = resolvedViewId;
        this.lastEditTime = SystemClock.uptimeMillis();
        photoEditor.restoreImage(imageDto);
    }

    /**
     * Queues a background rebuild of one item from a detached copy, a new metadata map plus an
     * ItemFactory copy of the composite, so later edits to the live item do not reach the task.
     * Nothing happens when destroyed, without an editor, for an unknown id or while callback is
     * null. The task receives the revision this call takes, e.g. 3 after two earlier changes.
     */
    public final void rebuildEdit(UUID viewId, boolean isAutoUpdate, RebuildCallback callback) {
        if (this.destroyed) {
            return;
        }
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        ImageDTO imageDto = photoEditor.model.findImageDTO(viewId);
        if (imageDto == null || this.callback == null) {
            return;
        }
        ImageDTO snapshotDto = new ImageDTO();
        snapshotDto.setViewId(viewId);
        Map metadata = imageDto.getMetadata();
        Map newMetadata = metadata != null ? metadata : MapsKt.emptyMap();
        snapshotDto.setMetadata(new HashMap(newMetadata));
        snapshotDto.setComposite(ItemFactory.copy(imageDto.getComposite()));
        int revision = nextRevision(viewId);
        // Read once so the task gets the same loader that was just checked for null.
        ArtworkLoader currentCallback = this.callback;

        RebuildTask task = new RebuildTask(currentCallback, snapshotDto, this, viewId, revision, isAutoUpdate, callback);
        this.executor.execute(task);
    }

    /**
     * Swaps the item's composite for one built from songCard, after copying fonts and the user
     * photo across with copySnapshotAttributes. Whether to rebuild is decided from the old
     * composite's colour source, read before the swap; the rebuild runs with isAutoUpdate true and
     * a ThumbnailCallback.
     */
    public final void changeStyle(UUID viewId, SongCard songCard, ThumbnailSource thumbnailSource) {
        Checks.checkNotNull("viewId", viewId);
        Checks.checkNotNull("style", songCard);
        String styleId = songCard.name;
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        ImageDTO imageDto = photoEditor.model.findImageDTO(viewId);
        if (imageDto == null) {
            return;
        }
        CompositeDTO composite = imageDto.getComposite();
        if (composite == null) {
            return;
        }
        CompositeDTO newStyle = this.styleFactory.toCardStyle(songCard);
        copySnapshotAttributes(composite, newStyle);
        boolean isAlbumArtSource = Checks.equal(composite.getColorSource(), "album_art");
        // Advances the revision though the number is unused here; the later rebuildEdit takes the
        // next one.
        nextRevision(viewId);
        String oldStyleId = composite.getStyleId();
        Analytics.log(ViewUtils.fiveBuilder("style ", oldStyleId, " -> ", styleId, " auto=").append(isAlbumArtSource).toString());
        Analytics.setLabel(styleId);
        photoEditor.setComposite(viewId, newStyle);
        if (isAlbumArtSource) {
            rebuildEdit(viewId, true, new ThumbnailCallback(4, thumbnailSource));
        }
    }

    /**
     * Increments and returns the item's count: the first call for an id returns 1, the next 2, and
     * so on.
     */
    public final int nextRevision(UUID uuid) {
        HashMap map = this.revisionCounts;
        Integer value = (Integer) map.get(uuid);
        int currentCount = value != null ? value : 0;
        int nextCount = currentCount + 1;
        map.put(uuid, nextCount);
        return nextCount;
    }

    /**
     * Lists view ids of the images AppUtils.filterAudioArt picks from the model, in that order,
     * skipping images without an id; the model goes in as null when there is no editor.
     */
    public final ArrayList getEditIds() {
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        PhotoEditorDTO model = photoEditor != null ? photoEditor.model : null;
        ArrayList images = AppUtils.filterAudioArt(model);
        ArrayList compactedList = new ArrayList();
        int size = images.size();
        int index = 0;
        while (index < size) {
            Object item = images.get(index);
            index++;
            ImageDTO imageDto = (ImageDTO) item;
            UUID viewId = imageDto.getViewId();
            if (viewId != null) {
                compactedList.add(viewId);
            }
        }
        return compactedList;
    }

    /**
     * If audio-art items exist, the stash is dropped and all items are refreshed with the clip. If
     * an item was just added but is not yet listed, nothing happens. Otherwise the stash is taken
     * and cleared, then a classic-style item is added when it is null or empty, or else each
     * stashed image with an id gets the clip's fields and is restored, leaving lastEditId on the
     * last one.
     */
    public final void applyEdit(AudioClip audioClip) {
        Checks.checkNotNull("edit", audioClip);
        ArrayList<UUID> editIds = getEditIds();
        if (!editIds.isEmpty()) {
            this.stash = null;
            reapplyAll(audioClip);
            return;
        }
        if (isRecent()) {
            return;
        }
        ArrayList stashedEdits = this.stash;
        // Cleared before the editor check, so a missing editor loses the stash.
        this.stash = null;
        if (stashedEdits == null || stashedEdits.isEmpty()) {
            addNewEdit(audioClip, this.styleFactory.getClassicStyle());
            return;
        }
        Analytics.log("restore stash n=" + stashedEdits.size());
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        Iterator iterator = stashedEdits.iterator();
        while (iterator.hasNext()) {
            ImageDTO imageDto = (ImageDTO) iterator.next();
            UUID uuid = imageDto.getViewId();
            if (uuid == null) {
                continue;
            }
            applyAudioAttributes(imageDto, audioClip);
            photoEditor.markHidden(uuid);
            this.lastEditId = uuid;
            this.lastEditTime = SystemClock.uptimeMillis();
            photoEditor.restoreImage(imageDto);
        }
    }

    /**
     * True only while lastEditId is set, not yet among the edit ids and at most 2000 ms old: added
     * at uptime 10000, a check at 11500 with the item unlisted gives true, at 12100 false. Any
     * false result also clears lastEditId.
     */
    public final boolean isRecent() {
        UUID uuid = this.lastEditId;
        if (uuid == null) {
            return false;
        }
        List editIds = getEditIds();
        if (!editIds.contains(uuid) && SystemClock.uptimeMillis() - this.lastEditTime <= 2000) {
            return true;
        }
        this.lastEditId = null;
        return false;
    }

    /**
     * Keeps the ids for which MediaUtils.isCustomSelection, given the style found by the item's
     * style id, its title font and the visible style ids, returns true.
     */
    public final ArrayList getAvailableIds() {
        List editIds = getEditIds();
        ArrayList result = new ArrayList();
        int size = editIds.size();
        int index = 0;
        while (index < size) {
            Object item = editIds.get(index);
            index++;
            UUID uuid = (UUID) item;
            String styleId = getStyleName(uuid);
            String fontId = getFontName(uuid);
            StyleRepository repository = this.styleFactory;
            if (MediaUtils.isCustomSelection(repository.findStyleById(styleId), fontId, repository.getVisibleStyleIds())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Skips null, blank and repeated paths. lastAudioPath is set before submission, so a path the
     * executor rejects still counts as queued and an identical next call does nothing; the
     * rejection itself is swallowed.
     */
    public final void queueAudioPath(String filePath) {
        if (this.destroyed || filePath == null || StringUtils2.isBlank(filePath) ||
                filePath.equals(this.lastAudioPath)) {
            return;
        }
        this.lastAudioPath = filePath;
        try {
            this.executor.execute(new AudioPathTask(2, filePath));
        } catch (RejectedExecutionException e) {
        }
    }

    /**
     * For each audio-art item with an id and a composite: fills in the clip's fields when
     * audioClip is not null, pushes the same composite back through setComposite, and queues a
     * rebuild with isAutoUpdate false when its colour source is "album_art".
     */
    public final void reapplyAll(AudioClip audioClip) {
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        ArrayList<ImageDTO> filteredList = AppUtils.filterAudioArt(photoEditor.model);
        int size = filteredList.size();
        int index = 0;
        while (index < size) {
            ImageDTO imageDto = filteredList.get(index);
            index++;
            UUID viewId = imageDto.getViewId();
            if (viewId == null) {
                continue;
            }
            CompositeDTO composite = imageDto.getComposite();
            if (composite == null) {
                continue;
            }
            if (audioClip != null) {
                applyAudioAttributes(imageDto, audioClip);
            }
            photoEditor.setComposite(viewId, composite);
            if (Checks.equal(composite.getColorSource(), "album_art")) {
                rebuildEdit(viewId, false, new NullCallback(null, 3, (byte) 0));
            }
        }
    }

    /**
     * Removes every audio-art item except the one in lastEditId, which is cleared first; with no
     * recent id all go. Ids are made distinct so each is removed once, and updatePlaceholder runs
     * per id whether or not a view was found.
     */
    public final void removeEdits() {
        UUID recentId = this.lastEditId;
        this.lastEditId = null;
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        List editIds = getEditIds();
        List idsToRemove;
        if (recentId != null) {
            idsToRemove = CollectionsKt.listOf(recentId);
        } else {
            idsToRemove = DefaultTextFlag.EMPTY;
        }
        Collection subtracted = CollectionsKt.minus(editIds, idsToRemove);
        List distinct = CollectionsKt.distinct(subtracted);

        Iterator removeIterator = ((Iterable) distinct).iterator();
        while (removeIterator.hasNext()) {
            Object element = removeIterator.next();
            UUID removeId = (UUID) element;
            LookupResult result = photoEditor.findLookup(removeId);
            if (result != null) {
                photoEditor.removeItem(result.view, result.type);
            }
            photoEditor.updatePlaceholder();
            // When the removed item is the activity's selection, the selection is cleared and the
            // editor hidden if the animator is on child 4.
            EditStatusActivity activity = this.activityHolder.activity;
            UUID currentSelectedId = activity.selectedId;
            if (!removeId.equals(currentSelectedId)) {
                continue;
            }
            activity.selectedId = null;
            ViewAnimator viewAnimator = activity.viewAnimator;
            if (viewAnimator == null) {
                continue;
            }
            int displayedChild = viewAnimator.getDisplayedChild();
            if (displayedChild == 4) {
                activity.hideEditor();
            }
        }
        // Logs and clears the label only when something was removed.
        if (!distinct.isEmpty()) {
            Analytics.log("remove n=" + distinct.size());
            Analytics.setLabel(null);
        }
    }

    /**
     * Puts a copy of snapshot on the item, so the caller's object is not shared with the editor.
     * The revision advances before the editor check, even when nothing is then applied.
     */
    public final void restoreSnapshot(UUID viewId, CompositeDTO snapshot) {
        Checks.checkNotNull("viewId", viewId);
        Checks.checkNotNull("snapshot", snapshot);
        if (this.destroyed) {
            return;
        }
        Analytics.log("restore " + snapshot.getStyleId());
        Analytics.setLabel(snapshot.getStyleId());
        nextRevision(viewId);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        CompositeDTO newSnapshot = ItemFactory.copy(snapshot);
        Checks.checkNotNull(newSnapshot);
        photoEditor.setComposite(viewId, newSnapshot);
    }

    /**
     * Sets the loader's paused flag and brings each active drawable in line: ones already matching
     * are skipped, pausing stops the rest, resuming starts only visible ones, and each changed one
     * is invalidated to redraw.
     */
    public final void setAnimationsPaused(boolean isPaused) {
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        SkeletonHost imageLoader = photoEditor.imageLoader;
        if (imageLoader == null) {
            return;
        }
        imageLoader.paused = isPaused;

        for (MotionDrawable drawable : (Collection<MotionDrawable>) imageLoader.activeDrawables.values()) {
            if (drawable.suspended == isPaused) {
                continue;
            }
            drawable.suspended = isPaused;
            if (isPaused) {
                drawable.stop();
            } else if (drawable.isVisible()) {
                drawable.start();
            }
            drawable.invalidateSelf();
        }
    }

    /**
     * Changes the title font in place and pushes the composite back; an unchanged font returns
     * early with nothing logged, and a null family is logged as "default".
     */
    public final void changeFont(UUID viewId, String fontFamily) {
        Checks.checkNotNull("viewId", viewId);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return;
        }
        ImageDTO imageDto = photoEditor.model.findImageDTO(viewId);
        if (imageDto == null) {
            return;
        }
        CompositeDTO composite = imageDto.getComposite();
        if (composite == null) {
            return;
        }
        if (Checks.equal(composite.getTitleFont(), fontFamily)) {
            return;
        }
        composite.setTitleFont(fontFamily);
        String fontLabel = fontFamily == null ? "default" : fontFamily;
        Analytics.log("font ".concat(fontLabel));
        photoEditor.setComposite(viewId, composite);
    }

    /**
     * Returns an ItemFactory copy of the item's composite, which restoreSnapshot can later put
     * back; null goes to ItemFactory.copy when the editor, model or item is missing.
     */
    public final CompositeDTO getSnapshot(UUID viewId) {
        Checks.checkNotNull("viewId", viewId);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        PhotoEditorDTO model;
        ImageDTO imageDto;
        CompositeDTO composite;
        if (photoEditor != null && (model = photoEditor.model) != null && (imageDto = model.findImageDTO(viewId)) != null) {
            composite = imageDto.getComposite();
        } else {
            composite = null;
        }
        return ItemFactory.copy(composite);
    }

    /** Drops the colour override of the item's song card, so that its colours follow its style again. */
    public final void clearColorOverride(UUID viewId) {
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        ImageDTO imageDto = photoEditor != null && photoEditor.model != null ? photoEditor.model.findImageDTO(viewId) : null;
        CompositeDTO composite = imageDto != null ? imageDto.getComposite() : null;
        if (composite != null) {
            // Changes the composite in place, then advances the revision and pushes it back; no
            // rebuild is queued here.
            composite.setColorSource("style");
            nextRevision(viewId);
            photoEditor.setComposite(viewId, composite);
        }
    }

    /**
     * Returns the item's style id, or null when the editor, model, item or composite is missing.
     */
    public final String getStyleName(UUID uuid) {
        Checks.checkNotNull("viewId", uuid);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor != null) {
            PhotoEditorDTO model = photoEditor.model;
            if (model != null) {
                ImageDTO imageDTO = model.findImageDTO(uuid);
                if (imageDTO == null) return null;
                CompositeDTO composite = imageDTO.getComposite();
                if (composite == null) {
                    return null;
                }
                return composite.getStyleId();
            }
        }
        return null;
    }

    /**
     * Returns the item's title font, null in the same missing cases as getStyleName.
     */
    public final String getFontName(UUID uuid) {
        Checks.checkNotNull("viewId", uuid);
        PhotoEditor photoEditor = (PhotoEditor) this.modelProvider.get();
        if (photoEditor == null) {
            return null;
        }
        PhotoEditorDTO model = photoEditor.model;
        if (model == null) {
            return null;
        }
        ImageDTO findImageDTO = model.findImageDTO(uuid);
        if (findImageDTO == null) {
            return null;
        }
        CompositeDTO composite = findImageDTO.getComposite();
        if (composite == null) {
            return null;
        }
        return composite.getTitleFont();
    }

    /**
     * Writes the clip's song fields into the metadata: title and artist become empty strings when
     * null, the custom art path is stored when non-blank and removed otherwise, and the original
     * audio path is stored only when non-blank and never removed. The path queued is whatever the
     * metadata then holds, so a clip with a blank path re-queues an earlier stored one unless it
     * equals lastAudioPath.
     */
    public final void applyAudioAttributes(ImageDTO imageDto, AudioClip audioClip) {
        Map metadata = imageDto.getMetadata();
        if (metadata == null) {
            metadata = new HashMap();
            imageDto.setMetadata(metadata);
        }
        String audioTitle = audioClip.getTitle();
        metadata.put("audio_title", audioTitle != null ? audioTitle : "");
        String audioArtist = audioClip.getArtist();
        metadata.put("audio_artist", audioArtist != null ? audioArtist : "");

        String audioPath = audioClip.getCustomAudioArtPath();
        if (audioPath != null) {
            String str = StringUtils2.isBlank(audioPath) ? null : audioPath;
            if (str != null) {
                metadata.put("custom_audio_art_path", str);
            } else {
                metadata.remove("custom_audio_art_path");
            }
        } else {
            metadata.remove("custom_audio_art_path");
        }
        String originalAudioFilePath = audioClip.getOriginalAudioFilePath();
        if (originalAudioFilePath != null) {
            String str = StringUtils2.isBlank(originalAudioFilePath) ? null : originalAudioFilePath;
            if (str != null) {
                metadata.put("original_audio_path", str);
            }
        }

        String pathStr = (String) metadata.get("original_audio_path");
        queueAudioPath(pathStr);
    }
}
