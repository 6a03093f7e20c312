/*
 * One watcher class serves several screens. kind picks the screen and host is cast to it, so a
 * kind paired with the wrong host fails with a ClassCastException on the first edit. Only
 * afterTextChanged acts, and it reads the whole field text each time. The waveform kinds turn
 * typed seconds into marker positions through focusedSeconds and then redraw; the search kinds
 * hand the text to their screen's filter.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.stickers.StickerCategoriesActivity;

/**
 * Follows what is typed into a field, by kind: 0 and 4 the start and end seconds of the waveform
 * editors (AudioEditorFragment, WaveformEditFragment), 1 the emoji search, 2 the font search,
 * 5 the sticker categories search, 6 the template search.
 */
public final class TextWatcherAdapter implements TextWatcher {

    public final int kind;
    public final Object host;

    public TextWatcherAdapter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        switch (kind) {
            case 0: {
                AudioEditorFragment editor = (AudioEditorFragment) host;
                // Only the field being edited moves its marker; text that is no number is ignored.
                Integer start = focusedSeconds(editor.startText, editor.waveformView, text);
                // The same text is also tried against the end field. focusedSeconds gives null for
                // whichever field lacks focus.
                Integer end = focusedSeconds(editor.endText, editor.waveformView, text);
                if (start != null) {
                    editor.startPos = start;
                }
                if (end != null) {
                    editor.endPos = end;
                }
                // The display is redrawn only when a marker moved. Typing "-" or "abc" leaves both
                // markers and the display as they were.
                if (start != null || end != null) {
                    editor.updateDisplay();
                }
                return;
            }
            case 4: {
                // Same flow as kind 0 for the other waveform editor, which redraws through
                // updateView.
                WaveformEditFragment editor = (WaveformEditFragment) host;
                Integer start = focusedSeconds(editor.startText, editor.waveformView, text);
                Integer end = focusedSeconds(editor.endText, editor.waveformView, text);
                if (start != null) {
                    editor.startPos = start;
                }
                if (end != null) {
                    editor.endPos = end;
                }
                if (start != null || end != null) {
                    editor.updateView();
                }
                return;
            }
            case 1: {
                EmojiPickerFragment picker = (EmojiPickerFragment) host;
                // The raw, untrimmed text becomes the query, unlike the template search, which
                // trims it.
                picker.query = text;
                picker.updateEmojiList();
                return;
            }
            case 2: {
                FontPickerDialogFragment picker = (FontPickerDialogFragment) host;
                picker.searchQuery = text;
                picker.filterFonts();
                return;
            }
            case 5: {
                // The sticker categories search narrows the list as the user types.
                ((StickerCategoriesActivity) host).adapter.filter(text);
                return;
            }
            // Every kind not matched above ends here as the template search, kind 6 or any other.
            default: {
                TemplateActivity activity = (TemplateActivity) host;
                // Because of trimming, a query of only spaces counts as empty and brings the
                // categories back.
                String query = text.trim();
                // A query is searched in the categories' place (TaskRunnable2 kind 5); with none,
                // the categories show again.
                activity.binding.titleBar.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
                activity.findViewById(R.id.searchResults).setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                // run() is called directly, so the search runs on this thread before
                // afterTextChanged returns.
                new TaskRunnable2(this, 5, query).run();
                return;
            }
        }
    }

    /** The position typed into field, when it has focus and holds a number of seconds. */
    public static Integer focusedSeconds(TextView field, com.brarolor.audiostatusmaker.view.WaveformView waveform,
            String text) {
        // A missing field, an unfocused field, a missing waveform or no sound file all give null,
        // which leaves that marker alone.
        if (field == null || !field.hasFocus() || waveform == null || waveform.soundFile == null) {
            return null;
        }
        try {
            // parseDouble accepts decimals and surrounding spaces, so " 2.5 " converts 2.5 seconds
            // to a pixel position. Text it cannot parse gives null.
            return waveform.secondsToPixels(Double.parseDouble(text));
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
