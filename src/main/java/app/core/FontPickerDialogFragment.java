/*
 * Shows a bottom-anchored font picker dialog with a searchable list, category chips and a close
 * button. `onCreateDialog` reads the current font name from the arguments and builds the list with
 * its adapter and fast scroller. It then adds the chips and the search watcher and observes the
 * shared font list. `filterFonts` rebuilds the adapter's items from `allFonts`, narrowing by
 * `selectedCategory` and by `searchQuery`. `onAttach` requires the host activity to be a
 * `FontPickerHost`, and `onStart` sizes the window.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public class FontPickerDialogFragment extends BaseFragment2 {
    public FontListAdapter adapter;
    public String currentFontName;
    public final ArrayList allFonts = new ArrayList<>();
    public FontCategory selectedCategory = null;
    public String searchQuery = "";
    public final ArrayList categoryChips = new ArrayList<>();
    public FontPickerHost callback;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Arguments are optional; without them `currentFontName` stays null.
        BaseBundle bundle2 = this.arguments;
        if (bundle2 != null) {
            this.currentFontName = bundle2.getString("current_font_name");
        }
        View view = LayoutInflater.from(requireContext()).inflate(com.brarolor.audiostatusmaker.R.layout.fragment_choose_font, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.brarolor.audiostatusmaker.R.id.rvFonts);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        this.adapter = new FontListAdapter(this);
        recyclerView.setAdapter(this.adapter);
        // A failure while setting up the fast scroller is reported, and the list still works
        // without it.
        try {
            MediaHub mediaHub = new MediaHub(recyclerView);
            Context context = recyclerView.getContext();
            mediaHub.owner = androidx.core.content.ContextCompat.getDrawable(context, com.brarolor.audiostatusmaker.R.drawable.afs_md2_track);
            mediaHub.handle = androidx.core.content.ContextCompat.getDrawable(context, com.brarolor.audiostatusmaker.R.drawable.afs_md2_thumb);
            mediaHub.extra = Preconditions2.DEFAULT_STYLE;
            mediaHub.enableFastScroll();
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
        }
        view.findViewById(com.brarolor.audiostatusmaker.R.id.btnCloseFontDialog).setOnClickListener(new ClickDispatcher(10, this));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(com.brarolor.audiostatusmaker.R.id.font_category_chip_container);
        // The chip row is optional in the layout; when it is present, it and `categoryChips` are
        // cleared so the two stay in step.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            this.categoryChips.clear();
            // A null category stands for "all", which turns off category filtering in
            // `filterFonts`.
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_all), null);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_serif), FontCategory.SERIF);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_sans), FontCategory.SANS);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_display), FontCategory.DISPLAY);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_script), FontCategory.SCRIPT);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_handwriting), FontCategory.HANDWRITING);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_mono), FontCategory.MONO);
            addCategoryChip(linearLayout, getString(com.brarolor.audiostatusmaker.R.string.font_cat_rounded), FontCategory.ROUNDED);
        }
        ((EditText) view.findViewById(com.brarolor.audiostatusmaker.R.id.font_search_input)).addTextChangedListener(new TextWatcherAdapter(2, this));
        // The font list is observed with this fragment as the lifecycle owner.
        FontManager.getInstance(requireContext()).fontList.observe(this, new IndexedObserver(3, this));
        Dialog dialog = new Dialog(requireContext());
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before `setContentView`.
        dialog.requestWindowFeature(1);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Builds one rounded chip with 14sp centred text, 14dp horizontal and 7dp vertical padding,
     * and 4dp side margins. The chip is marked selected when its category matches the current one,
     * and it is added both to `categoryChips` and to the container.
     */
    public final void addCategoryChip(LinearLayout linearLayout, String str, FontCategory fontCategory) {
        TextView textView = new TextView(linearLayout.getContext());
        textView.setText(str);
        textView.setTextColor(Prefs.getColor(linearLayout.getContext(), com.brarolor.audiostatusmaker.R.color.font_chip_text));
        textView.setBackgroundResource(com.brarolor.audiostatusmaker.R.drawable.font_chip_bg);
        textView.setTextSize(2, 14.0f);
        textView.setGravity(17);
        int iDpToPx = dpToPx(14);
        int iDpToPx2 = dpToPx(7);
        textView.setPadding(iDpToPx, iDpToPx2, iDpToPx, iDpToPx2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(dpToPx(4), 0, dpToPx(4), 0);
        textView.setLayoutParams(layoutParams);
        // At first both values are null, so the "all" chip starts selected.
        textView.setSelected(fontCategory == this.selectedCategory);
        textView.setOnClickListener(new CategoryChipClickListener(this, fontCategory, textView));
        this.categoryChips.add(textView);
        linearLayout.addView(textView);
    }

    public final void filterFonts() {
        // Does nothing until the adapter exists, which is created in `onCreateDialog`.
        if (this.adapter == null) {
            return;
        }
        // The query is trimmed and lowercased with the default locale. A blank query skips the
        // name filter.
        String lowerCase = this.searchQuery.trim().toLowerCase();
        ArrayList arrayList = new ArrayList();
        ArrayList fonts = this.allFonts;
        int size = fonts.size();
        for (int i = 0; i < size; i++) {
            FontInfo fontInfo = (FontInfo) fonts.get(i);
            if (this.selectedCategory != null) {
                // Fonts without a known category count as sans
                FontCategory category = FontCategory.SANS;
                if (fontInfo.name != null) {
                    // Category lookup uses the trimmed name lowercased in Locale.ROOT.
                    FontCategory mapped = (FontCategory) FontCatalog2.categoryByFontName.get(fontInfo.name.trim().toLowerCase(Locale.ROOT));
                    if (mapped != null) {
                        category = mapped;
                    }
                }
                if (category != this.selectedCategory) {
                    continue;
                }
            }
            if (!lowerCase.isEmpty()) {
                // A null name becomes "" and so fails any non-empty query.
                String strLowerCase = fontInfo.name == null ? "" : fontInfo.name.toLowerCase();
                // Matches either the raw name or the name with underscores shown as spaces. For
                // example, "open_sans" matches the query "open s" only through the replacement.
                if (!strLowerCase.contains(lowerCase) && !strLowerCase.replace("_", " ").contains(lowerCase)) {
                    continue;
                }
            }
            arrayList.add(fontInfo);
        }
        // The adapter's own list is replaced in place and then the adapter is notified.
        FontListAdapter fontListAdapter = this.adapter;
        ArrayList arrayList2 = fontListAdapter.items;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        fontListAdapter.notifyItemsChanged();
    }

    public final int dpToPx(int i) {
        // Rounds dp times density. For example, 14dp at density 2.75 gives 38.5, which rounds to
        // 39 px.
        return Math.round(i * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onAttach(Activity activity) {
        this.superCalled = true;
        // Throws ClassCastException if the host activity does not implement FontPickerHost.
        this.callback = (FontPickerHost) activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background show through.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Full width and 90% of screen height. For example, 2000 px tall gives 1800 px.
            window.setLayout(-1, (int) (getResources().getDisplayMetrics().heightPixels * 0.9f));
            // Gravity 80 is Gravity.BOTTOM, so the dialog sits at the bottom edge.
            window.setGravity(80);
        }
    }
}
