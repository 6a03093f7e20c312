/*
 * Keeps a bounded stack of open sheet screens so analytics can report the right screen as sheets
 * come and go. saveSheet maps a fragment to a screen group and name through keysFor, records it
 * against its host activity and logs a screen view. restoreSheet drops that fragment's record and
 * re-logs the newest remaining sheet of the same activity. If that activity has no sheet left,
 * openActivity logs the activity itself. Entries are matched by identity hash codes, not by
 * references.
 */
package app.core;

import android.content.Context;

import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;

public abstract class SheetRestorer {

    // Entries: {sheet identity hash, host activity identity hash, screen group, screen name}
    public static final ArrayList savedSheets = new ArrayList<>();

    /**
     * Fragments that keysFor does not recognise, or that have no host context, are neither
     * recorded nor logged.
     */
    public static void saveSheet(BaseFragment fragment) {
        String[] keysFor = keysFor(fragment);
        Context context = fragment.getHostContext();
        if (keysFor != null && context != null) {
            int identityHashCode = System.identityHashCode(fragment);
            // Dropping any earlier entry for this fragment keeps one record per fragment and moves
            // a re-saved sheet to the newest end.
            removeSavedSheet(identityHashCode);
            ArrayList arrayList = savedSheets;
            arrayList.add(new Object[]{Integer.valueOf(identityHashCode), Integer.valueOf(System.identityHashCode(fragment.getHostActivity())), keysFor[0], keysFor[1]});
            // Trims from the oldest end, so a 25th entry removes index 0 and leaves 24.
            while (arrayList.size() > 24) {
                arrayList.remove(0);
            }
            AnalyticsEvents.logScreenView(context.getApplicationContext(), keysFor[0], keysFor[1]);
        }
    }

    /**
     * Only recognised fragments are handled, matching what saveSheet records.
     */
    public static void restoreSheet(BaseFragment fragment) {
        if (keysFor(fragment) != null) {
            removeSavedSheet(System.identityHashCode(fragment));
            AudioPickerContext pickerContext = fragment.getHostActivity();
            // No screen view is logged while the host is finishing or being recreated for a
            // configuration change.
            if (pickerContext != null && !pickerContext.isFinishing() && !pickerContext.isChangingConfigurations()) {
                int identityHashCode = System.identityHashCode(pickerContext);
                ArrayList arrayList = savedSheets;
                // The scan runs newest-first, so the most recently saved sheet of this activity is
                // the one re-reported.
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    Object[] objArr = (Object[]) arrayList.get(i);
                    if (((Integer) objArr[1]).intValue() == identityHashCode) {
                        AnalyticsEvents.logScreenView(pickerContext.getApplicationContext(), (String) objArr[2], (String) objArr[3]);
                        return;
                    }
                }
                // Reached only when no saved sheet belongs to this activity.
                openActivity(pickerContext);
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so a subclass listed after one of its
     * supertypes would get the supertype's keys.
     */
    public static String[] keysFor(BaseFragment fragment) {
        if (fragment instanceof ReviewHubFragment) {
            return new String[]{"review", "review"};
        } else if (fragment instanceof WaveformBottomSheet) {
            return new String[]{"waveform", "waveform_new"};
        } else if (fragment instanceof AudioEditorFragment) {
            return new String[]{"waveform", "waveform_old"};
        } else if (fragment instanceof WaveformEditFragment2) {
            return new String[]{"waveform", "waveform_stable_new"};
        } else if (fragment instanceof WaveformEditFragment) {
            return new String[]{"waveform", "waveform_stable_old"};
        } else if (fragment instanceof AddTextDialog) {
            return new String[]{"text_editor", "text_editor"};
        } else if (fragment instanceof GateFragment) {
            return new String[]{"gate", "gate"};
        } else if (fragment instanceof BackgroundBottomSheetFragment) {
            return sheetPair("backgrounds");
        } else if (fragment instanceof StickerBottomSheet) {
            return sheetPair("stickers");
        } else if (fragment instanceof EmojiPickerFragment) {
            return sheetPair("emoji");
        } else if (fragment instanceof FilterBottomSheet) {
            return sheetPair("filters");
        } else if (fragment instanceof AnimationBottomSheet) {
            return sheetPair("animation");
        } else if (fragment instanceof ShapeBottomSheet) {
            return sheetPair("shapes");
        } else if (fragment instanceof TransformBottomSheet) {
            return sheetPair("transform");
        } else if (fragment instanceof AppearanceBottomSheet) {
            return sheetPair("appearance");
        } else if (fragment instanceof TextStyleSheet) {
            return sheetPair("text_style");
        } else if (fragment instanceof PropertiesBottomSheet) {
            return sheetPair("properties");
        } else if (fragment instanceof DurationSheet) {
            return sheetPair("duration");
        } else if (fragment instanceof VolumeBottomSheet) {
            return sheetPair("volume");
        } else if (fragment instanceof VideoVolumeSheet) {
            return sheetPair("video_volume");
        } else if (fragment instanceof SpeedBottomSheet) {
            return sheetPair("speed");
        }
        // Null here makes saveSheet and restoreSheet do nothing for the fragment.
        return fragment instanceof AudioArtBottomSheet ? sheetPair("audio_art") : null;
    }

    /**
     * Only EditStatusActivity and TemplateActivity have keys; any other activity logs nothing.
     */
    public static void openActivity(AudioPickerContext targetActivity) {
        String[] strArr;
        if (targetActivity != null && !targetActivity.isFinishing() && !targetActivity.isChangingConfigurations()) {
            if (targetActivity instanceof EditStatusActivity) {
                strArr = new String[]{"editor", "EditStatusActivity"};
            } else if (targetActivity instanceof TemplateActivity) {
                strArr = new String[]{"templates", "TemplateActivity"};
            } else {
                strArr = null;
            }
            if (strArr != null) {
                AnalyticsEvents.logScreenView(targetActivity.getApplicationContext(), strArr[0], strArr[1]);
            }
        }
    }

    /**
     * Walking backwards lets entries be removed without skipping the next one, and every entry
     * with this hash is removed.
     */
    public static void removeSavedSheet(int sheetHash) {
        ArrayList arrayList = savedSheets;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (((Integer) ((Object[]) arrayList.get(i))[0]).intValue() == sheetHash) {
                arrayList.remove(i);
            }
        }
    }

    /**
     * For example "filters" gives {"sheet_filters", "sheet_filters"}, with the same value as group
     * and name.
     */
    public static String[] sheetPair(String screenName) {
        return new String[]{"sheet_".concat(screenName), "sheet_".concat(screenName)};
    }
}
