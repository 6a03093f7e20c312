/*
 * Runs a bottom sheet for picking a visual style for one song card in the status editor; the card
 * is identified by a view id passed in the arguments. On first open it records the card's
 * composite as a snapshot. It then builds static and animated style thumbnails and an artwork
 * request, loads a remote catalogue when enabled, and feeds a Compose UI through a shared sheet
 * state. Confirming keeps the session's current card, after reverting any locked premium style or
 * gated font. Dismissing without confirming restores the snapshot. Open, apply and close events go
 * to Firebase Analytics, and the snapshot, counters and flags are written to and read back from
 * saved instance state.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SongCardSheet extends BaseBottomSheetFragment {
    /**
     * Id of the card being styled. It is set from the arguments in onCreate, and each method below
     * reports an uninitialized error if it is still null.
     */
    public UUID viewId;
    /**
     * Launcher for the image picker contract, registered in onCreate with a callback on this
     * sheet.
     */
    public ResultLauncher activityLauncher;
    /**
     * Lazily created SongCardState shared with the Compose content. It holds the snapshot,
     * accepted composite, counters, flags and preview jobs that the methods below read and write.
     */
    public final LazyValue viewModelLazy = StateFactory.lazyOf(new EditorViewModelProvider(this, 0));

    /**
     * Runs after the card changes. While the sheet is attached, it records the session's current
     * composite as accepted unless the newly selected style is locked, then redraws. Example:
     * picking an unlocked style updates accepted. Picking a locked premium style next leaves
     * accepted at the unlocked one, which applyStyle later falls back to.
     */
    public static final void refreshAfterChange(SongCardSheet sheet) {
        // A detached sheet can't reach its activity, so it returns before touching the session.
        if (!sheet.isAdded()) {
            return;
        }
        if (!sheet.isSelectedStyleLocked()) {
            SongCardState sheetState = sheet.getSheetState();
            EditSessionManager editor = sheet.getEditorViewModel();
            UUID uuid = sheet.viewId;
            if (uuid == null) {
                Checks.throwUninitialized("viewId");
                throw null;
            }
            sheetState.accepted = editor.getSnapshot(uuid);
        }
        sheet.pushSheetUi();
    }

    /**
     * Requires the host to be EditStatusActivity, because any other activity makes the casts fail.
     * bindActions dismisses the sheet first when the host is not an EditStatusHost.
     */
    public final EditSessionManager getEditorViewModel() {
        return ((EditStatusActivity) (EditStatusHost) requireActivity()).sessionManager;
    }

    /**
     * Style catalogue owned by the same session manager. It is used to look up SongCards by id and
     * to list merged styles.
     */
    public final StyleRepository getStyleRepository() {
        return ((EditStatusActivity) (EditStatusHost) requireActivity()).sessionManager.styleFactory;
    }

    public final SongCardState getSheetState() {
        return (SongCardState) viewModelLazy.getValue();
    }

    /**
     * A style is locked only when all four conditions hold: its id is not "classic", it is absent
     * from the repository's visible style ids, it is premium, and the gate is not unlocked.
     * Example: a premium card whose id is not in the visible set is locked while the gate is
     * closed. The same card is unlocked once its id is in the set or the gate opens.
     */
    public final boolean isStyleLocked(SongCard card) {
        EditStatusHost host = (EditStatusHost) requireActivity();
        boolean isPro = EditStatusActivity.isGateUnlocked();
        HashSet ownedIds = getStyleRepository().getVisibleStyleIds();
        String styleId = card.id;
        return !styleId.equals("classic") && !ownedIds.contains(styleId) && card.premium && !isPro;
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        Checks.checkParam("inflater", inflater);
        ComposeHostView composeView = new ComposeHostView(requireContext());
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        SheetContent content = new SheetContent(this, 0);
        // 484323646 is the composable group key
        composeView.setContent(new ComposableContent(484323646, content, true));
        return composeView;
    }

    @Override
    public final String getTitle() {
        String string = getString(R.string.song_card_sheet_title);
        Checks.checkResult("getString(...)", string);
        return string;
    }

    @Override
    public final void bindContent(View view) {
        // The confirm button comes from the base sheet layout. When it is present, its clicks are
        // routed to this sheet through ClickDispatcher.
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.confirmButton);
        if (imageButton != null) {
            imageButton.setOnClickListener(new ClickDispatcher(24, this));
        }
    }

    @Override
    public final void bindActions(View view) {
        Activity host = getActivity();
        // Without the editing activity there is no session to style, so the sheet closes itself.
        if (!(host instanceof EditStatusHost)) {
            dismiss();
            return;
        }
        if (!getSheetState().initialized) {
            // The flag is set before the snapshot is read, so a repeated call on the same state
            // doesn't re-snapshot a card that has already been edited.
            getSheetState().initialized = true;
            SongCardState sheetState = getSheetState();
            EditSessionManager editor = getEditorViewModel();
            UUID uuid = viewId;
            if (uuid == null) {
                Checks.throwUninitialized("viewId");
                throw null;
            }
            // The snapshot is the composite before any sheet edit. onDismiss restores it, and
            // applyStyle compares against it.
            sheetState.snapshot = editor.getSnapshot(uuid);
            getSheetState().accepted = getSheetState().snapshot;
            // A missing source argument is logged as "unknown".
            String string = requireArguments().getString("song_card_source");
            if (string == null) {
                string = "unknown";
            }
            Set tags = Analytics.TAGS;
            Context context = requireContext();
            // Exceptions from analytics are handed to the crash reporter and swallowed so they
            // don't stop the sheet opening. A failure while reporting is dropped too.
            try {
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                params.putString("source", string);
                firebase.logEvent("song_card_sheet_opened", params);
            } catch (Exception e) {
                try {
                    CrashReporter.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
            CompositeDTO snapshot = getSheetState().snapshot;
            // Mirrors the open event into the app's own log, with the snapshot's style id or null.
            Analytics.log("sheet open source=" + string + " style=" + (snapshot != null ? snapshot.getStyleId() : null));
        }
        pushSheetUi();
        buildPreviewItems();
        buildLockedPreviewItems();
        float sizeDp = 44;
        // Converts 44dp to pixels for the artwork request, since TypedValue unit 1 is
        // density-independent pixels. At density 3.0 this gives 132px.
        int sizePx = (int) TypedValue.applyDimension(1, sizeDp, getResources().getDisplayMetrics());
        EditSessionManager editor2 = getEditorViewModel();
        UUID uuid2 = viewId;
        if (uuid2 == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        editor2.getClass();
        ArtworkLoader mediaCache = editor2.callback;
        ActionRequest createGraphicRequest = null;
        // The artwork request is built only when the session has an artwork loader, a main editor
        // model and a card with this id. Otherwise nothing is launched.
        if (mediaCache != null) {
            PhotoEditor mainViewModel = (PhotoEditor) editor2.modelProvider.get();
            if (mainViewModel != null) {
                PhotoEditorDTO photoEditorDTO = mainViewModel.model;
                ImageDTO localCardDTO = photoEditorDTO != null ? photoEditorDTO.findImageDTO(uuid2) : null;
                if (localCardDTO != null) {
                    // The request works on a new ImageDTO carrying this id, a new HashMap of the
                    // metadata (empty when none) and the composite passed through
                    // ItemFactory.copy.
                    ImageDTO imageDto2 = new ImageDTO();
                    imageDto2.setUuid(uuid2);
                    Map<String, String> metadata = localCardDTO.getMetadata();
                    imageDto2.setMetadata(new HashMap<>(metadata != null ? metadata : AppUtils2.EMPTY));
                    imageDto2.setComposite(ItemFactory.copy(localCardDTO.getComposite()));
                    createGraphicRequest = new ActionRequest(mediaCache, imageDto2, sizePx);
                }
            }
        }
        ActionRequest actionRequest = createGraphicRequest;
        if (actionRequest != null) {
            SongCardState sheetState2 = getSheetState();
            EditorViewModelProvider updateStatus = new EditorViewModelProvider(this, 1);
            sheetState2.getClass();
            // Runs the request in the sheet state's coroutine scope. EditorViewModelProvider with
            // index 1 is the callback handed to the task.
            CoroutineLauncher.launch(FlowHelpers.scopeOf(sheetState2), null, null, new TaskCoroutine(sheetState2, updateStatus, actionRequest, null, 8), 3);
        }
        // Catalogue loading stays off unless the remote config flag is true.
        if (MyApplication.getRemoteConfigBoolean("song_cards_catalogue_enabled", false)) {
            Context applicationContext = requireContext().getApplicationContext();
            Checks.checkResult("getApplicationContext(...)", applicationContext);
            SongCardCatalogLoader songCardCatalogLoader = new SongCardCatalogLoader(applicationContext);
            CatalogCallback callback = new CatalogCallback(this, 0);
            List list = SongCardCatalogLoader.cachedCards;
            // the loaded catalogue is reused for up to six hours
            if (list != null && SystemClock.elapsedRealtime() - SongCardCatalogLoader.lastLoadedAt < 21600000L) {
                // The age check uses elapsedRealtime, so wall-clock changes don't affect it. A
                // cached list within the window is delivered straight to the callback. Otherwise
                // the loader and the same callback go to AppHelper.runAsync under the name
                // "songCards".
                callback.deliver(list);
            } else {
                AppHelper.runAsync("songCards", new EditorState2(songCardCatalogLoader, 21, callback));
            }
        }
    }

    /**
     * Confirms the sheet with the given outcome, or with "applied" or "unchanged" when outcome is
     * null. It reverts a locked selected style to the accepted composite and, without the unlocked
     * gate, reverts a changed title font. It then marks the sheet confirmed. If the result differs
     * from the snapshot, it marks the activity dirty and logs an applied event. Finally it logs
     * the close and dismisses.
     */
    public final void applyStyle(String outcome) {
        getSheetState().cancelPending();
        // A locked premium style can be previewed but not kept. Restoring accepted puts back the
        // last composite whose style was not locked.
        if (isSelectedStyleLocked()) {
            CompositeDTO accepted2 = getSheetState().accepted;
            if (accepted2 != null) {
                EditSessionManager editor = getEditorViewModel();
                UUID uuid = viewId;
                if (uuid == null) {
                    Checks.throwUninitialized("viewId");
                    throw null;
                }
                editor.restoreSnapshot(uuid, accepted2);
            }
        }
        EditSessionManager editor2 = getEditorViewModel();
        UUID uuid2 = viewId;
        if (uuid2 == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        String currentFont = editor2.getFontName(uuid2);
        EditStatusHost host = (EditStatusHost) requireActivity();
        // Fonts are gated too. Without the unlocked gate, any title font other than the snapshot's
        // is set back to the snapshot's font, which may be null.
        if (!EditStatusActivity.isGateUnlocked() && currentFont != null) {
            CompositeDTO snapshot = getSheetState().snapshot;
            if (!currentFont.equals(snapshot != null ? snapshot.getTitleFont() : null)) {
                EditSessionManager editor3 = getEditorViewModel();
                UUID uuid3 = viewId;
                if (uuid3 == null) {
                    Checks.throwUninitialized("viewId");
                    throw null;
                }
                CompositeDTO snapshot2 = getSheetState().snapshot;
                editor3.changeFont(uuid3, snapshot2 != null ? snapshot2.getTitleFont() : null);
            }
        }
        SongCardState sheetState = getSheetState();
        boolean applied = true;
        // Set before dismiss so onDismiss treats this close as confirmed and doesn't restore the
        // snapshot.
        sheetState.confirmed = true;
        boolean styleChanged = false;
        EditSessionManager editor4 = getEditorViewModel();
        UUID uuid4 = viewId;
        if (uuid4 == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        CompositeDTO current = editor4.getSnapshot(uuid4);
        if (current != null) {
            CompositeDTO snapshot3 = getSheetState().snapshot;
            // Compares fingerprints of the current composite and the snapshot when a snapshot
            // exists. With no snapshot, equals(null) is false under Java's equals contract, so any
            // current composite counts as changed.
            styleChanged = snapshot3 == null ? !current.equals(snapshot3) : !PermissionCompat.fingerprint(current).equals(PermissionCompat.fingerprint(snapshot3));
        }
        if (styleChanged) {
            EditStatusHost host2 = (EditStatusHost) requireActivity();
            ((EditStatusActivity) host2).markDirty(true);
            StyleRepository styleRepository = getStyleRepository();
            Checks.checkNotNull(current);
            // A style id the repository doesn't know leaves card null, and the event then reports
            // it as not premium.
            SongCard card = styleRepository.findStyleById(current.getStyleId());
            Set tags = Analytics.TAGS;
            Context context = requireContext();
            String currentStyleId = current.getStyleId();
            String styleId = currentStyleId == null ? "unknown" : currentStyleId;
            boolean premium = card != null && card.premium;
            String colorSource = current.getColorSource();
            // via pairs a style id with how that style was chosen. It is used only when its style
            // id matches the applied style; otherwise the source is reported as "sheet".
            Mapper2 via = getSheetState().via;
            String viaSource = "sheet";
            if (via != null) {
                if (!Checks.areEqual(via.x, current.getStyleId())) {
                    via = null;
                }
                if (via != null) {
                    String viaValue = (String) via.y;
                    viaSource = viaValue == null ? "sheet" : viaValue;
                }
            }
            boolean hasPhoto = PermissionCompat.hasPhoto(current);
            boolean isEmpty = PermissionCompat.textValues(current).isEmpty();
            String appliedStyleId = current.getStyleId();
            CompositeDTO snapshot4 = getSheetState().snapshot;
            // style_changed compares only style ids. A font or colour edit on the same style is
            // therefore logged with style_changed 0, even though styleChanged above was true.
            boolean sameStyle = Checks.areEqual(appliedStyleId, snapshot4 != null ? snapshot4.getStyleId() : null);
            EditSessionManager editor5 = getEditorViewModel();
            UUID uuid5 = viewId;
            if (uuid5 == null) {
                Checks.throwUninitialized("viewId");
                throw null;
            }
            editor5.getClass();
            boolean hasMotion = false;
            PhotoEditor mainViewModel = (PhotoEditor) editor5.modelProvider.get();
            if (mainViewModel != null) {
                ImageDTO cardDTO = mainViewModel.model.findImageDTO(uuid5);
                CompositeDTO composite = cardDTO != null ? cardDTO.getComposite() : null;
                if (composite != null) {
                    // has_motion needs both the editor's motion setting and an animated layer in
                    // the card's current composite.
                    hasMotion = mainViewModel.imageLoader != null && mainViewModel.imageLoader.motionEnabled && LayerRasterizer.hasAnimatedLayer(composite);
                }
            }
            String titleFont = current.getTitleFont();
            try {
                FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(context);
                Bundle params = new Bundle();
                params.putString("style_id", styleId);
                params.putString("title_font", titleFont == null ? "default" : titleFont);
                params.putLong("has_motion", hasMotion ? 1L : 0L);
                params.putLong("style_changed", !sameStyle ? 1L : 0L);
                params.putLong("is_premium", premium ? 1L : 0L);
                if (colorSource != null) {
                    params.putString("color_source", colorSource);
                }
                params.putString("via", viaSource);
                params.putLong("has_photo", hasPhoto ? 1L : 0L);
                params.putLong("has_text", !isEmpty ? 1L : 0L);
                firebase.logEvent("song_card_style_applied", params);
            } catch (Exception e) {
                try {
                    CrashReporter.getInstance().recordException(e);
                } catch (Exception ignored) {
                }
            }
        } else {
            applied = false;
        }
        // A caller-supplied outcome wins. Otherwise the outcome reflects whether the composite
        // differs from the snapshot.
        if (outcome == null) {
            outcome = applied ? "applied" : "unchanged";
        }
        // Uses the composite read after all the reverts, so the close event reports the style that
        // was actually kept.
        String styleIdNullable = current != null ? current.getStyleId() : null;
        logSheetClosed(outcome, styleIdNullable);
        dismiss();
    }

    /** Whether the card is the style that the song card has now. */
    public final boolean isStyleSelected(SongCard card) {
        UUID uuid = viewId;
        if (uuid == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        return Checks.areEqual(card.id, getEditorViewModel().getStyleName(uuid));
    }

    /**
     * Looks up the currently applied style by name. A style missing from the repository counts as
     * not locked.
     */
    public final boolean isSelectedStyleLocked() {
        StyleRepository styleRepository = getStyleRepository();
        EditSessionManager editor = getEditorViewModel();
        UUID uuid = viewId;
        if (uuid == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        SongCard card = styleRepository.findStyleById(editor.getStyleName(uuid));
        if (card != null) {
            return isStyleLocked(card);
        }
        return false;
    }

    /**
     * Builds a static thumbnail renderer at 84dp for every merged style, each drawing the current
     * card in that style, and pairs it with the style id. A style is skipped when the session
     * lacks an artwork loader, an editor model or the card. The previous preview job is cancelled
     * before a new one is launched with the list, so an older build can't overwrite newer
     * previews.
     */
    public final void buildPreviewItems() {
        float sizeDp = 84;
        int sizePx = (int) TypedValue.applyDimension(1, sizeDp, getResources().getDisplayMetrics());
        Iterable<SongCard> styles = getStyleRepository().getMergedStyles();
        ArrayList arrayList = new ArrayList();
        for (SongCard card : styles) {
            EditSessionManager editor = getEditorViewModel();
            UUID uuid = viewId;
            if (uuid == null) {
                Checks.throwUninitialized("viewId");
                throw null;
            }
            editor.getClass();
            Checks.checkParam("style", card);
            Mapper2 pair = null;
            ThumbnailRenderer bitmapWorker = null;
            ArtworkLoader mediaCache = editor.callback;
            if (mediaCache != null) {
                PhotoEditor mainViewModel = (PhotoEditor) editor.modelProvider.get();
                if (mainViewModel != null) {
                    PhotoEditorDTO photoEditorDTO = mainViewModel.model;
                    ImageDTO localCardDTO = photoEditorDTO != null ? photoEditorDTO.findImageDTO(uuid) : null;
                    if (localCardDTO != null) {
                        // Each preview gets its own ImageDTO with the card's id, a new metadata
                        // map and the style's composite rather than the card's own.
                        ImageDTO imageDto = new ImageDTO();
                        imageDto.setUuid(uuid);
                        Map<String, String> metadata = localCardDTO.getMetadata();
                        imageDto.setMetadata(new HashMap<>(metadata != null ? metadata : AppUtils2.EMPTY));
                        imageDto.setComposite(editor.styleFactory.toCardStyle(card));
                        CompositeDTO source = localCardDTO.getComposite();
                        if (source != null) {
                            CompositeDTO target = imageDto.getComposite();
                            Checks.checkResult("getComposite(...)", target);
                            // Transfers attributes from the card's current composite (source) onto
                            // the style's composite (target).
                            EditSessionManager.copySnapshotAttributes(source, target);
                        }
                        AudioClip audio = (AudioClip) editor.fallbackProvider.get();
                        // The cover URI comes from the fallback audio clip when one exists, and
                        // otherwise from the card's metadata.
                        String coverUri = audio != null ? AppUtils.coverUriOf(audio) : AppUtils.resolveCoverUri(localCardDTO.getMetadata(), null, new ActionDispatcher(1, AppUtils.DEFAULT, AppUtils.class, "coverUri", "coverUri(Ljava/lang/String;)Ljava/lang/String;", 0, 11));
                        // Cover loading is queued to the shared PreviewCoverTarget while the
                        // renderer is built.
                        CoverRequests.enqueue(CoverRequests.build(imageDto, coverUri), PreviewCoverTarget.INSTANCE);
                        CompositeDTO composite = imageDto.getComposite();
                        if (composite != null) {
                            // Maps "text|fontName" to the resolved font for each child that has
                            // text, so the renderer can look fonts up by exact text and name.
                            // Children without text are skipped. Example: a child showing "Hello"
                            // in font "Lato" is stored under "Hello|Lato".
                            HashMap typefaceMap = new HashMap();
                            List<CompositeChildDTO> children = composite.getChildren();
                            if (children == null) {
                                children = AppUtils3.EMPTY;
                            }
                            for (CompositeChildDTO childDetails : children) {
                                if (childDetails != null) {
                                    FontSpec font = childDetails.getText();
                                    if (font == null) {
                                        continue;
                                    }
                                    String resolvedTitle = ViewUtils2.resolveText(composite, childDetails);
                                    FontFileResolver fontResolver = mediaCache.fontResolver;
                                    typefaceMap.put(StringUtils.concat(resolvedTitle, "|", font.getName()), fontResolver.resolve(resolvedTitle, font.getName()));
                                }
                            }
                            TypefaceResolver typefaces = new TypefaceResolver(typefaceMap, 2);
                            DefaultBitmapLoader thumbnailCache = mediaCache.thumbnailCache;
                            bitmapWorker = new ThumbnailRenderer(sizePx, composite, thumbnailCache, imageDto, typefaces, 1);
                        }
                    }
                }
            }
            ThumbnailRenderer renderer = bitmapWorker;
            if (renderer != null) {
                // Only styles that got a renderer are added, so the list may be empty; an empty
                // list is still launched.
                pair = new Mapper2(card.id, renderer);
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        SongCardState sheetState = getSheetState();
        sheetState.getClass();
        kotlinx.coroutines.Job displayJob = sheetState.previewJob;
        if (displayJob != null) {
            displayJob.cancel(null);
        }
        sheetState.previewJob = CoroutineLauncher.launch(FlowHelpers.scopeOf(sheetState), null, null, new AvatarUpdateCoroutine(arrayList, sheetState, null, 0), 3);
    }

    /**
     * Builds the animated counterpart of the previews. It runs only when the editor's motion
     * setting is on, and it includes only styles whose composite has an animated layer. It mirrors
     * buildPreviewItems but renders from a copy of the style composite, with different resolver
     * and renderer modes, and keeps its own job in lockedPreviewJob.
     */
    public final void buildLockedPreviewItems() {
        PhotoEditor editor = (PhotoEditor) getEditorViewModel().modelProvider.get();
        if (editor != null) {
            SkeletonHost surface = editor.imageLoader;
            if (surface != null && surface.motionEnabled) {
                float sizeDp = 84;
                int sizePx = (int) TypedValue.applyDimension(1, sizeDp, getResources().getDisplayMetrics());
                Iterable<SongCard> styles = getStyleRepository().getMergedStyles();
                ArrayList arrayList = new ArrayList();
                for (SongCard card : styles) {
                    EditSessionManager editor2 = getEditorViewModel();
                    UUID uuid = viewId;
                    if (uuid == null) {
                        Checks.throwUninitialized("viewId");
                        throw null;
                    }
                    editor2.getClass();
                    Mapper2 pair = null;
                    ThumbnailRenderer bitmapWorker = null;
                    java.util.function.Supplier state = editor2.modelProvider;
                    Checks.checkParam("style", card);
                    PhotoEditor currentEditor = (PhotoEditor) state.get();
                    boolean motionPreview = false;
                    if (currentEditor != null) {
                        SkeletonHost currentSurface = currentEditor.imageLoader;
                        // Checked per style, so static styles get no animated preview.
                        motionPreview = currentSurface != null && currentSurface.motionEnabled && LayerRasterizer.hasAnimatedLayer(card.composite);
                    }
                    if (motionPreview) {
                        ArtworkLoader mediaCache = editor2.callback;
                        if (mediaCache != null) {
                            PhotoEditor mainViewModel = (PhotoEditor) state.get();
                            if (mainViewModel != null) {
                                PhotoEditorDTO photoEditorDTO = mainViewModel.model;
                                ImageDTO localCardDTO = photoEditorDTO != null ? photoEditorDTO.findImageDTO(uuid) : null;
                                if (localCardDTO != null) {
                                    ImageDTO imageDto = new ImageDTO();
                                    imageDto.setUuid(uuid);
                                    Map<String, String> metadata = localCardDTO.getMetadata();
                                    imageDto.setMetadata(new HashMap<>(metadata != null ? metadata : AppUtils2.EMPTY));
                                    imageDto.setComposite(editor2.styleFactory.toCardStyle(card));
                                    CompositeDTO source = localCardDTO.getComposite();
                                    if (source != null) {
                                        CompositeDTO target = imageDto.getComposite();
                                        Checks.checkResult("getComposite(...)", target);
                                        EditSessionManager.copySnapshotAttributes(source, target);
                                    }
                                    AudioClip audio = (AudioClip) editor2.fallbackProvider.get();
                                    String coverUri = audio != null ? AppUtils.coverUriOf(audio) : AppUtils.resolveCoverUri(localCardDTO.getMetadata(), null, new ActionDispatcher(1, AppUtils.DEFAULT, AppUtils.class, "coverUri", "coverUri(Ljava/lang/String;)Ljava/lang/String;", 0, 12));
                                    CoverRequests.enqueue(CoverRequests.build(imageDto, coverUri), PreviewCoverTarget.INSTANCE);
                                    CompositeDTO composite = imageDto.getComposite();
                                    if (composite != null) {
                                        HashMap typefaceMap = new HashMap();
                                        List<CompositeChildDTO> children = composite.getChildren();
                                        if (children == null) {
                                            children = AppUtils3.EMPTY;
                                        }
                                        for (CompositeChildDTO childDetails : children) {
                                            if (childDetails != null) {
                                                FontSpec font = childDetails.getText();
                                                if (font == null) {
                                                    continue;
                                                }
                                                String resolvedTitle = ViewUtils2.resolveText(composite, childDetails);
                                                FontFileResolver fontResolver = mediaCache.fontResolver;
                                                typefaceMap.put(StringUtils.concat(resolvedTitle, "|", font.getName()), fontResolver.resolve(resolvedTitle, font.getName()));
                                            }
                                        }
                                        TypefaceResolver typefaces = new TypefaceResolver(typefaceMap, 1);
                                        DefaultBitmapLoader thumbnailCache = mediaCache.thumbnailCache;
                                        // The renderer gets a copy of the composite, while the
                                        // ImageDTO keeps the original.
                                        CompositeDTO copy = ItemFactory.copy(composite);
                                        Checks.checkNotNull(copy);
                                        bitmapWorker = new ThumbnailRenderer(sizePx, copy, thumbnailCache, imageDto, typefaces, 0);
                                    }
                                }
                            }
                        }
                    }
                    ThumbnailRenderer renderer = bitmapWorker;
                    if (renderer != null) {
                        pair = new Mapper2(card.id, renderer);
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                SongCardState sheetState = getSheetState();
                sheetState.getClass();
                // Tracked apart from previewJob so rebuilding one preview set doesn't cancel the
                // other.
                kotlinx.coroutines.Job displayJob = sheetState.lockedPreviewJob;
                if (displayJob != null) {
                    displayJob.cancel(null);
                }
                sheetState.lockedPreviewJob = CoroutineLauncher.launch(FlowHelpers.scopeOf(sheetState), null, null, new AvatarUpdateCoroutine(arrayList, sheetState, null, 1), 3);
            }
        }
    }

    /**
     * Logs the close event at most once per sheet state. closeLogged is saved with the instance
     * state, so a close logged before recreation isn't logged again.
     */
    public final void logSheetClosed(String outcome, String styleId) {
        SongCardState sheetState = getSheetState();
        if (sheetState.closeLogged) {
            return;
        }
        sheetState.closeLogged = true;
        Set tags = Analytics.TAGS;
        Context applicationContext = requireContext().getApplicationContext();
        Checks.checkResult("getApplicationContext(...)", applicationContext);
        int previews = getSheetState().previewCount;
        int lockedPreviews = getSheetState().lockedPreviewCount;
        int edits = getSheetState().editCount;
        boolean coverOffered = getSheetState().coverOffered;
        // Cap for locked previews. This value is kept when lockedPreviews is above 20.
        int cappedLockedPreviews = 20;
        try {
            FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(applicationContext);
            Bundle params = new Bundle();
            params.putString("outcome", outcome);
            if (styleId != null) {
                params.putString("style_id", styleId);
            }
            // counters are capped at 20
            params.putLong("previews", previews > 20 ? 20 : previews);
            if (lockedPreviews <= 20) {
                // Example: 35 locked previews are sent as 20, while 7 are sent as 7.
                cappedLockedPreviews = lockedPreviews;
            }
            params.putLong("locked_previews", cappedLockedPreviews);
            params.putLong("edits", edits > 20 ? 20 : edits);
            params.putLong("cover_offered", coverOffered ? 1L : 0L);
            firebase.logEvent("song_card_sheet_closed", params);
        } catch (Exception e) {
            try {
                CrashReporter.getInstance().recordException(e);
            } catch (Exception ignored) {
            }
        }
        // The plain log line carries the uncapped preview count.
        int previewCount = getSheetState().previewCount;
        Analytics.log("sheet closed " + outcome + " style=" + styleId + " previews=" + previewCount);
    }

    /**
     * Gathers what the sheet UI shows for the card's current state and passes it to the sheet
     * state's render. That includes the applied style, text values, photo presence, song title and
     * artist, the colour roles used by the children and any extracted colours. The cover offer
     * appears when the style is known and either the colour source is "album_art" or extracted
     * colours exist and some child uses the "surface" role.
     */
    public final void pushSheetUi() {
        EditSessionManager editor = getEditorViewModel();
        UUID uuid = viewId;
        if (uuid == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        CompositeDTO activeCard = editor.getSnapshot(uuid);
        // A null style id or an unknown style leaves card null, which suppresses the cover offer.
        SongCard card = getStyleRepository().findStyleById(activeCard != null ? activeCard.getStyleId() : null);
        EditSessionManager editor2 = getEditorViewModel();
        UUID uuid2 = viewId;
        if (uuid2 == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        editor2.getClass();
        PhotoEditor mainViewModel = (PhotoEditor) editor2.modelProvider.get();
        PhotoEditorDTO photoEditorDTO = mainViewModel != null ? mainViewModel.model : null;
        ImageDTO imageDto = photoEditorDTO != null ? photoEditorDTO.findImageDTO(uuid2) : null;
        CompositeDTO composite = imageDto != null ? imageDto.getComposite() : null;
        Map<String, String> map;
        if (composite != null) {
            map = PermissionCompat.textValues(composite);
        } else {
            map = AppUtils2.EMPTY;
        }
        boolean hasPhoto = activeCard != null && PermissionCompat.hasPhoto(activeCard);
        EditSessionManager editor3 = getEditorViewModel();
        UUID uuid3 = viewId;
        if (uuid3 == null) {
            Checks.throwUninitialized("viewId");
            throw null;
        }
        editor3.getClass();
        PhotoEditor mainViewModel2 = (PhotoEditor) editor3.modelProvider.get();
        PhotoEditorDTO photoEditorDTO2 = mainViewModel2 != null ? mainViewModel2.model : null;
        ImageDTO imageDto2 = photoEditorDTO2 != null ? photoEditorDTO2.findImageDTO(uuid3) : null;
        Map<String, String> metadata = imageDto2 != null ? imageDto2.getMetadata() : null;
        String title = metadata != null ? metadata.get("audio_title") : null;
        // Blank titles become null. The artist is normalised before the same blank check, so the
        // UI gets either real text or null.
        if (title == null || StringUtils2.isBlank(title)) {
            title = null;
        }
        String artist = StringUtils4.normalize(metadata != null ? metadata.get("audio_artist") : null);
        String artist2 = StringUtils2.isBlank(artist) ? null : artist;
        SongInfo songInfo = new SongInfo(title, artist2);
        List<CompositeChildDTO> children = activeCard != null ? activeCard.getChildren() : null;
        if (children == null) {
            children = AppUtils3.EMPTY;
        }
        ArrayList<String> colorRoles = new ArrayList<>();
        for (CompositeChildDTO child : children) {
            String colorRole = child != null ? child.getColorRole() : null;
            if (colorRole != null) {
                colorRoles.add(colorRole);
            }
        }
        // Duplicate colour roles collapse into a set.
        Set colorIds = CollectionUtils.toSet(colorRoles);
        Map selectedTextColors = getSheetState().extractedColors;
        boolean isAlbumStyle = Checks.areEqual(activeCard != null ? activeCard.getColorSource() : null, "album_art");
        boolean offer = card != null && (isAlbumStyle || (selectedTextColors != null && colorIds.contains("surface")));
        if (offer) {
            // Recorded so the close event can report that the cover was offered.
            getSheetState().coverOffered = true;
        }
        getSheetState().render(new SongStatusMapper(this, activeCard, card, map, songInfo, offer, colorIds, selectedTextColors, hasPhoto));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        UUID fromString = UUID.fromString(arguments.getString("song_card_view_id"));
        Checks.checkResult("fromString(...)", fromString);
        viewId = fromString;
        ImagePickerContract contract = new ImagePickerContract(0);
        this.activityLauncher = registerForResult(new CallbackAdapter2(26, this), contract);
        if (!getSheetState().initialized && savedInstanceState != null) {
            JsonCodec codec = StyleRepository.CODEC;
            String snapshotJson = savedInstanceState.getString("song_card_snapshot");
            if (snapshotJson != null) {
                getSheetState().snapshot = (CompositeDTO) codec.decode(CompositeDTO.class, snapshotJson);
            }
            String acceptedJson = savedInstanceState.getString("song_card_accepted");
            if (acceptedJson != null) {
                getSheetState().accepted = (CompositeDTO) codec.decode(CompositeDTO.class, acceptedJson);
            }
            // Counts as initialized only when a snapshot was decoded. Without one, bindActions
            // takes a fresh snapshot.
            getSheetState().initialized = getSheetState().snapshot != null;
            getSheetState().previewCount = savedInstanceState.getInt("song_card_previews");
            getSheetState().lockedPreviewCount = savedInstanceState.getInt("song_card_locked_previews");
            getSheetState().editCount = savedInstanceState.getInt("song_card_edits");
            getSheetState().closeLogged = savedInstanceState.getBoolean("song_card_close_logged");
            getSheetState().coverOffered = savedInstanceState.getBoolean("song_card_cover_offered");
            String viaStyle = savedInstanceState.getString("song_card_via_style");
            String via = savedInstanceState.getString("song_card_via");
            // via is restored only when both of its parts were saved.
            if (viaStyle != null && via != null) {
                getSheetState().via = new Mapper2(viaStyle, via);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Checks.checkParam("dialog", dialog);
        Activity host = getActivity();
        if (!getSheetState().confirmed && (host instanceof EditStatusHost) && !host.isChangingConfigurations() && !host.isFinishing() && !host.isDestroyed()) {
            getSheetState().cancelPending();
            CompositeDTO snapshot = getSheetState().snapshot;
            if (snapshot != null) {
                EditSessionManager editor = getEditorViewModel();
                UUID uuid = viewId;
                if (uuid == null) {
                    Checks.throwUninitialized("viewId");
                    throw null;
                }
                editor.restoreSnapshot(uuid, snapshot);
            }
            CompositeDTO snapshot2 = getSheetState().snapshot;
            logSheetClosed("cancelled", snapshot2 != null ? snapshot2.getStyleId() : null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JsonCodec codec = StyleRepository.CODEC;
        CompositeDTO compositeDto = getSheetState().snapshot;
        if (compositeDto != null) {
            outState.putString("song_card_snapshot", codec.encode(compositeDto));
        }
        CompositeDTO compositeDto2 = getSheetState().accepted;
        if (compositeDto2 != null) {
            outState.putString("song_card_accepted", codec.encode(compositeDto2));
        }
        outState.putInt("song_card_previews", getSheetState().previewCount);
        outState.putInt("song_card_locked_previews", getSheetState().lockedPreviewCount);
        outState.putInt("song_card_edits", getSheetState().editCount);
        outState.putBoolean("song_card_close_logged", getSheetState().closeLogged);
        outState.putBoolean("song_card_cover_offered", getSheetState().coverOffered);
        Mapper2 pair = getSheetState().via;
        if (pair != null) {
            outState.putString("song_card_via_style", (String) pair.x);
            outState.putString("song_card_via", (String) pair.y);
        }
    }

}
