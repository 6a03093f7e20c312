/*
 * Bottom sheet that loads the sticker catalog and shows it as tabbed pages. When loading fails or
 * returns nothing, it shows a state screen with retry and device-sticker options instead. onAttach
 * requires the host to be a StickerBottomSheetListener, bindActions caches the views, and
 * onViewCreated starts loading through AccountInfo with this sheet as the callback. Results arrive
 * through onStickersLoaded or onStickerError, which switch between the content and state views. A
 * confirmed selection is handed to the activity, and pendingSelection marks the dismiss that
 * follows.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.IOException;
import java.util.ArrayList;

public class StickerBottomSheet extends BaseBottomSheetFragment implements StickerCatalogCallback, StickerSelectionListener {
    public Button deviceStickersButton;
    public View offlineBanner;
    public StickerBottomSheetListener listener;
    public ProgressBar progressBar;
    public Sticker selectedSticker;
    public View stateView;
    public Button retryButton;
    public TabMediator tabMediator;
    public TabLayout tabs;
    public ViewPager2 stickerPager;
    public View contentView;
    public TextView stateMessage;
    /**
     * Set just before a confirmed selection dismisses the sheet and cleared in onDismiss, so
     * onDismiss can tell that dismissal apart from others.
     */
    public boolean pendingSelection = false;

    @Override
    public final void onStickerError(Exception exc) {
        // The failure is logged even when the sheet is no longer showing; the view update below
        // needs the sheet added and its root view present.
        if (getContext() != null) {
            AnalyticsEvents.logCatalogLoadFailed(getContext().getApplicationContext(), "stickers", exc);
        }
        if (!isAdded() || rootView == null) {
            return;
        }
        // An IOException or an UNAVAILABLE catalog error shows the offline message, and every
        // other error shows the generic one. Retry is offered in both cases.
        showState(((exc instanceof IOException) || ((exc instanceof CatalogException) && ((CatalogException) exc).code == ErrorCode.UNAVAILABLE)) ? R.string.sticker_error_offline : R.string.sticker_error_generic, true);
    }

    @Override
    public final void onStickersLoaded(ArrayList categories, ArrayList stickers, boolean offline) {
        if (isAdded() && rootView != null) {
            // An empty catalog shows a state screen, with retry offered only when the result came
            // back offline.
            if (categories.isEmpty()) {
                showState(offline ? R.string.sticker_error_offline : R.string.sticker_empty_catalog, offline);
            } else {
                // 0 and 8 are View.VISIBLE and View.GONE, so the banner appears only when stickers
                // were served offline.
                this.offlineBanner.setVisibility(offline ? 0 : 8);
                showStickers(categories, stickers);
            }
        }
    }

    @Override
    public final View createContent(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        return layoutInflater.inflate(R.layout.fragment_sticker, frameLayout, false);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.stickers_bottomsheet_label);
    }

    /**
     * The confirm button uses mode 2 of the shared StickerSheetClickListener.
     */
    @Override
    public final void bindContent(View view) {
        ((ImageButton) view.findViewById(R.id.confirmButton)).setOnClickListener(new StickerSheetClickListener(this, 2));
    }

    @Override
    public final void bindActions(View view) {
        this.stickerPager = (ViewPager2) view.findViewById(R.id.viewPager);
        this.tabs = (TabLayout) view.findViewById(R.id.tabLayout);
        this.contentView = view.findViewById(R.id.stickerContent);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        this.offlineBanner = view.findViewById(R.id.offlineBanner);
        this.stateView = view.findViewById(R.id.stateView);
        this.stateMessage = (TextView) view.findViewById(R.id.stateMessage);
        this.retryButton = (Button) view.findViewById(R.id.btnRetry);
        this.deviceStickersButton = (Button) view.findViewById(R.id.btnUseDeviceStickers);
        // The retry and device-sticker buttons share one listener class and are told apart by
        // modes 0 and 1.
        this.retryButton.setOnClickListener(new StickerSheetClickListener(this, 0));
        this.deviceStickersButton.setOnClickListener(new StickerSheetClickListener(this, 1));
    }

    /**
     * Puts the views in the loading state, hiding any earlier banner or state screen, then
     * requests stickers with this sheet as the callback.
     */
    public final void showLoading() {
        this.offlineBanner.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.stateView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        AccountInfo.getInstance(requireContext()).getClass();
        AccountInfo.loadStickers(this);
    }

    public final void showStickers(ArrayList categories, ArrayList stickers) {
        // Does nothing once the sheet is no longer added or has no root view.
        if (isAdded() && rootView != null) {
            this.progressBar.setVisibility(View.GONE);
            this.stateView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
            // The adapter gets its own copy of the category list.
            StickerPagerAdapter adapter = new StickerPagerAdapter(this, new ArrayList(categories));
            this.stickerPager.setAdapter(adapter);
            TabMediator oldMediator = this.tabMediator;
            // The previous mediator is detached before a new one is attached, so the tabs stay
            // linked to a single mediator when stickers are shown again.
            if (oldMediator != null) {
                oldMediator.detach();
            }
            TabMediator newMediator = new TabMediator(this.tabs, this.stickerPager, false, new TabTitleCallback(this, categories, stickers, false, 2));
            this.tabMediator = newMediator;
            newMediator.attach();
        }
    }

    public final void showState(int messageRes, boolean showRetry) {
        this.progressBar.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        this.stateView.setVisibility(View.VISIBLE);
        this.stateMessage.setText(messageRes);
        // The device-stickers button is always shown on a state screen; retry is shown only when
        // requested.
        this.retryButton.setVisibility(showRetry ? 0 : 8);
        this.deviceStickersButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise the problem is reported and
        // attaching fails with a RuntimeException.
        if (context instanceof StickerBottomSheetListener) {
            this.listener = (StickerBottomSheetListener) context;
            return;
        }
        ErrorReporter.getInstance().report(new Exception("Sticker Bottom Sheet Not Implemented"));
        throw new RuntimeException(context.toString() + " must implement StickerBottomSheetListener");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (!this.pendingSelection) {
            this.listener.getClass();
        }
        // Cleared on every dismiss, so the next showing starts without a pending selection.
        this.pendingSelection = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        showLoading();
    }

    @Override
    public final void onUseCustomSticker() {
        EditStatusActivity activity = (EditStatusActivity) this.listener;
        activity.getClass();
        // Builds a gate request with two identifiers, a title, a subtitle and an icon, and shows
        // it through GateDialog on the host activity.
        IconProvider builder = new IconProvider("custom_sticker", "editor_custom_sticker");
        builder.title = activity.getString(R.string.gate_custom_sticker_title);
        builder.subtitle = activity.getString(R.string.gate_custom_sticker_sub);
        builder.iconRes = R.drawable.ph_sticker;
        GateDialog.show(activity, new GateRequest(builder), null);
    }

    @Override
    public final void onStickerSelected(Sticker sticker, boolean confirmed) {
        this.selectedSticker = sticker;
        // An unconfirmed selection is only remembered. A confirmed one is added to the activity
        // when not null, and it closes the sheet.
        if (confirmed) {
            if (sticker != null) {
                ((EditStatusActivity) this.listener).addSticker(sticker);
            }
            // pendingSelection is set before dismiss so that onDismiss sees it.
            this.pendingSelection = true;
            dismiss();
        }
    }
}
