/*
 * Keeps two groups of fields: bookkeeping that the sheet updates directly, and display fields that
 * render overwrites as a group. render passes this state to a mapper and copies the seventeen
 * display fields from its answer, leaving the bookkeeping untouched. copy builds such answers,
 * taking each field from the new arguments or, where its mask bit is set, from a source state. The
 * list fields start as the shared DefaultTextFlag.DEFAULT, so they are non-null before the first
 * render. cancelPending cancels the two preview jobs but leaves them referenced.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the song card sheet, kept in the fragment's view model store so that it survives
 * recreation. It holds the sheet's bookkeeping (snapshot, accepted composite, counters, the
 * running preview jobs) and what the sheet shows (style slots, picked style and font, texts,
 * flag lists), which render replaces with the mapper's copy.
 */
public final class SongCardState extends ViewModel {
    public CompositeDTO snapshot;
    public CompositeDTO accepted;
    public boolean initialized;
    public boolean closeLogged;
    public boolean confirmed;
    public boolean coverOffered;
    public int previewCount;
    public int lockedPreviewCount;
    public int editCount;
    public Map extractedColors;
    public Mapper2 via;
    public Job previewJob;
    public Job lockedPreviewJob;

    public List styles = DefaultTextFlag.DEFAULT;
    public String styleId;
    public List tags = DefaultTextFlag.DEFAULT;
    public String userText;
    public String userText2;
    public boolean flag;
    public boolean albumArtStyle;
    public String fontLabel;
    public String fontWeight;
    public Object cover;
    public boolean fontLocked;
    public boolean withOverrides;
    public List textFlags = DefaultTextFlag.DEFAULT;
    public List originalFlags = DefaultTextFlag.DEFAULT;
    public List fontSlots = DefaultTextFlag.DEFAULT;
    public String fontId;
    /** The style last chosen at the premium gate, with how the gate ended ("purchase" or another outcome). */
    public Pair3 selection;
    public boolean animPlayback;
    /** Whether the sheet changed the card since it opened. */
    public boolean dirty;
    /** What the sheet shows, as a flow whose value a toggle replaces with a copy. */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(this);

    /** Notes that the sheet changed the card. */
    public final void markDirty() {
        dirty = true;
    }

    /** Cancels the preview renders still running. */
    public final void cancelPending() {
        // Each job is checked for null, since a preview may never have started.
        if (previewJob != null) {
            // Passing null cancels the job with Kotlin's default CancellationException.
            previewJob.cancel(null);
        }
        if (lockedPreviewJob != null) {
            lockedPreviewJob.cancel(null);
        }
    }

    /** Replaces what the sheet shows with the mapper's answer for the current state. */
    public final void render(Function1 mapper) {
        // The mapper must return a SongCardState, or the cast throws ClassCastException; it may
        // return a new state or this same object.
        SongCardState next = (SongCardState) mapper.invoke(this);
        // Only display fields are copied; snapshot, accepted, the flags and counters, the jobs,
        // selection and dirty keep their values.
        styles = next.styles;
        styleId = next.styleId;
        tags = next.tags;
        userText = next.userText;
        userText2 = next.userText2;
        flag = next.flag;
        albumArtStyle = next.albumArtStyle;
        fontLabel = next.fontLabel;
        fontWeight = next.fontWeight;
        cover = next.cover;
        fontLocked = next.fontLocked;
        withOverrides = next.withOverrides;
        textFlags = next.textFlags;
        originalFlags = next.originalFlags;
        fontSlots = next.fontSlots;
        fontId = next.fontId;
        animPlayback = next.animPlayback;
    }

    /**
     * A new state showing the given values. Each bit of mask set (bit 0 for styles ... bit 16
     * for animPlayback) keeps that value from source instead.
     */
    public static SongCardState copy(SongCardState source, List styles, String styleId, List tags,
            String userText, String userText2, boolean flag, boolean albumArtStyle, String fontLabel,
            String fontWeight, Object cover, boolean fontLocked, boolean withOverrides, List textFlags,
            List originalFlags, List fontSlots, String fontId, boolean animPlayback, int mask) {
        // A fresh state starts its bookkeeping at defaults: null composites, false flags, zero
        // counters and no jobs.
        SongCardState next = new SongCardState();
        // For example, mask 3 (bits 0 and 1) keeps styles and styleId from source and takes the
        // other fifteen values from the arguments, while mask 0 takes every argument.
        next.styles = (mask & 1) != 0 ? source.styles : styles;
        next.styleId = (mask & 2) != 0 ? source.styleId : styleId;
        next.tags = (mask & 4) != 0 ? source.tags : tags;
        next.userText = (mask & 8) != 0 ? source.userText : userText;
        next.userText2 = (mask & 16) != 0 ? source.userText2 : userText2;
        next.flag = (mask & 32) != 0 ? source.flag : flag;
        next.albumArtStyle = (mask & 64) != 0 ? source.albumArtStyle : albumArtStyle;
        next.fontLabel = (mask & 128) != 0 ? source.fontLabel : fontLabel;
        next.fontWeight = (mask & 256) != 0 ? source.fontWeight : fontWeight;
        next.cover = (mask & 512) != 0 ? source.cover : cover;
        next.fontLocked = (mask & 1024) != 0 ? source.fontLocked : fontLocked;
        next.withOverrides = (mask & 2048) != 0 ? source.withOverrides : withOverrides;
        next.textFlags = (mask & 4096) != 0 ? source.textFlags : textFlags;
        next.originalFlags = (mask & 8192) != 0 ? source.originalFlags : originalFlags;
        next.fontSlots = (mask & 16384) != 0 ? source.fontSlots : fontSlots;
        next.fontId = (mask & 32768) != 0 ? source.fontId : fontId;
        // Bit 16 is 65536, the highest bit read; any higher bits of mask are ignored.
        next.animPlayback = (mask & 65536) != 0 ? source.animPlayback : animPlayback;
        return next;
    }
}
