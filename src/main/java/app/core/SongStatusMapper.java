/*
 * Maps one SongCardState to a rebuilt copy for the song card sheet. It builds a style slot for
 * each merged style: the label comes from resources, the selection from the sheet, and the filter
 * and playback from the state's entry with the same id. It then builds a font choice for each
 * catalog font, with its loaded typeface and lock state. Finally it resolves the two text lines,
 * the colour source, the system animation setting and the palette lists, and passes everything to
 * SongCardState.copy.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SongStatusMapper implements Function1 {
    public final SongCardSheet source;
    public final CompositeDTO songInfo;
    public final SongCard metadata;
    public final Object extras;
    public final FontInfo info;
    /**
     * When true, metadata must be non-null, because both palette lists are then built from its
     * textDefaults.
     */
    public final boolean withOverrides;
    public final Set fonts;
    public final Map overrideFonts;
    public final boolean flag;

    public SongStatusMapper(SongCardSheet source, CompositeDTO songInfo, SongCard metadata, Map extras, FontInfo info, boolean withOverrides, Set fonts, Map overrideFonts, boolean flag) {
        this.source = source;
        this.songInfo = songInfo;
        this.metadata = metadata;
        this.extras = extras;
        this.info = info;
        this.withOverrides = withOverrides;
        this.fonts = fonts;
        this.overrideFonts = overrideFonts;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object rawArg) {
        SongCardState fragment = (SongCardState) rawArg;
        Checks.checkParameter("s", fragment);
        String stateVal = fragment.styleId;
        Iterable marks = (Iterable) source.getStyleRepository().getMergedStyles();
        ArrayList styleSlots = new ArrayList(CollectionUtils.sizeOrDefault(marks, 10));
        for (SongCard mark : (Iterable<SongCard>) marks) {
            SettingsFrame frame = null;
            // Finds the state's entry with the same id as the style; with no match, filter and
            // playback become null.
            for (SettingsFrame s : (Iterable<SettingsFrame>) fragment.styles) {
                if (s.id.equals(mark.id)) {
                    frame = s;
                    break;
                }
            }
            String styleId = mark.id;
            StyleRepository repository = source.getStyleRepository();
            String nameKey = mark.nameKey;
            Checks.checkParameter("name", nameKey);
            // Prefers the string resource named by the style, then its title, then its id
            Context context = repository.context;
            int identifier = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
            String label;
            // getIdentifier returns 0 when no string resource has that name.
            if (identifier != 0) {
                label = context.getString(identifier);
            } else {
                label = null;
            }
            if (label == null) {
                label = mark.title;
                if (label == null) {
                    label = mark.id;
                }
            }
            boolean selected = source.isStyleSelected(mark);
            ConnectionSettings filter = frame != null ? frame.filter : null;
            PhotoEditor editor = (PhotoEditor) source.getEditorViewModel().modelProvider.get();
            // True only when an editor and its imageLoader exist, motion is enabled, and the style
            // has an animated layer.
            boolean enabledTrigger = false;
            if (editor != null) {
                SkeletonHost session = editor.imageLoader;
                if (session != null) {
                    if (session.motionEnabled) {
                        if (LayerRasterizer.hasAnimatedLayer(mark.layers)) {
                            enabledTrigger = true;
                        }
                    }
                }
            }
            AnimationComposition playback = frame != null ? frame.playback : null;
            styleSlots.add(new SettingsFrame(styleId, label, selected, filter, enabledTrigger, playback));
        }

        FontManager fontManager = FontManager.from(source.requireContext());
        Iterable fontDefs = (Iterable) FontCatalog.FONTS;
        ArrayList fontSlots = new ArrayList(CollectionUtils.sizeOrDefault(fontDefs, 10));
        for (FontEntry def : (Iterable<FontEntry>) fontDefs) {
            // A null id marks the default entry, which takes its label from a string resource and
            // gets no typeface and no lock.
            String summary = def.id == null ? source.getString(R.string.song_card_font_default) : def.displayName;
            Checks.checkNotNull(summary);
            Typeface typeface = null;
            if (def.id != null) {
                Object res;
                // Any failure while loading becomes a failure value, which leaves typeface null so
                // the choice is still listed.
                try {
                    res = fontManager.loadTypeface(def.id);
                } catch (Throwable ve) {
                    res = AppHelpers.toFailure(ve);
                }
                if (!(res instanceof FailureResult)) {
                    typeface = (Typeface) res;
                }
            }
            boolean isLocked = false;
            // The lock applies only to non-default fonts and follows the EditStatusActivity gate
            // check.
            if (def.id != null) {
                EditStatusHost host = (EditStatusHost) source.requireActivity();
                isLocked = !EditStatusActivity.isGateUnlocked();
            }
            fontSlots.add(new FontChoice(def.id, summary, typeface, isLocked));
        }

        CompositeDTO composite = songInfo;
        String fontPicked = composite != null ? composite.getTitleFont() : null;
        boolean animationToggled = false;
        try {
            // A global animator duration scale of 0 turns card animations off. A missing setting
            // reads as 1, and any exception leaves animations on.
            if (Settings.Global.getFloat(source.requireContext().getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F) {
                animationToggled = true;
            }
        } catch (Exception ignored) {
        }
        boolean animationsEnabled = !animationToggled;
        String songStylePicked = composite != null ? composite.getStyleId() : null;
        List tags = metadata != null ? metadata.tags : null;
        if (tags == null) {
            tags = DefaultTextFlag.DEFAULT;
        }
        String textLine;
        // Text from extras wins. Otherwise the state's own text is kept only while its styleId
        // matches the song's style id, so a state styled "a" with a song styled "b" gets an empty
        // line.
        String labelName = (String) ((Map) extras).get("user.text");
        if (labelName != null) {
            textLine = labelName;
        } else {
            labelName = stateVal;
            String called = null;
            if (composite != null) {
                called = composite.getStyleId();
            }
            String txt1 = fragment.userText;
            if (!Checks.areEqual(labelName, called)) txt1 = null;
            textLine = txt1 != null ? txt1 : "";
        }

        // Applies the same rule as the first line, using "user.text2" and userText2.
        String otherLabel = (String) ((Map) extras).get("user.text2");
        String textLineSecond;
        if (otherLabel != null) {
            textLineSecond = otherLabel;
        } else {
            String called = stateVal;
            otherLabel = null;
            if (composite != null) {
                otherLabel = composite.getStyleId();
            }
            String txt2 = fragment.userText2;
            if (!Checks.areEqual(called, otherLabel)) txt2 = null;
            textLineSecond = txt2 != null ? txt2 : "";
        }

        String colorProfile = null;
        if (composite != null) {
            colorProfile = composite.getColorSource();
        }
        // True only when the song's colour source is exactly "album_art".
        boolean albumArtStyle = Checks.areEqual(colorProfile, "album_art");

        String fontLabel = info.fontLabel;
        String fontWeight = info.fontWeight;

        EditStatusHost host = (EditStatusHost) source.requireActivity();
        // fontReplacePuro is true while EditStatusActivity.isGateUnlocked() returns false.
        boolean fontReplacePuro = !EditStatusActivity.isGateUnlocked();
        Set selectedFonts = fonts;

        List flagList;
        // Without overrides the default flag list is used and metadata is not read.
        if (withOverrides) {
            Checks.checkNotNull(metadata);
            flagList = AppUtils2.pickPaletteColors(metadata.textDefaults, selectedFonts);
        } else {
            flagList = DefaultTextFlag.DEFAULT;
        }

        List originalFlags;
        // Original flags need both overrides and an override map; they are picked from
        // textDefaults combined with overrideFonts.
        if (withOverrides && overrideFonts != null) {
            SongCard target = metadata;
            Checks.checkNotNull(target);
            Map customizedFonts = MapUtils.plus(target.textDefaults, overrideFonts);
            originalFlags = AppUtils2.pickPaletteColors(customizedFonts, selectedFonts);
        } else {
            originalFlags = DefaultTextFlag.DEFAULT;
        }

        boolean animPlayback = animationsEnabled;
        // Every computed value goes into the copy, and animPlayback carries the result of the
        // system animation check.
        return SongCardState.copy(fragment, styleSlots, songStylePicked, tags, textLine, textLineSecond, flag, albumArtStyle, fontLabel, fontWeight, null, fontReplacePuro, withOverrides, flagList, originalFlags, fontSlots, fontPicked, animPlayback, 512);
    }
}
