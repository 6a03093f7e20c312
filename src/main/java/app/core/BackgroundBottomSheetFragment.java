/*
 * Bottom sheet for picking a background. bindActions looks up the views, preselects the item whose
 * id came in the "arg_background" argument, sets up a paged adapter with tabs, and subscribes to
 * the "backgrounds" catalog. The confirm and retry buttons pass their clicks to
 * BackgroundSheetClick with codes 1 and 0. The host context must implement the listener, which
 * onAttach stores and onDismiss notifies unless dismissedByUser is set.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;

public class BackgroundBottomSheetFragment extends BaseBottomSheetFragment {

    public final CatalogSource eventHub = new CatalogSource(9);
    public BackgroundBottomSheetListener listener;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public View offlineBanner;
    public View catalogNotice;
    public TabPagerMediator tabMediator;
    public BackgroundPagerAdapter adapter;
    public boolean isLoaded;
    /**
     * When true, onDismiss skips the host callback; onDismiss resets it to false after every
     * dismissal.
     */
    public boolean dismissedByUser = false;
    public BackgroundItem selectedBackground;
    public BackgroundSelection lastSelection;
    public final ArrayList backgrounds = new ArrayList<>();

    @Override
    public final String getTitle() {
        return getString(com.brarolor.audiostatusmaker.R.string.background_bottomsheet_title);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(com.brarolor.audiostatusmaker.R.layout.backgrounds_bottomsheet, container, false);
    }

    @Override
    public final void bindContent(View view) {
        ((ImageButton) view.findViewById(com.brarolor.audiostatusmaker.R.id.confirmButton))
                .setOnClickListener(new BackgroundSheetClick(this, 1));
    }

    @Override
    public final void bindActions(View view) {
        viewPager = (ViewPager2) view.findViewById(com.brarolor.audiostatusmaker.R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(com.brarolor.audiostatusmaker.R.id.tabLayout);
        offlineBanner = view.findViewById(com.brarolor.audiostatusmaker.R.id.offlineBanner);
        catalogNotice = view.findViewById(com.brarolor.audiostatusmaker.R.id.catalogNotice);
        view.findViewById(com.brarolor.audiostatusmaker.R.id.catalogRetry)
                .setOnClickListener(new BackgroundSheetClick(this, 0));

        BaseBundle bundle = arguments;
        // With no arguments or no "arg_background" entry the id is null and nothing is
        // preselected; an empty id is treated the same way.
        String currentBackgroundId = bundle != null ? bundle.getString("arg_background") : null;
        if (currentBackgroundId != null && !currentBackgroundId.isEmpty()) {
            // Scans the cached items of kind 1 and keeps the first whose id matches; with no
            // match, selectedBackground stays unchanged.
            ArrayList items = MyApplication.getImageCache().getItems(1);
            for (Object item : items) {
                BackgroundItem bg = (BackgroundItem) item;
                if (currentBackgroundId.equals(bg.id)) {
                    selectedBackground = bg;
                    break;
                }
            }
        }

        // The adapter starts with an empty list, together with the current id, which may be null.
        adapter = new BackgroundPagerAdapter(this, new ArrayList<>(), currentBackgroundId);

        viewPager.setAdapter(adapter);

        // ViewPager2 holds its pages in an internal RecyclerView as its first child. Nested
        // scrolling is switched off on it so its scrolls aren't handed on to parent views such as
        // the sheet.
        View nestedScrollableChild = viewPager.getChildAt(0);
        if (nestedScrollableChild instanceof RecyclerView) {
            nestedScrollableChild.setNestedScrollingEnabled(false);
        }

        tabMediator = new TabPagerMediator(tabLayout, viewPager, true, new TabLabelCallback(4, this));
        // Attached here and detached in onDestroyView, so each view creation pairs one attach with
        // one detach.
        tabMediator.attach();

        CatalogCallback onCatalogLoaded = new CatalogCallback(5, this);
        eventHub.getClass();
        // Catalog results for "backgrounds" reach CatalogCallback, which is bound to this
        // fragment, through the adapter wrapper.
        AppHelper.observeActiveItems("backgrounds", new CallbackAdapter(5, onCatalogLoaded));
    }

    /** Closes the sheet, also when its state was already saved. */
    public final void dismissSafely() {
        dismissInternal(true, false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with RuntimeException when the host doesn't implement the listener, so
        // listener only ever holds a host of that type.
        if (context instanceof BackgroundBottomSheetListener) {
            listener = (BackgroundBottomSheetListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement BackgroundBottomSheetListener");
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches before super.onDestroyView so the mediator lets go of the tab layout and pager
        // while they still exist; setting it to null keeps a second call from detaching twice.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host is told only about dismissals that dismissedByUser doesn't flag; the flag is
        // then cleared so it affects just one dismissal.
        if (!dismissedByUser && listener != null) {
            ((EditStatusActivity) listener).onBackgroundSheetDismissed();
        }
        dismissedByUser = false;
    }
}
