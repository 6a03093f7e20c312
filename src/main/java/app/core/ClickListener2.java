/*
 * Routes view clicks for many screens through one listener type: kind picks a branch in onClick,
 * owner is cast to the screen, sheet or adapter that built the listener, and arg carries the extra
 * object that branch needs, such as a root view, a holder, an item, a runnable or a button.
 * Several branches read a slider from a bottom sheet, write the value into the
 * EditStatusActivity's editor project and then dismiss the sheet. Others move adapter selection,
 * start or finish activities, or forward the click to a wrapped callback. Any kind outside 0 to 17
 * falls into the video volume branch, so a mismatched kind fails with a ClassCastException on
 * owner instead of being ignored.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.SelectAudioActivity;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoriesActivity;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoryActivity;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayList;

public final class ClickListener2 implements View.OnClickListener {
    /**
     * Branch selector read by onClick; each value from 0 to 17 picks one handler, and every other
     * value picks the default one.
     */
    public final int kind;
    /**
     * Creator of the listener; each branch casts it to the type it expects, so kind and owner must
     * be paired correctly.
     */
    public final Object owner;
    /**
     * Per-branch extra object, cast by the branch to a root view, holder, item, runnable, popup or
     * button.
     */
    public final Object arg;

    /**
     * No check is made here; a kind that does not match owner or arg shows up as a cast failure on
     * the first click.
     */
    public ClickListener2(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        ProgressDialog2 progressDialog2;
        Slider slider;
        // Stays 0 and is used only as the index handed to the background task in the about-sheet
        // branch.
        int taskIndex = 0;
        // Every branch ends with return, so exactly one handler runs per click and no case falls
        // through to the next.
        switch (this.kind) {
            // Speed sheet: arg is the sheet's root view, which is searched for the speed slider;
            // the value is stored on the current audio unscaled.
            case 0:
                slider = (Slider) ((View) this.arg).findViewById(R.id.speedSlider);
                SpeedBottomSheet speedBottomSheet = (SpeedBottomSheet) this.owner;
                SpeedBottomSheetListener speedChangeListener = speedBottomSheet.listener;
                if (speedChangeListener != null) {
                    float speed = slider.getValue();
                    EditStatusActivity speedActivity = (EditStatusActivity) speedChangeListener;
                    // With no current audio the speed is dropped, but onAudioChanged below still
                    // runs.
                    if (speedActivity.editorSession.project.audio.current() != null) {
                        speedActivity.editorSession.project.audio.current().speed = speed;
                        speedActivity.editorSession.project.modified = true;
                    }
                    speedActivity.onAudioChanged();
                }
                // Set before dismiss() on every path through this branch, including when no
                // listener is attached.
                speedBottomSheet.skipSpeedApply = true;
                speedBottomSheet.dismiss();
                return;
            // Volume sheet: the slider value is scaled by 0.01f into a gain factor, so 80 becomes
            // 0.8f.
            case 1:
                slider = (Slider) ((View) this.arg).findViewById(R.id.volumeSlider);
                VolumeBottomSheet volumeBottomSheet = (VolumeBottomSheet) this.owner;
                Marker6 marker6 = volumeBottomSheet.listener;
                if (marker6 != null) {
                    float volume = slider.getValue();
                    EditStatusActivity volumeActivity = (EditStatusActivity) marker6;
                    if (volumeActivity.editorSession.project.audio.current() != null) {
                        volumeActivity.editorSession.project.audio.current().volume = volume * 0.01f;
                        volumeActivity.editorSession.project.modified = true;
                        // Unlike the speed branch, the audio-changed callback fires only when
                        // there is a current audio to update.
                        volumeActivity.onAudioChanged();
                    }
                }
                // Set before dismiss() whether or not a value was applied.
                volumeBottomSheet.restoreSuppressed = true;
                volumeBottomSheet.dismiss();
                return;
            // About sheet: taps are counted until the hidden extras appear; after that every tap
            // returns at once, because easterEggShown stays true.
            case 2:
                AboutSheet aboutDialog = (AboutSheet) this.owner;
                View contentView = (View) this.arg;
                if (!aboutDialog.easterEggShown) {
                    int taps = aboutDialog.tapCount + 1;
                    aboutDialog.tapCount = taps;
                    // From the third tap on, each tap scales the tapped view up to 1.08 over 90 ms
                    // and back to 1.0 over another 90 ms.
                    if (taps >= 3) {
                        view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(90L).withEndAction(new Runnable() {
                            @Override
                            public final void run() {
                                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start();
                            }
                        }).start();
                    }
                    // Taps 3 and 4 only pulse; tap 5 pulses and also reveals the extras and sets
                    // easterEggShown, so no later tap repeats this.
                    if (aboutDialog.tapCount >= 5) {
                        aboutDialog.easterEggShown = true;
                        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.about_equalizer);
                        linearLayout.setVisibility(View.VISIBLE);
                        // Posted to the layout's queue, so the equalizer work runs after this
                        // click handler returns.
                        linearLayout.post(new ViewRunnable(0, linearLayout));
                        TextView textView = (TextView) contentView.findViewById(R.id.about_studio_note);
                        // Alpha is zeroed before the note becomes visible, so it fades in over 600
                        // ms instead of appearing at full opacity.
                        textView.setAlpha(0.0f);
                        textView.setVisibility(View.VISIBLE);
                        textView.animate().alpha(1.0f).setDuration(600L).start();
                        new Thread(new BackgroundRunnable(taskIndex)).start();
                        // The logging thread receives the application context rather than the
                        // sheet's host context, and it is skipped when the sheet has no host
                        // context.
                        Context context = aboutDialog.getHostContext();
                        if (context != null) {
                            Context applicationContext = context.getApplicationContext();
                            new Thread(new ContextRunnable(applicationContext, 0), "about-egg-log").start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Group row: arg is the tapped AudioGroup, and the fragment switches in place from the
            // group list to that group's items.
            case 3:
                AudioListAdapter audioListAdapter = (AudioListAdapter) this.owner;
                AudioGroup audioGroup = (AudioGroup) this.arg;
                AudioListListener audioListListener = audioListAdapter.listener;
                if (audioListListener != null) {
                    AudioGroupsFragment groupsFragment = audioListListener.fragment;
                    groupsFragment.showingGroup = true;
                    BackCallback backCallback = groupsFragment.backCallback;
                    // The back callback may be absent; when it is present it is enabled while a
                    // group is shown.
                    if (backCallback != null) {
                        backCallback.setEnabled(true);
                    }
                    // The header text is the audio_group_back_header string with the group title
                    // filled in.
                    groupsFragment.headerView.setText(groupsFragment.formatString(new Object[]{audioGroup.title}, R.string.audio_group_back_header));
                    groupsFragment.headerView.setVisibility(View.VISIBLE);
                    // A new adapter in mode 3, with a new listener over the same fragment,
                    // replaces the current one, so the adapter that received this click is no
                    // longer attached to the list.
                    groupsFragment.listView.setAdapter(new AudioListAdapter(audioGroup.items, new AudioListListener(groupsFragment), 3));
                    return;
                }
                return;
            // Category tile: a position of -1 means the holder is no longer bound to an item, and
            // the click is ignored.
            case 4:
                BackgroundAdapter backgroundAdapter = (BackgroundAdapter) this.owner;
                int categoryPosition = ((CollectionViewHolder) this.arg).getAdapterPosition();
                if (categoryPosition != -1) {
                    AudioPickerContext baseActivity = (BackgroundCategoriesActivity) backgroundAdapter.host;
                    BackgroundCollection category = (BackgroundCollection) backgroundAdapter.items.get(categoryPosition);
                    baseActivity.getClass();
                    String categoryId = category.id;
                    String categoryLabel = category.title;
                    Intent intent = new Intent(baseActivity, (Class<?>) BackgroundCategoryActivity.class);
                    intent.putExtra("extra_category_id", categoryId);
                    intent.putExtra("extra_category_label", categoryLabel);
                    // The category screen is started for a result, which comes back to this
                    // activity under request code 4301.
                    baseActivity.startActivityForResult(intent, 4301);
                    return;
                }
                return;
            // Background tile picked directly: the item is returned to the caller with result code
            // -1 (Activity.RESULT_OK), and the picker closes.
            case 5:
                BackgroundAdapter backgroundAdapter2 = (BackgroundAdapter) this.owner;
                BackgroundItem chosenFile = (BackgroundItem) this.arg;
                Activity activity = (BackgroundCategoriesActivity) backgroundAdapter2.host;
                activity.getClass();
                activity.setResult(-1, BackgroundSelection.fromItem(chosenFile));
                activity.finish();
                return;
            // Selectable background tile: stores the tapped item's path as the selection and
            // refreshes both the old and the new tile with the selection payload.
            case 6:
                BackgroundAdapter backgroundAdapter3 = (BackgroundAdapter) this.owner;
                AdapterObservable observable = backgroundAdapter3.observable;
                RecyclerViewHolder backgroundHolder = (BackgroundTileViewHolder) this.arg;
                ArrayList backgrounds = backgroundAdapter3.items;
                int backgroundPosition = backgroundHolder.getAdapterPosition();
                if (backgroundPosition != -1) {
                    BackgroundItem selectedFile = (BackgroundItem) backgrounds.get(backgroundPosition);
                    String previousPath = (String) backgroundAdapter3.selection;
                    backgroundAdapter3.selection = selectedFile.getPath();
                    Object payload = BackgroundAdapter.SELECTION_PAYLOAD;
                    // Only the first item whose path equals the previous selection is refreshed,
                    // and with no previous selection the search is skipped. For example, a
                    // previous path at index 2 and a tap at index 5 refresh 2 and then 5.
                    if (previousPath != null) {
                        int index = 0;
                        while (true) {
                            if (index >= backgrounds.size()) {
                                break;
                            }
                            if (previousPath.equals(((BackgroundItem) backgrounds.get(index)).getPath())) {
                                observable.notifyItemRangeChanged(index, 1, payload);
                                break;
                            }
                            index++;
                        }
                    }
                    // Tapping the tile that is already selected refreshes the same index twice and
                    // still notifies the host.
                    observable.notifyItemRangeChanged(backgroundPosition, 1, payload);
                    ((BackgroundPickerHost) backgroundAdapter3.host).onBackgroundSelected(selectedFile);
                    return;
                }
                return;
            // Duration sheet: the slider value is written only when the custom-duration toggle is
            // checked; a missing toggle counts as unchecked.
            case 7:
                DurationSheet durationSheet = (DurationSheet) this.owner;
                Slider durationSlider = (Slider) ((View) this.arg).findViewById(R.id.durationSlider);
                CompoundButton compoundButton = durationSheet.durationToggle;
                boolean customDuration = compoundButton != null && compoundButton.isChecked();
                DurationListener durationListener = durationSheet.listener;
                if (durationListener != null) {
                    // The cast truncates, so 12.7 becomes 12 before clamping.
                    int seconds = (int) durationSlider.getValue();
                    // Clamp to the range 5..30
                    int duration = 5;
                    // Examples: 3 becomes 5, 42 becomes 30, and 12 stays 12.
                    if (seconds >= 5) {
                        duration = 30;
                        if (seconds <= 30) {
                            duration = seconds;
                        }
                    }
                    EditStatusActivity editStatusActivity = (EditStatusActivity) durationListener;
                    // Nothing is written to a finishing activity, but the sheet is still dismissed
                    // below.
                    if (!editStatusActivity.isFinishing()) {
                        if (customDuration) {
                            ProjectMetadata projectMetadata = editStatusActivity.editorSession.project;
                            projectMetadata.durationSeconds = duration;
                            projectMetadata.customDuration = true;
                        } else {
                            // With the toggle off, only the flag is cleared; durationSeconds keeps
                            // its last value.
                            editStatusActivity.editorSession.project.customDuration = false;
                        }
                    }
                }
                durationSheet.dismissSheet();
                return;
            // Popup menu entry: the popup is dismissed before the activity handles the action.
            case 8:
                EditStatusActivity editStatusActivity2 = (EditStatusActivity) this.owner;
                PopupWindow popupWindow = (PopupWindow) this.arg;
                editStatusActivity2.getClass();
                popupWindow.dismiss();
                editStatusActivity2.handlePopupAction();
                return;
            // Sheet action: the sheet is dismissed first, then the runnable passed as arg runs.
            case 9:
                SheetDialog sheetDialog = (SheetDialog) this.owner;
                Runnable runnable = (Runnable) this.arg;
                sheetDialog.dismiss();
                runnable.run();
                return;
            // Premium buy button: the tap is marked, logged and attributed with the offer's
            // source, trigger and label before any billing work happens.
            case 10:
                PremiumFragment premiumFragment = (PremiumFragment) this.owner;
                MaterialButton materialButton = (MaterialButton) this.arg;
                premiumFragment.purchaseTapped = true;
                Context reportContext = premiumFragment.requireHostContext().getApplicationContext();
                PremiumOffer offer = premiumFragment.offer;
                MediaScanner.logPurchaseInitiated(reportContext, offer.source, offer.trigger, offer.label);
                Context reportContext2 = premiumFragment.requireHostContext().getApplicationContext();
                PremiumOffer offer2 = premiumFragment.offer;
                AppUtils2.saveAttribution(reportContext2, offer2.source, offer2.trigger, offer2.label);
                BillingManager billingManager = MyApplication.billingHelper;
                // Without a billing manager or a host activity, the tap is only logged and the
                // button stays enabled.
                if (billingManager != null && premiumFragment.getHostActivity() != null) {
                    // The runner is created once per fragment and reused by later taps, so its
                    // running flag carries over between taps.
                    if (premiumFragment.purchaseRunner == null) {
                        premiumFragment.purchaseRunner = new ViewAnimationRunner(new GateState(premiumFragment, 8, billingManager));
                    }
                    ViewAnimationRunner viewAnimationRunner = premiumFragment.purchaseRunner;
                    TaskRunner2 taskRunner2 = new TaskRunner2(premiumFragment, materialButton, billingManager, 17);
                    viewAnimationRunner.getClass();
                    GateState pairHolder = (GateState) viewAnimationRunner.animators;
                    BillingManager billingManager2 = (BillingManager) pairHolder.billing;
                    BillingManager billingManager3 = (BillingManager) pairHolder.billing;
                    // When isPremiumOwned reports true, the runner is cancelled and the purchase
                    // flow launches at once on the host activity; the button is left unchanged.
                    if (billingManager2.isPremiumOwned()) {
                        viewAnimationRunner.cancel();
                        BaseFragment baseFragment = (PremiumFragment) pairHolder.fragment;
                        if (baseFragment.getHostActivity() != null) {
                            billingManager3.launchPurchaseFlow(baseFragment.getHostActivity());
                        }
                        return;
                    }
                    // If a wait is already in progress, a repeat tap only sets the button state
                    // below. Otherwise this tap starts the wait and installs a TaskRunner2 bound
                    // to this button as the runner's listener.
                    if (!viewAnimationRunner.running) {
                        viewAnimationRunner.running = true;
                        viewAnimationRunner.listener = taskRunner2;
                        // Logging failures are swallowed, so they cannot stop the wait from
                        // starting.
                        try {
                            CrashReporter.getInstance().log("billing: buy tapped before product details, waiting");
                        } catch (Exception ignored) {
                        }
                        // Product details are queried again only when the billing manager has a
                        // retry scheduled.
                        if (billingManager3.retryScheduled) {
                            billingManager3.queryProductDetails();
                        }
                        // The runner's task is posted on its handler after the runner's duration
                        // has passed.
                        HandlerHost delayedPoster = (HandlerHost) viewAnimationRunner.handler;
                        long delay = viewAnimationRunner.duration;
                        SwitchTask switchTask = (SwitchTask) viewAnimationRunner.task;
                        delayedPoster.getClass();
                        ((Handler) delayedPoster.handler).postDelayed(switchTask, delay);
                    }
                    // While waiting, the button is disabled and shows the loading text.
                    materialButton.setEnabled(false);
                    materialButton.setText(premiumFragment.getStringRes(R.string.progress_dialog_loading));
                    return;
                }
                return;
            // Progress dialog cancel: the wrapped listener receives the dialog and -2
            // (DialogInterface.BUTTON_NEGATIVE) before the dialog is dismissed.
            case 11:
                ((DialogInterface.OnClickListener) this.arg).onClick((ProgressDialog2) this.owner, -2);
                progressDialog2 = (ProgressDialog2) this.owner;
                progressDialog2.dismiss();
                return;
            // Export action: the runnable runs only while the preview is visible and a status path
            // exists; otherwise the click is ignored.
            case 12:
                StatusExportController statusExportController = (StatusExportController) this.owner;
                Runnable runnable2 = (Runnable) this.arg;
                if (statusExportController.previewVisible && statusExportController.statusPath != null) {
                    runnable2.run();
                }
                return;
            // Shape picker: moves the single selection to the tapped holder and refreshes the old
            // and new rows; a previous index of -1 means nothing was selected before.
            case 13:
                ShapeAdapter shapeAdapter = (ShapeAdapter) this.owner;
                RecyclerViewHolder shapeHolder = (ShapeViewHolder) this.arg;
                int previousIndex = shapeAdapter.selectedIndex;
                shapeAdapter.selectedIndex = shapeHolder.getAdapterPosition();
                if (previousIndex != -1) {
                    shapeAdapter.notifyItemChanged(previousIndex);
                }
                shapeAdapter.notifyItemChanged(shapeAdapter.selectedIndex);
                return;
            // Action on a bar: the wrapped listener receives the clicked view first, then
            // dispatchDismiss is called with 1.
            case 14:
                Snackbar transientBar = (Snackbar) this.owner;
                View.OnClickListener onClickListener = (View.OnClickListener) this.arg;
                transientBar.getClass();
                onClickListener.onClick(view);
                transientBar.dispatchDismiss(1);
                return;
            // Audio row: the item is handed to the hosting SelectAudioActivity; with no listener
            // the click is ignored.
            case 15:
                AudioListAdapter audioListAdapter2 = (AudioListAdapter) this.owner;
                AudioItem audioFile = (AudioItem) this.arg;
                AudioListListener audioListListener2 = audioListAdapter2.listener;
                if (audioListListener2 != null) {
                    ((SelectAudioActivity) audioListListener2.fragment.requireActivity()).returnSelectedAudio(audioFile);
                    return;
                }
                return;
            // Retry on the templates error view: the view is hidden, the categories skeleton
            // starts pulsing again, then templates are fetched again.
            case 16:
                TemplateActivity templateActivity = (TemplateActivity) this.owner;
                View errorView = (View) this.arg;
                templateActivity.getClass();
                errorView.setVisibility(View.GONE);
                AppUtils3.startSkeletonPulse(templateActivity.findViewById(R.id.categoriesSkeleton));
                templateActivity.fetchTemplates();
                return;
            // Generic list row: ignored when the holder is unbound (-1) or when getItem returns
            // null for that position.
            case 17:
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.owner;
                int itemPosition = ((ListItemViewHolder) this.arg).getAdapterPosition();
                if (itemPosition != -1) {
                    ListItem listItem = itemListAdapter.getItem(itemPosition);
                    if (listItem != null) {
                        itemListAdapter.listener.onItemClicked(listItem);
                    }
                }
                return;
            // Video volume sheet; this branch is also reached by any kind below 0 or above 17.
            default:
                VideoVolumeSheet videoVolumeSheet = (VideoVolumeSheet) this.owner;
                slider = (Slider) ((View) this.arg).findViewById(R.id.videoVolumeSlider);
                VideoVolumeListener videoVolumeListener = videoVolumeSheet.listener;
                if (videoVolumeListener != null) {
                    float sliderValue = slider.getValue();
                    EditStatusActivity editStatusActivity3 = (EditStatusActivity) videoVolumeListener;
                    EditorSession editorSession = editStatusActivity3.editorSession;
                    // The slider value is scaled by 0.01f into a gain, so 50 becomes 0.5f. It is
                    // applied to the renderer, stored on the controller, and set on the player
                    // when one exists.
                    float videoVolume = sliderValue * 0.01f;
                    VideoController videoController = editorSession.videoController;
                    if (videoController != null) {
                        videoController.renderer.setVideoVolume(videoVolume);
                        videoController.videoVolume = videoVolume;
                        PlayerHolder playerHolder = videoController.playerHolder;
                        if (playerHolder != null && playerHolder.getPlayer() != null) {
                            videoController.playerHolder.getPlayer().setVolume(videoVolume);
                        }
                        // The changed flag is set whether or not a player exists; the player's
                        // custom-volume flag is set only when one does.
                        videoController.videoVolumeChanged = true;
                        PlayerHolder playerHolder2 = videoController.playerHolder;
                        if (playerHolder2 != null && playerHolder2.getPlayer() != null) {
                            videoController.playerHolder.getPlayer().setCustomVolume(true);
                        }
                    }
                    // The activity is notified even when there is no video controller.
                    editStatusActivity3.onVideoVolumeChanged();
                }
                // Marked as applied before dismissSheet(), including when no listener is attached.
                videoVolumeSheet.applied = true;
                videoVolumeSheet.dismissSheet();
                return;
        }
    }

    /**
     * Shape-row constructor: always uses kind 13, with the adapter as owner and the holder as arg;
     * the shape kind argument is not stored.
     */
    public ClickListener2(ShapeAdapter shapeAdapter, ShapeViewHolder shapeViewHolder, ShapeDTO.ShapeKind shapeKind) {
        this.kind = 13;
        this.owner = shapeAdapter;
        this.arg = shapeViewHolder;
    }
}
