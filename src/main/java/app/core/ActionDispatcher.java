/*
 * Bundles many one-argument callbacks into a single function-reference object: the kind value
 * given to the constructor picks a branch of invoke, which casts both the argument and the bound
 * receiver to the types that branch expects. The branches cover several jobs: handling a node's
 * press state, adding unique thumbnail sources, searching for focus, reporting errors, mapping
 * cursors, names and paths, and changing song-card style, color and font. The last branch turns
 * key events into typed text or editor commands. map goes through invoke, so a path mapper behaves
 * exactly like the selected branch. The song-card branches share the sheet's state counters,
 * snapshot and viewId, and they throw if viewId is unset when they reach it.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Implements both Invokable and PathMapper so that one instance can be handed to either kind of
 * consumer; all behavior lives in invoke.
 */
public final class ActionDispatcher extends FunctionReference implements Invokable, PathMapper {
    /**
     * Chooses the invoke branch: values 0 to 13 select a case, and any other value falls to the
     * key-event branch. It is filled from the constructor's kind argument, not from its arity
     * argument.
     */
    public final int $arity;

    /**
     * arity and flags go to the superclass together with owner, receiver, name and signature; kind
     * is stored separately and drives dispatch.
     */
    public ActionDispatcher(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, boundReceiver, name, signature);
        this.$arity = kind;
    }

    /** As a path mapper, the reference is applied to the path. */
    @Override
    public Object map(Object path) {
        // Because this delegates to invoke, the branch chosen by $arity also decides what a path
        // is mapped to.
        return invoke(path);
    }

    /**
     * Casts arg and the bound receiver to the types of the selected branch, so a $arity that does
     * not match the real argument type ends in a ClassCastException. Branches return KotlinUnit, a
     * Boolean or a mapped value.
     */
    @Override
    public final Object invoke(Object arg) {
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // Shared result slots: matched is used only by case 13, and editorAction and result by the
        // focus and key branches. result stays false unless a branch sets it.
        Object matched = null;
        EditorAction editorAction = null;
        boolean result = false;
        switch (this.$arity) {
            // Press-state change: true attaches the indication; false launches a PreviewLambda
            // coroutine for each stored press, then empties the map and re-initializes the node.
            case 0: {
                boolean active = ((Boolean) arg).booleanValue();
                ClickableNode clickableNode = (ClickableNode) this.receiver;
                LongKeyMap pressMap = clickableNode.activePresses;
                if (active) {
                    clickableNode.attachIndication();
                } else {
                    // Stored presses get coroutines only when an interaction source exists, but
                    // the map is cleared either way.
                    if (clickableNode.interactionSource != null) {
                        Object[] entries = pressMap.values;
                        long[] metadata = pressMap.metadata;
                        // lastGroup is the index of the final metadata word that is scanned; a
                        // metadata array shorter than two words skips the scan entirely.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int i = 0;
                            while (true) {
                                long group = metadata[i];
                                // scans the control bytes of each group for occupied slots
                                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // slots is 8 for every group before lastGroup and 7 for
                                    // lastGroup itself, since for i equal to lastGroup ~0 is -1
                                    // and -1>>>31 is 1. Example: metadata of length 3 gives
                                    // lastGroup 1, so group 0 checks 8 slots and group 1 checks 7.
                                    int slots = 8 - ((~(i - lastGroup)) >>> 31);
                                    // Each pass shifts group right by 8, so the next slot's
                                    // control byte moves into the low byte that is tested.
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A control byte below 128 marks a filled slot, whose
                                        // press sits at entries index i*8+slot; for example, group
                                        // 2, slot 3 reads entries[19].
                                        if ((255 & group) < 128) {
                                            CoroutineLauncher.launch(clickableNode.getCoroutineScope(), null, null, new PreviewLambda(clickableNode, (PressStart) entries[(i << 3) + slot], null, 0), 3);
                                        }
                                        group >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so finishing a
                                    // partial group ends the scan.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (i == lastGroup) {
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    pressMap.clear();
                    clickableNode.onInitialize();
                }
                return unit;
            }
            case 1: {
                ThumbnailSource thumbnailSource = (ThumbnailSource) arg;
                ItemList itemList = ((HostView) this.receiver).items;
                // The source is added only when indexOf finds no equal entry, so repeated calls
                // with the same source leave a single copy.
                if (itemList.indexOf(thumbnailSource) < 0) {
                    itemList.add(thumbnailSource);
                }
                return unit;
            }
            case 2: {
                int direction = ((FocusEvent) arg).direction;
                HostView hostView = (HostView) this.receiver;
                // Directions 7 and 8 are not searched and return false. Any other direction must
                // map through toFocusDirection, or an IllegalStateException is thrown.
                if (direction != 7 && direction != 8) {
                    Number focusDirection = Preconditions2.toFocusDirection(direction);
                    if (focusDirection == null) {
                        throw new IllegalStateException("Invalid focus direction");
                    }
                    int intValue = focusDirection.intValue();
                    Bounds selectedBounds = hostView.getSelectedBounds();
                    // When selected bounds exist they become the search origin rectangle;
                    // otherwise the search starts from the view that currently holds focus.
                    Rect rect = selectedBounds != null ? FlowUtils.toRect(selectedBounds) : null;
                    FocusFinder focusFinder = FocusFinder.getInstance();
                    View nextFocus = rect == null ? focusFinder.findNextFocus(hostView, hostView.findFocus(), intValue) : focusFinder.findNextFocusFromRect(hostView, rect, intValue);
                    // If no next view is found, result stays false; otherwise isFocusTarget
                    // decides, using the same direction and origin rectangle.
                    if (nextFocus != null) {
                        result = Preconditions2.isFocusTarget(nextFocus, intValue, rect);
                    }
                }
                return Boolean.valueOf(result);
            }
            case 3: {
                ((ErrorSink) this.receiver).report((Throwable) arg);
                return unit;
            }
            case 4: {
                // Cases 4 and 5 are identical: the cursor is null-checked under the parameter name
                // p0 and handed to the receiver's map.
                Cursor cursor = (Cursor) arg;
                Preconditions.checkParameterNotNull("p0", cursor);
                return ((CursorMapper) this.receiver).map(cursor);
            }
            case 5: {
                Cursor cursor = (Cursor) arg;
                Preconditions.checkParameterNotNull("p0", cursor);
                return ((CursorMapper) this.receiver).map(cursor);
            }
            // Style preview: an id that findStyleById cannot resolve does nothing. Otherwise the
            // style is applied, logged and counted, and is then either snapshotted or gated
            // depending on whether it is locked.
            case 6: {
                String styleId = (String) arg;
                Preconditions.checkParameterNotNull("p0", styleId);
                SongCardSheet songCardSheet = (SongCardSheet) this.receiver;
                SongCard style = songCardSheet.getStyleRepository().findStyleById(styleId);
                if (style != null) {
                    songCardSheet.getSheetState().markDirty();
                    boolean locked = songCardSheet.isStyleLocked(style);
                    EditSessionManager editorViewModel = songCardSheet.getEditorViewModel();
                    UUID viewId = songCardSheet.viewId;
                    // If viewId is unset, Preconditions.fail is called, and should it return,
                    // throw null raises a NullPointerException; the same guard recurs before every
                    // viewId use below.
                    if (viewId == null) {
                        Preconditions.fail("viewId");
                        throw null;
                    }
                    // The TaskRunner4 wraps a reference to the sheet's onRestyleColored method and
                    // is passed to changeStyle as its callback.
                    editorViewModel.changeStyle(viewId, style, new TaskRunner4(0, songCardSheet, SongCardSheet.class, "onRestyleColored", "onRestyleColored()V", 0, 15));
                    Set trackedEvents = Analytics.TAGS;
                    Context context = songCardSheet.requireContext();
                    // Analytics failures are caught and passed to the crash reporter, and a
                    // failure of the reporter itself is ignored, so logging cannot abort the
                    // preview.
                    try {
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("style_id", styleId);
                        // locked is logged as a long: 1 for a locked style, 0 otherwise.
                        bundle.putLong("locked", locked ? 1L : 0L);
                        analytics.logEvent("song_card_style_previewed", bundle);
                    } catch (Exception e) {
                        try {
                            CrashReporter.getInstance().recordException(e);
                        } catch (Exception ignored) {
                        }
                    }
                    SongCardState sheetState = songCardSheet.getSheetState();
                    // previewCount counts every preview, while lockedPreviewCount counts only
                    // previews of locked styles, so previewing a locked style raises both by one.
                    sheetState.previewCount++;
                    if (locked) {
                        songCardSheet.getSheetState().lockedPreviewCount++;
                    }
                    songCardSheet.pushSheetUi();
                    // For an unlocked style, a fresh snapshot of the view becomes the state's
                    // snapshot. A locked style instead opens the gate with the style id, a
                    // MultiTaskAction built from the application context and style, and a
                    // SongCardCallback built with 0.
                    if (!locked) {
                        SongCardState state = songCardSheet.getSheetState();
                        EditSessionManager sessionManager = songCardSheet.getEditorViewModel();
                        UUID snapshotViewId = songCardSheet.viewId;
                        if (snapshotViewId == null) {
                            Preconditions.fail("viewId");
                            throw null;
                        }
                        state.snapshot = sessionManager.getSnapshot(snapshotViewId);
                    } else {
                        Context applicationContext = songCardSheet.requireContext().getApplicationContext();
                        ActivityHost activityHost = (ActivityHost) songCardSheet.requireActivity();
                        MultiTaskAction multiTaskAction = new MultiTaskAction(applicationContext, songCardSheet, styleId, style, 3);
                        EditStatusActivity editStatusActivity = (EditStatusActivity) activityHost;
                        editStatusActivity.showGate("editor_song_card_style", editStatusActivity.getString(R.string.gate_audio_art_title), editStatusActivity.getString(R.string.song_card_gate_sub), styleId, multiTaskAction, new SongCardCallback(songCardSheet, 0));
                    }
                }
                return unit;
            }
            // Color toggle: counts an edit, then either asks the editor to rebuild the edit (true)
            // or resets the composite to the style's own colors (false). In both cases it then
            // publishes the new flag in the sheet state.
            case 7: {
                boolean colored = ((Boolean) arg).booleanValue();
                SongCardSheet songCardSheet = (SongCardSheet) this.receiver;
                songCardSheet.getSheetState().editCount++;
                if (colored) {
                    EditSessionManager editorViewModel = songCardSheet.getEditorViewModel();
                    UUID viewId = songCardSheet.viewId;
                    if (viewId == null) {
                        Preconditions.fail("viewId");
                        throw null;
                    }
                    SongCardCallback callback = new SongCardCallback(songCardSheet, 1);
                    editorViewModel.rebuildEdit(viewId, false, new CallbackAdapter(callback, 3, (byte) 0));
                } else {
                    EditSessionManager editorViewModel = songCardSheet.getEditorViewModel();
                    UUID viewId = songCardSheet.viewId;
                    if (viewId == null) {
                        Preconditions.fail("viewId");
                        throw null;
                    }
                    // Every lookup in this chain may come back null, which silently skips the
                    // color reset; the snapshot and the state update below still run.
                    PhotoEditor photoEditor = (PhotoEditor) editorViewModel.modelProvider.get();
                    if (photoEditor != null) {
                        ImageDTO image = photoEditor.model.findImageDTO(viewId);
                        if (image != null) {
                            CompositeDTO cardStyle = image.getComposite();
                            if (cardStyle != null) {
                                SongCard style = editorViewModel.styleFactory.findStyleById(cardStyle.getStyleId());
                                if (style != null) {
                                    // restores the style's own properties, dropping the color override
                                    editorViewModel.clearColorOverride(viewId);
                                    // A new HashMap is passed, so the composite gets its own map
                                    // rather than the style's properties map itself.
                                    cardStyle.setColors(new HashMap<>(style.properties));
                                    cardStyle.setColorSource("style");
                                    photoEditor.setComposite(viewId, cardStyle);
                                }
                            }
                        }
                    }
                    // A snapshot is taken only while the selected style is unlocked; the colored
                    // path takes none here.
                    if (!songCardSheet.isSelectedStyleLocked()) {
                        SongCardState sheetState = songCardSheet.getSheetState();
                        EditSessionManager sessionManager = songCardSheet.getEditorViewModel();
                        UUID snapshotViewId = songCardSheet.viewId;
                        if (snapshotViewId == null) {
                            Preconditions.fail("viewId");
                            throw null;
                        }
                        sheetState.snapshot = sessionManager.getSnapshot(snapshotViewId);
                    }
                }
                MutableStateFlow stateFlow = songCardSheet.getSheetState().state;
                // Lock-free update: read the current state, build a copy that passes colored, and
                // retry until compareAndSet succeeds because no other writer changed the value in
                // between.
                while (true) {
                    Object value = stateFlow.getValue();
                    SongCardState sheetUiState = (SongCardState) value;
                    Preconditions.checkParameterNotNull("it", sheetUiState);
                    if (stateFlow.compareAndSet(value, SongCardState.copy(sheetUiState, null, null, null, null, null, false, colored, null, null, null, false, false, null, null, null, null, false, 131007))) {
                        return unit;
                    }
                }
            }
            // Font change: fontId may be null. The font is applied and both preview lists are
            // rebuilt before any gate check, so the change is made even when a gate then opens.
            case 8: {
                String fontId = (String) arg;
                SongCardSheet songCardSheet = (SongCardSheet) this.receiver;
                songCardSheet.getSheetState().markDirty();
                songCardSheet.getSheetState().editCount++;
                EditSessionManager editorViewModel = songCardSheet.getEditorViewModel();
                UUID viewId = songCardSheet.viewId;
                if (viewId == null) {
                    Preconditions.fail("viewId");
                    throw null;
                }
                editorViewModel.changeFont(viewId, fontId);
                songCardSheet.pushSheetUi();
                songCardSheet.buildPreviewItems();
                songCardSheet.buildLockedPreviewItems();
                // A non-null font whose gate is not unlocked opens the gate and returns early,
                // skipping the snapshot. A null fontId goes straight to the snapshot step.
                if (fontId != null) {
                    ActivityHost host = (ActivityHost) songCardSheet.requireActivity();
                    if (!EditStatusActivity.isGateUnlocked()) {
                        Context applicationContext = songCardSheet.requireContext().getApplicationContext();
                        ActivityHost activityHost = (ActivityHost) songCardSheet.requireActivity();
                        TreatmentCopyTask treatmentCopyTask = new TreatmentCopyTask(applicationContext, songCardSheet, fontId);
                        EditStatusActivity editStatusActivity = (EditStatusActivity) activityHost;
                        editStatusActivity.showGate("editor_song_card_font", editStatusActivity.getString(R.string.gate_audio_art_title), editStatusActivity.getString(R.string.song_card_gate_sub), fontId, treatmentCopyTask, new SongCardCallback(songCardSheet, 1));
                        return unit;
                    }
                }
                // Snapshots only while the selected style is unlocked, matching the color branch.
                if (!songCardSheet.isSelectedStyleLocked()) {
                    SongCardState sheetState = songCardSheet.getSheetState();
                    EditSessionManager sessionManager = songCardSheet.getEditorViewModel();
                    UUID snapshotViewId = songCardSheet.viewId;
                    if (snapshotViewId == null) {
                        Preconditions.fail("viewId");
                        throw null;
                    }
                    sheetState.snapshot = sessionManager.getSnapshot(snapshotViewId);
                }
                return unit;
            }
            case 9: {
                String name = (String) arg;
                Preconditions.checkParameterNotNull("p0", name);
                ((FontTier) this.receiver).getClass();
                // The result comes from the static FontTier.fromName; the receiver is only touched
                // by getClass, which throws a NullPointerException if it is null.
                return FontTier.fromName(name);
            }
            case 10: {
                String path = (String) arg;
                Preconditions.checkParameterNotNull("p0", path);
                ((EditSessionManager) this.receiver).getClass();
                // The receiver is only null-checked through getClass; the path itself is converted
                // by AppUtils.toImageUri.
                return AppUtils.toImageUri(path);
            }
            case 11: {
                String path = (String) arg;
                Preconditions.checkParameterNotNull("p0", path);
                // Same conversion as case 10 but with no receiver check; case 12 is identical.
                return AppUtils.toImageUri(path);
            }
            case 12: {
                String path = (String) arg;
                Preconditions.checkParameterNotNull("p0", path);
                return AppUtils.toImageUri(path);
            }
            // Name lookup with a custom-style filter: a name that fromName cannot resolve returns
            // null, and an empty name or "default" returns the resolved value. Any other name
            // returns it only if customStyles holds its lower-case form.
            case 13: {
                String styleName = (String) arg;
                Preconditions.checkParameterNotNull("p0", styleName);
                StyleRepository styleRepository = (StyleRepository) this.receiver;
                styleRepository.getClass();
                FontTier fontTier = StyleRepository.DEFAULT_CONVERTER;
                FontKind fontKind = FontTier.fromName(styleName);
                if (fontKind != null) {
                    if (styleName.length() != 0 && !styleName.equals("default")) {
                        Set set = (Set) styleRepository.customStyles.getValue();
                        // Locale.ROOT keeps the lower-casing the same under every device locale;
                        // for example, "Neon" is checked as "neon".
                        String lowerCase = styleName.toLowerCase(Locale.ROOT);
                        Preconditions.checkExpressionNotNull("toLowerCase(...)", lowerCase);
                        if (!set.contains(lowerCase)) {
                            fontKind = null;
                        }
                    }
                    matched = fontKind;
                }
                return matched;
            }
            // Key handling: a printable key-down becomes typed text; otherwise, if getKeyAction
            // reports 2, the key is matched against editor commands. Returns true only when text
            // is dispatched, or when a command runs and its flag is still set afterwards.
            default: {
                KeyEvent keyEvent = ((KeyInput) arg).event;
                KeyHandler keyHandler = (KeyHandler) this.receiver;
                TextState textState = keyHandler.state;
                boolean editable = keyHandler.editable;
                TextInput typed;
                // Action 0 is KeyEvent.ACTION_DOWN. Control characters, including the 0 that
                // getUnicodeChar returns for keys with no character, are left for the command
                // path.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner deadKey = keyHandler.deadKey;
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // the high bit marks a dead key that combines with the next character
                    if ((0x80000000 & unicodeChar) != 0) {
                        // The accent is stored without its flag bit and this event produces no
                        // text, so the key goes on to command matching.
                        deadKey.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        // The next character always consumes a pending accent. getDeadChar returns
                        // 0 when the pair has no combined form, and then the plain character is
                        // used instead.
                        Integer pending = deadKey.pendingDeadChar;
                        if (pending != null) {
                            deadKey.pendingDeadChar = null;
                            int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                            codePoint = deadChar;
                            if (deadChar == 0) {
                                codePoint = null;
                            }
                            if (codePoint == null) {
                                codePoint = unicodeChar;
                            }
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a supplementary code point as two chars, so the
                        // text can be longer than one char.
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        typed = new TextInput(1, text);
                    } else {
                        typed = null;
                    }
                } else {
                    typed = null;
                }
                // Typed text takes priority over commands: when the handler is not editable, the
                // key is neither inserted nor matched, and false is returned.
                if (typed != null) {
                    if (editable) {
                        keyHandler.dispatch(Std_Base.listOf(typed));
                        textState.composing = null;
                        result = true;
                    }
                } else if (KeyEvents.getKeyAction(keyEvent) == 2) {
                    // Lookup runs in tiers, and the first tier that sets editorAction wins. The
                    // order is Alt line motions, then the Ctrl, Shift and Alt word, paragraph and
                    // deletion bindings, then clipboard, undo and unmodified motion keys.
                    KeyMap keyMap = keyHandler.keyMap;
                    keyMap.getClass();
                    // Shift+Alt is tested before plain Alt; otherwise the selecting variants could
                    // never be reached.
                    if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
                        long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                        if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                            editorAction = EditorAction.SELECT_LINE_LEFT;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                            editorAction = EditorAction.SELECT_LINE_RIGHT;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                            editorAction = EditorAction.SELECT_HOME;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                            editorAction = EditorAction.SELECT_END;
                        }
                    } else if (keyEvent.isAltPressed()) {
                        long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                        if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                            editorAction = EditorAction.LINE_LEFT;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                            editorAction = EditorAction.LINE_RIGHT;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                            editorAction = EditorAction.HOME;
                        } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                            editorAction = EditorAction.END;
                        }
                    }
                    // Example: Ctrl+Backspace resolves here to DELETE_PREV_WORD and never reaches
                    // plain Backspace's DELETE_PREV_CHAR in the last tier.
                    if (editorAction == null) {
                        KeyMapping defaults = KeyMaps.DEFAULTS;
                        defaults.getClass();
                        // In this tier Shift+Ctrl binds only the arrows, so Ctrl+Shift+Z falls
                        // through to REDO in the next tier.
                        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
                            long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                                editorAction = EditorAction.SELECT_LEFT_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                                editorAction = EditorAction.SELECT_RIGHT_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                                editorAction = EditorAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                                editorAction = EditorAction.SELECT_NEXT_PARAGRAPH;
                            }
                        } else if (keyEvent.isCtrlPressed()) {
                            long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                                editorAction = EditorAction.LEFT_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                                editorAction = EditorAction.RIGHT_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                                editorAction = EditorAction.PREV_PARAGRAPH;
                            } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                                editorAction = EditorAction.NEXT_PARAGRAPH;
                            } else if (KeyMatch.matches(key, EditorKeys.H)) {
                                editorAction = EditorAction.DELETE_PREV_CHAR;
                            } else if (KeyMatch.matches(key, EditorKeys.DELETE)) {
                                editorAction = EditorAction.DELETE_NEXT_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.BACKSPACE)) {
                                editorAction = EditorAction.DELETE_PREV_WORD;
                            } else if (KeyMatch.matches(key, EditorKeys.BACKSLASH)) {
                                editorAction = EditorAction.DESELECT;
                            }
                        } else if (keyEvent.isShiftPressed()) {
                            long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, EditorKeys.MOVE_HOME)) {
                                editorAction = EditorAction.SELECT_LINE_START;
                            } else if (KeyMatch.matches(key, EditorKeys.MOVE_END)) {
                                editorAction = EditorAction.SELECT_LINE_END;
                            }
                        } else if (keyEvent.isAltPressed()) {
                            long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                            if (KeyMatch.matches(key, EditorKeys.BACKSPACE)) {
                                editorAction = EditorAction.DELETE_FROM_LINE_START;
                            } else if (KeyMatch.matches(key, EditorKeys.DELETE)) {
                                editorAction = EditorAction.DELETE_TO_LINE_END;
                            }
                        }
                        // Last tier: reached only when none of the bindings above matched.
                        if (editorAction == null) {
                            ((ModifierPredicate) defaults.modifierCheck).getClass();
                            int mappingFlags = KeyMappingConfig.FLAGS;
                            if (keyEvent.isCtrlPressed() && keyEvent.isShiftPressed()) {
                                if (KeyMatch.matches(BackgroundTrace.toKey(keyEvent.getKeyCode()), EditorKeys.Z)) {
                                    editorAction = EditorAction.REDO;
                                }
                            } else if (keyEvent.isCtrlPressed()) {
                                // Ctrl letters take their key from KeyEvents.getKey rather than
                                // the raw key code; Ctrl+Y and Ctrl+Shift+Z both map to REDO.
                                long key = KeyEvents.getKey(keyEvent);
                                if (KeyMatch.matches(key, EditorKeys.C) || KeyMatch.matches(key, EditorKeys.INSERT)) {
                                    editorAction = EditorAction.COPY;
                                } else if (KeyMatch.matches(key, EditorKeys.V)) {
                                    editorAction = EditorAction.PASTE;
                                } else if (KeyMatch.matches(key, EditorKeys.X)) {
                                    editorAction = EditorAction.CUT;
                                } else if (KeyMatch.matches(key, EditorKeys.A)) {
                                    editorAction = EditorAction.SELECT_ALL;
                                } else if (KeyMatch.matches(key, EditorKeys.Y)) {
                                    editorAction = EditorAction.REDO;
                                } else if (KeyMatch.matches(key, EditorKeys.Z)) {
                                    editorAction = EditorAction.UNDO;
                                }
                            } else if (!keyEvent.isCtrlPressed()) {
                                // Shift with an arrow, page, Home or End key picks the selecting
                                // variant, and Shift+Insert pastes.
                                if (keyEvent.isShiftPressed()) {
                                    long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                                    if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                                        editorAction = EditorAction.SELECT_LEFT_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                                        editorAction = EditorAction.SELECT_RIGHT_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                                        editorAction = EditorAction.SELECT_UP;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                                        editorAction = EditorAction.SELECT_DOWN;
                                    } else if (KeyMatch.matches(key, EditorKeys.PAGE_UP)) {
                                        editorAction = EditorAction.SELECT_PAGE_UP;
                                    } else if (KeyMatch.matches(key, EditorKeys.PAGE_DOWN)) {
                                        editorAction = EditorAction.SELECT_PAGE_DOWN;
                                    } else if (KeyMatch.matches(key, EditorKeys.MOVE_HOME)) {
                                        editorAction = EditorAction.SELECT_LINE_START;
                                    } else if (KeyMatch.matches(key, EditorKeys.MOVE_END)) {
                                        editorAction = EditorAction.SELECT_LINE_END;
                                    } else if (KeyMatch.matches(key, EditorKeys.INSERT)) {
                                        editorAction = EditorAction.PASTE;
                                    }
                                } else {
                                    // With no modifier: motions, Enter or numpad Enter for a new
                                    // line, deletions, the dedicated clipboard keys and Tab.
                                    long key = BackgroundTrace.toKey(keyEvent.getKeyCode());
                                    if (KeyMatch.matches(key, EditorKeys.DIRECTION_LEFT)) {
                                        editorAction = EditorAction.LEFT_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_RIGHT)) {
                                        editorAction = EditorAction.RIGHT_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_UP)) {
                                        editorAction = EditorAction.UP;
                                    } else if (KeyMatch.matches(key, EditorKeys.DIRECTION_DOWN)) {
                                        editorAction = EditorAction.DOWN;
                                    } else if (KeyMatch.matches(key, EditorKeys.PAGE_UP)) {
                                        editorAction = EditorAction.PAGE_UP;
                                    } else if (KeyMatch.matches(key, EditorKeys.PAGE_DOWN)) {
                                        editorAction = EditorAction.PAGE_DOWN;
                                    } else if (KeyMatch.matches(key, EditorKeys.MOVE_HOME)) {
                                        editorAction = EditorAction.LINE_START;
                                    } else if (KeyMatch.matches(key, EditorKeys.MOVE_END)) {
                                        editorAction = EditorAction.LINE_END;
                                    } else if (KeyMatch.matches(key, EditorKeys.ENTER) || KeyMatch.matches(key, EditorKeys.NUMPAD_ENTER)) {
                                        editorAction = EditorAction.NEW_LINE;
                                    } else if (KeyMatch.matches(key, EditorKeys.BACKSPACE)) {
                                        editorAction = EditorAction.DELETE_PREV_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.DELETE)) {
                                        editorAction = EditorAction.DELETE_NEXT_CHAR;
                                    } else if (KeyMatch.matches(key, EditorKeys.PASTE)) {
                                        editorAction = EditorAction.PASTE;
                                    } else if (KeyMatch.matches(key, EditorKeys.CUT)) {
                                        editorAction = EditorAction.CUT;
                                    } else if (KeyMatch.matches(key, EditorKeys.COPY)) {
                                        editorAction = EditorAction.COPY;
                                    } else if (KeyMatch.matches(key, EditorKeys.TAB)) {
                                        editorAction = EditorAction.TAB;
                                    }
                                }
                            }
                        }
                    }
                    // An action whose repeatable flag is set runs only while the handler is
                    // editable; an action with it unset runs either way.
                    if (editorAction != null && (!editorAction.repeatable || editable)) {
                        // flag starts true and is handed to the Scope, and the method returns
                        // whatever value flag holds after the scope runs.
                        Flag flag = new Flag();
                        flag.value = true;
                        Scope scope = new Scope(editorAction, keyHandler, flag, 18);
                        EditorSnapshot snapshot = keyHandler.snapshot;
                        // The edit context starts from the current snapshot, offset mapping,
                        // editor text and text state, and the scope applies the action to it.
                        EditContext editContext = new EditContext(snapshot, keyHandler.offsetMapping, keyHandler.editor.getText(), textState);
                        scope.invoke(editContext);
                        // History gets a new entry only when the action changed the selection or
                        // the text, so actions that change neither leave history untouched.
                        boolean sameSelection = Selections.same(editContext.selection, snapshot.selection);
                        StyledText text = editContext.text;
                        if (!sameSelection || !Preconditions.areEqual(text, snapshot.text)) {
                            keyHandler.history.push(EditorSnapshot.copy$default(snapshot, text, editContext.selection, 4));
                        }
                        BlinkState blinkState = keyHandler.blink;
                        // Blink state is optional; when present, its visible flag is set to true
                        // after every applied action.
                        if (blinkState != null) {
                            blinkState.visible = true;
                        }
                        result = flag.value;
                    }
                }
                return Boolean.valueOf(result);
            }
        }
    }
}
