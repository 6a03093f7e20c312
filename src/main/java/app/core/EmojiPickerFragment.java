/*
 * Builds the emoji bottom sheet: a keyword index, the full emoji list and a five-column grid of
 * section headers and emojis. bindActions reads the resource arrays once per view and then calls
 * updateEmojiList. updateEmojiList rebuilds filteredEmojis from query: suggested and all sections
 * when the query is empty, keyword prefix matches otherwise. onDestroyView drops the view
 * references and the index, so updateEmojiList needs bindActions to have run for the current view.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.audiostatusmaker.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

public class EmojiPickerFragment extends BaseBottomSheetFragment {

    public RecyclerView recyclerView;
    public TextView emptyView;

    public EmojiGridAdapter adapter;
    public GridLayoutManager layoutManager;
    public OnEmojiSelectedListener listener;

    /**
     * Its value is a HashMap from emoji string to an array of normalized keywords, filled in
     * bindActions.
     */
    public ValueHolder emojiIndex;

    /**
     * Rows built by updateEmojiList: a FlagLabel with true is a section header and one with false
     * is an emoji.
     */
    public final ArrayList<FlagLabel> filteredEmojis = new ArrayList<>();
    /**
     * Supported modern emojis first, then every classic entry. This order is also the order of the
     * "all" section.
     */
    public final ArrayList<String> allEmojis = new ArrayList<>();
    /**
     * Normalized fresh on each update, so surrounding spaces and letter case do not affect
     * matching.
     */
    public String query = "";

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout parent) {
        return inflater.inflate(R.layout.fragment_emoji, parent, false);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.emoji_bottomsheet_title);
    }

    @Override
    public final void bindContent(View contentView) {
        ImageButton confirmButton = contentView.findViewById(R.id.confirmButton);
        if (confirmButton != null) {
            // INVISIBLE hides the confirm button but keeps its space in the layout.
            confirmButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void bindActions(View view) {
        Context context = view.getContext();

        recyclerView = view.findViewById(R.id.rvEmoji);
        emptyView = view.findViewById(R.id.emoji_search_empty);

        ValueHolder keywordIndex = new ValueHolder(11);
        // Each line holds an emoji's hex code point followed by its search keywords
        String[] emojiKeywords = context.getResources().getStringArray(R.array.emoji_keywords);
        for (String line : emojiKeywords) {
            if (line == null) {
                continue;
            }

            int separatorIndex = line.indexOf(' ');
            // Skips lines with no space or lines that begin with one, since such lines have no
            // code point to parse.
            if (separatorIndex <= 0) {
                continue;
            }

            try {
                // A line such as "1f600 Smiling Face" maps that code point to ["smiling", "face"].
                // Bad hex or an invalid code point throws IllegalArgumentException, which also
                // covers NumberFormatException, and the line is skipped.
                int codePoint = Integer.parseInt(line.substring(0, separatorIndex).trim(), 16);
                String emoji = new String(Character.toChars(codePoint));

                // Lower-cased keywords with diacritics stripped
                String keywords = Normalizer.normalize(
                                line.substring(separatorIndex + 1).trim().toLowerCase(Locale.ROOT),
                                Normalizer.Form.NFD)
                        .replaceAll("[\\u0300-\\u036F]", "");
                ((HashMap) keywordIndex.value).put(emoji, keywords.split("\\s+"));
            } catch (IllegalArgumentException ignored) {
            }
        }
        emojiIndex = keywordIndex;

        allEmojis.clear();

        // Collects the modern emojis that passed the glyph check; the classic list is appended to
        // it afterwards.
        ArrayList<String> handledModernEmojis = new ArrayList<>();
        String[] modernEmojiArray = context.getResources()
                .getStringArray(R.array.photo_editor_emoji_modern);

        for (String hexCode : modernEmojiArray) {
            String emoji = "";

            try {
                // Drops the first two characters before parsing the rest as hex. On a parse
                // failure the emoji stays empty and is left out.
                int codePoint = Integer.parseInt(hexCode.substring(2), 16);
                emoji = new String(Character.toChars(codePoint));
            } catch (NumberFormatException ignored) {
            }

            if (!emoji.isEmpty()) {
                // Modern emojis are only offered when the loaded emoji font can draw them
                boolean supported;
                try {
                    GlyphProcessor emojiSupport = GlyphProcessor.getInstance();
                    // hasGlyph is consulted only when the processor reports load state 1. Any
                    // other state, a null instance or a runtime exception leaves the emoji out.
                    if (emojiSupport != null && emojiSupport.getLoadState() == 1) {
                        supported = emojiSupport.hasGlyph(emoji);
                    } else {
                        supported = false;
                    }
                } catch (RuntimeException e) {
                    supported = false;
                }
                if (supported) {
                    handledModernEmojis.add(emoji);
                }
            }
        }

        ArrayList<String> classicEmojis = new ArrayList<>();
        String[] classicEmojiArray = context.getResources()
                .getStringArray(R.array.photo_editor_emoji);

        for (String hexCode : classicEmojiArray) {
            String emoji = "";

            try {
                int codePoint = Integer.parseInt(hexCode.substring(2), 16);
                emoji = new String(Character.toChars(codePoint));
            } catch (NumberFormatException ignored) {
            }

            // Classic entries are added without a glyph check.
            classicEmojis.add(emoji);
        }

        handledModernEmojis.addAll(classicEmojis);
        allEmojis.addAll(handledModernEmojis);

        query = "";

        layoutManager = new GridLayoutManager(context, 5);
        // EmojiSpanSizeLookup decides how many of the five columns each row spans.
        layoutManager.setSpanSizeLookup(new EmojiSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new EmojiGridAdapter(this);
        recyclerView.setAdapter(adapter);

        EditText emojiSearchInput =
                view.findViewById(R.id.emoji_search_input);

        emojiSearchInput.addTextChangedListener(new TextWatcherAdapter(1, this));

        emojiSearchInput.setOnFocusChangeListener(new FocusChangeHandler(2, this));
        // On API 30 and above an insets listener is installed, and requestApplyInsets makes it
        // receive the current insets right away.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsHelper.setInsetsListener(view, new InsetsListener(17));
            androidx.core.view.ViewCompat.requestApplyInsets(view);
        }

        // Fills the grid once with the empty-query layout.
        updateEmojiList();
    }

    /**
     * Rebuilds the rows for the current query and refreshes the grid. It returns without changes
     * when the fragment has no context.
     */
    public final void updateEmojiList() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        filteredEmojis.clear();

        ArrayList<FlagLabel> rows = new ArrayList<>();
        String normalizedQuery = "";
        if (query != null) {
            // Uses the same normalization as the keywords, so typing "Café" matches the keyword
            // "cafe".
            normalizedQuery = Normalizer.normalize(query.trim().toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                    .replaceAll("[\\u0300-\\u036F]", "");
        }
        String[] queryWords;
        if (!normalizedQuery.isEmpty()) {
            queryWords = normalizedQuery.split("\\s+");
        } else {
            queryWords = new String[0];
        }

        if (queryWords.length <= 0) {
            // Up to 10 suggestions: most used emojis first, then filled up from the full list
            LinkedHashSet<String> displayEmojis = new LinkedHashSet<>();

            // Each entry is a String array with the emoji at index 0. The order comes from sorting
            // with Comparator2(0).
            ArrayList<String[]> usageEntries = AppHelpers.getEmojiUsage(context);

            Collections.sort(usageEntries, new Comparator2(0));

            ArrayList<String> sortedEmoji = new ArrayList<>();
            for (Object entry : usageEntries) {
                sortedEmoji.add(((String[]) entry)[0]);
            }

            for (String emoji : sortedEmoji) {
                // Used emojis are added only if they still appear in allEmojis. LinkedHashSet
                // keeps their order and drops duplicates.
                if (displayEmojis.size() >= 10) {
                    break;
                }

                if (allEmojis.contains(emoji)) {
                    displayEmojis.add(emoji);
                }
            }

            // Fills up to 10 in allEmojis order. With 3 used emojis, the loop adds new ones until
            // the set reaches 10, and a duplicate does not count towards the limit.
            for (String emoji : allEmojis) {
                if (displayEmojis.size() >= 10) {
                    break;
                }

                displayEmojis.add(emoji);
            }

            ArrayList<String> suggestedEmojis = new ArrayList<>(displayEmojis);

            if (!suggestedEmojis.isEmpty()) {
                rows.add(new FlagLabel(
                        true,
                        getString(R.string.emoji_section_suggested)
                ));

                for (String emoji : suggestedEmojis) {
                    rows.add(new FlagLabel(false, emoji));
                }
            }

            // The "all" section lists every emoji again, including the suggested ones.
            if (!allEmojis.isEmpty()) {
                rows.add(new FlagLabel(
                        true,
                        getString(R.string.emoji_section_all)
                ));

                for (String emoji : allEmojis) {
                    rows.add(new FlagLabel(false, emoji));
                }
            }
        } else {
            // An emoji matches when every query word starts one of its keywords
            for (String emoji : allEmojis) {
                String[] keywords =
                        (String[]) ((HashMap) emojiIndex.value).get(emoji);
                // Emojis without an index entry never match a search.
                if (keywords == null) {
                    continue;
                }

                boolean matches = true;
                for (String word : queryWords) {
                    boolean found = false;
                    for (String keyword : keywords) {
                        // Prefix match per word: the query "smi fa" matches ["smiling", "face"],
                        // while "smi ca" does not.
                        if (keyword.startsWith(word)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        matches = false;
                        break;
                    }
                }

                if (matches) {
                    rows.add(new FlagLabel(false, emoji));
                }
            }
        }

        filteredEmojis.addAll(rows);

        if (layoutManager != null) {
            // Header positions change with each rebuild, so cached span indexes must be dropped
            // before the grid is laid out again.
            layoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            // Each new list starts at the top instead of keeping the old scroll offset.
            recyclerView.scrollToPosition(0);
        }

        // The empty message shows only for a search with no hits, not for an empty list with no
        // query.
        boolean showEmptyState =
                filteredEmojis.isEmpty() && !query.trim().isEmpty();

        if (emptyView != null) {
            emptyView.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);

            if (showEmptyState) {
                emptyView.setText(getStringFormatted(
                        new Object[]{query.trim()},
                        R.string.emoji_search_empty
                ));
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // A listener set before attach is kept; otherwise the host context is used if it
        // implements the interface.
        if (listener == null && context instanceof OnEmojiSelectedListener) {
            listener = (OnEmojiSelectedListener) context;
        }
    }

    @Override
    public final void onDestroyView() {
        // Releases the views and the index after the view is destroyed. bindActions builds them
        // again for the next view.
        recyclerView = null;
        emptyView = null;
        adapter = null;
        layoutManager = null;
        emojiIndex = null;

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog emojiDialog = this.dialog;
        if (
                emojiDialog != null
                        && emojiDialog.getWindow() != null
        ) {
            // ADJUST_RESIZE makes the window resize for the soft keyboard, so the search field and
            // grid are not hidden behind it.
            emojiDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams
                            .SOFT_INPUT_ADJUST_RESIZE
            );
        }
    }
}
