/*
 * Routes click events from many screens through one listener: each instance holds an integer
 * action code and a target object, and onClick switches on the code, casts the target to the type
 * that branch expects and runs its behaviour. The branches close screens and sheets, clear or
 * unmask text fields, open a custom colour dialog, place an emoji on the photo editor while
 * recording usage counts, toggle preview playback, reset player track choices, build shape and
 * text-style specs for the editor, and retry or reload paged content. The code and the target type
 * must agree when the instance is built; a mismatch shows up as a ClassCastException only when the
 * view is clicked.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.ShoppingActivity;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoriesActivity;
import com.brarolor.audiostatusmaker.backgrounds.BackgroundCategoryActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.unsplash.PickerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; codes 0 through 28 have their own cases and any other value
     * falls to the transform reset in the default branch.
     */
    public final int action;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;

    public ClickDispatcher(int action, Object target){
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ((Dismissable) this.target).close();
                return;
            }
            case 1: {
                int n$ = BackgroundCategoriesActivity.DEFAULT_STATE;
                ((BackgroundCategoriesActivity) this.target).finish();
                return;
            }
            case 2: {
                int n$ = BackgroundCategoryActivity.DEFAULT_STATE;
                ((BackgroundCategoryActivity) this.target).finish();
                return;
            }
            case 3: {
                // The fragment, not its activity, starts the categories screen for a result, so
                // the reply under request code 4302 comes back to this fragment.
                BaseFragment fragment = (BackgroundTabFragment) this.target;
                Context context = fragment.requireContext();
                int n$ = BackgroundCategoriesActivity.DEFAULT_STATE;
                Intent intent = new Intent(context, BackgroundCategoriesActivity.class);
                fragment.startActivityForResult(intent, 4302);
                return;
            }
            case 4: {
                // The Editable is cleared in place; the icon state is refreshed whenever the field
                // exists, even if getText returned null.
                ClearableInput holder = (ClearableInput) this.target;
                EditText editText = holder.editText;
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    holder.refreshIconState();
                }
                return;
            }
            case 5: {
                // Builds a custom colour dialog seeded from the adapter's selected colour; the
                // sliders and the hex field are linked through shared arrays, and the positive
                // button reads the final colour from them.
                AddColorHolder holder = (AddColorHolder) this.target;
                ColorPickerAdapter adapter = holder.adapter;
                Context context = adapter.context;
                int n$ = adapter.selectedColor;
                QueryCallback callback = new QueryCallback(9, holder);
                View view$ = LayoutInflater.from(context).inflate(R.layout.color_picker_custom_dialog, null, false);
                View colorPreview = view$.findViewById(R.id.custom_color_preview);
                TextInputEditText hexEditText = (TextInputEditText) view$.findViewById(R.id.custom_color_hex);
                Slider hueSlider = (Slider) view$.findViewById(R.id.custom_color_hue);
                Slider saturationSlider = (Slider) view$.findViewById(R.id.custom_color_saturation);
                Slider brightnessSlider = (Slider) view$.findViewById(R.id.custom_color_brightness);
                // One-element and three-element arrays are handed by reference to the slider
                // listener, the hex watcher and the positive listener, so all of them read and
                // write the same colour, HSV triple and updating flag.
                int[] currentColor = new int[1];
                float[] hs = new float[3];
                final boolean[] updating = {false};
                // Alpha is forced to full here and again by HSVToColor(255, ...), so currentColor
                // is always opaque; e.g. 0x00FF0000 gives hue 0, saturation 1, value 1 and a
                // currentColor of 0xFFFF0000.
                Color.colorToHSV(n$ | 0xFF000000, hs);
                currentColor[0] = Color.HSVToColor(255, hs);
                // Hue is already in degrees; saturation and value arrive as 0..1 fractions and are
                // scaled by 100 to suit their sliders, so a value of 0.5 sets the slider to 50.
                hueSlider.setValue(GlReadback.clamp(hs[0], 360.0f));
                saturationSlider.setValue(GlReadback.clamp(hs[1] * 100.0f, 100.0f));
                brightnessSlider.setValue(GlReadback.clamp(hs[2] * 100.0f, 100.0f));
                colorPreview.setBackgroundColor(currentColor[0]);
                // updating is held true while the code itself writes the hex field; the same array
                // is then passed to both listeners below.
                updating[0] = true;
                // Masking with 0xFFFFFF keeps only the RGB bits, so 0xFFFF0000 is passed as
                // 0xFF0000.
                String hexValue = String.format(Locale.US, "", 0xFFFFFF & currentColor[0]);
                hexEditText.setText(hexValue);
                updating[0] = false;
                SliderSyncListener sliderListener = new SliderSyncListener(updating, hs, hueSlider, saturationSlider, brightnessSlider, currentColor, colorPreview, hexEditText);
                hueSlider.addOnChangeListener(sliderListener);
                saturationSlider.addOnChangeListener(sliderListener);
                brightnessSlider.addOnChangeListener(sliderListener);
                HexTextWatcher hexWatcher = new HexTextWatcher(updating, currentColor, hs, hueSlider, saturationSlider, brightnessSlider, colorPreview);
                hexEditText.addTextChangedListener(hexWatcher);
                DialogBuilder builder = new DialogBuilder(context);
                builder.setTitle(R.string.custom_color_picker_title);
                // The positive listener gets the callback and the currentColor array, so it sees
                // whatever colour the controls hold when the button is pressed; the negative
                // button has no listener.
                builder.setView(view$).setPositiveListener(new PositiveClickListener(callback, 0, currentColor)).setNegativeListener(null).create().show();
                return;
            }
            case 6: {
                ((ViewState) this.target).toggle();
                return;
            }
            case 7: {
                SheetDialog holder = (SheetDialog) this.target;
                int n$ = EditStatusActivity.DEFAULT_CODE;
                holder.dismiss();
                return;
            }
            case 8: {
                EmojiHolder holder = (EmojiHolder) this.target;
                EmojiAdapter adapter = holder.adapter;
                int n$ = holder.getAdapterPosition();
                EmojiPickerFragment fragment;
                // getAdapterPosition returns -1 while the holder is not bound to a position; such
                // taps, and positions past the end of the filtered list, are ignored.
                if (n$ != -1) {
                    fragment = (EmojiPickerFragment) adapter.owner;
                    if (n$ < fragment.filteredEmojis.size()) {
                        FlagLabel label = fragment.filteredEmojis.get(n$);
                        // Everything below runs only for an item whose enabled flag is false.
                        if (!label.enabled) {
                            Context context = view.getContext();
                            String message = label.message;
                            if (message != null && !message.isEmpty()) {
                                // Usage is kept as rows of text, count and last-used millis; a
                                // matching row gets its count raised by one and its time
                                // refreshed, otherwise a new row starts at count 1.
                                ArrayList entries = AppHelpers.getEmojiUsage(context);
                                List sorted = entries;
                                int size = entries.size();
                                int i = 0;
                                boolean found = false;
                                while (i < size) {
                                    String[] entry = (String[]) entries.get(i);
                                    if (entry[0].equals(message)) {
                                        entry[1] = String.valueOf(AppHelpers.parseLongSafe(entry[1]) + 1L);
                                        entry[2] = String.valueOf(System.currentTimeMillis());
                                        found = true;
                                        break;
                                    }
                                    i++;
                                }
                                if (!found) {
                                    entries.add(new String[]{message, "1", String.valueOf(System.currentTimeMillis())});
                                }
                                // Once the list passes 40 rows it is sorted with Comparator2(1)
                                // and only the first 40 are kept, so which row is dropped depends
                                // on that comparator; with 40 stored and a new emoji added, 41
                                // rows are sorted and the last one is lost.
                                if (entries.size() > 40) {
                                    Collections.sort(sorted, new Comparator2(1));
                                    sorted = entries.subList(0, 40);
                                }
                                // Join entries
                                StringBuilder joined = new StringBuilder();
                                // Each row is written as text:count:time and rows are joined by
                                // newlines; e.g. two rows give "a:3:1000" and "b:1:2000" separated
                                // by one newline.
                                for (String[] entry : (List<String[]>) sorted) {
                                    if (joined.length() > 0) joined.append("\n");
                                    joined.append(entry[0]).append(':').append(entry[1]).append(':').append(entry[2]);
                                }
                                // apply() writes in the background, so the click does not wait on
                                // storage.
                                context.getSharedPreferences("com.brarolor.audiostatusmaker.usage", 0).edit().putString("", joined.toString()).apply();
                            }
                            OnEmojiSelectedListener listener = fragment.listener;
                            if (listener != null) {
                                // The listener is cast to EditStatusActivity to reach the photo
                                // editor of its current editor session.
                                PhotoEditor photoEditor = ((EditStatusActivity) listener).editorSession.photoEditor;
                                photoEditor.brushView.setBrushDrawingMode(false);
                                ItemType type = ItemType.EMOJI;
                                Boolean bool = Boolean.TRUE;
                                View emojiView = photoEditor.inflateItemView(null, type, bool);
                                TextView emojiText = (TextView) emojiView.findViewById(R.id.tvPhotoEditorText);
                                FrameLayout frame = (FrameLayout) emojiView.findViewById(R.id.frmBorder);
                                ImageView closeBtn = (ImageView) emojiView.findViewById(R.id.imgPhotoEditorClose);
                                // The emoji is shown as text at size 56 inside the editor's text
                                // item layout.
                                emojiText.setTextSize(56);
                                emojiText.setText(message);
                                // The touch listener is given a gesture handler bound to the
                                // item's frame and a change handler for this editor before it is
                                // attached to the view.
                                ShapeTouchListener touchListener = photoEditor.createTouchListener();
                                touchListener.interactionListener = new GifGestureHandler(12, photoEditor, frame, false);
                                touchListener.transformListener = new GifChangeListener(20, photoEditor);
                                emojiView.setOnTouchListener(touchListener);
                                // The EmojiItem model mirrors the view: it takes the id from the
                                // view's EditorTag, the same text, and editable and removable both
                                // set, and attachItemView receives the view, model and touch
                                // listener together.
                                EmojiItem emoji = new EmojiItem();
                                emoji.setViewId(((EditorTag) emojiView.getTag()).id);
                                emoji.setEditable(bool);
                                emoji.setRemovable(bool);
                                emoji.setText(message);
                                emoji.setStyle(null);
                                photoEditor.attachItemView(emojiView, type, null, true, emoji, touchListener);
                            }
                            // The picker closes whether or not an editor listener was set.
                            fragment.dismiss();
                        }
                    }
                }
                return;
            }
            case 9: {
                ExportingFragment holder = (ExportingFragment) this.target;
                StatusExportController statusExportController = holder.exportListener;
                // With no export listener set the tap does nothing.
                if (statusExportController != null) {
                    statusExportController.cancel();
                }
                return;
            }
            case 10: {
                ((FontPickerDialogFragment) this.target).dismissInternal(false, false);
                return;
            }
            case 11: {
                ((DismissibleDialog) this.target).dismiss();
                return;
            }
            case 12: {
                PasswordToggleHolder holder = (PasswordToggleHolder) this.target;
                TextView editText = holder.passwordField;
                if (editText != null) {
                    // The cursor position is read before the mask changes and put back afterwards;
                    // a negative value, meaning no selection, is not restored.
                    int selection = editText.getSelectionEnd();
                    TextView field = holder.passwordField;
                    // A PasswordTransformationMethod on the field means the text is masked, so it
                    // is removed; any other method, or none, gets the mask applied.
                    if (field != null && field.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.passwordField.setTransformationMethod(null);
                    } else {
                        holder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        holder.passwordField.setSelection(selection);
                    }
                    holder.refreshIconState();
                }
                return;
            }
            case 13: {
                PickerActivity holder = (PickerActivity) this.target;
                int n$ = PickerActivity.DEFAULT_FLAGS;
                String url = "https://unsplash.com/";
                // Builds a view intent for the service's home page and launches it through
                // startActivitySafely.
                IntentUtils.startActivitySafely(holder, IntentUtils.createViewIntent(holder, url));
                return;
            }
            case 14: {
                OverflowMenu holder = (OverflowMenu) this.target;
                // Flips fullscreen by passing the opposite of the current flag.
                holder.setFullscreen(!holder.isFullscreen);
                return;
            }
            case 15: {
                // Acts only when a player exists and reports command 29 as available; overrides
                // for track type 1 are cleared and that type is enabled again before the new
                // parameters are set.
                OverflowMenu holder = ((SettingsItemHolder) this.target).owner;
                PlayerRef playerRef = holder.player;
                if (playerRef != null && ((PlayerBase) playerRef).isCommandAvailable(29)) {
                    TrackSelectionParams trackParams = ((PlayerHolder) holder.player).getTrackSelectionParameters();
                    PlayerRef playerRef2 = holder.player;
                    TrackParams params = (TrackParams) trackParams;
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    builder.clearOverridesOfType(1);
                    builder.setTrackTypeDisabled(1, false);
                    TrackSelectionParams updatedTrackParams = builder.build();
                    ((PlayerHolder) playerRef2).setTrackSelectionParameters(updatedTrackParams);
                    String languageDefault = holder.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) holder.settingsAdapter.subTexts)[1] = languageDefault;
                    holder.settingsWindow.dismiss();
                }
                return;
            }
            case 16: {
                MenuItemHolder holder = (MenuItemHolder) this.target;
                OverflowMenu overflowMenu = holder.menu;
                int n$ = holder.getAdapterPosition();
                View anchor = overflowMenu.settingsButton;
                // Row 0 opens the speed options and row 1 the track options, both anchored to the
                // settings button; any other row only closes the settings window.
                if (n$ == 0) {
                    OptionsAdapter adapter = overflowMenu.speedAdapter;
                    overflowMenu.showSettingsWindow(adapter, anchor);
                } else if (n$ == 1) {
                    SettingsItemHolder adapter = overflowMenu.audioTrackAdapter;
                    overflowMenu.showSettingsWindow(adapter, anchor);
                } else {
                    overflowMenu.settingsWindow.dismiss();
                }
                return;
            }
            case 17: {
                // Under the same player and command 29 check, every override, language, role and
                // flag preference for track type 3 is cleared before the settings window closes.
                OverflowMenu holder = ((SettingsItemHolder) this.target).owner;
                PlayerRef playerRef = holder.player;
                if (playerRef != null && ((PlayerBase) playerRef).isCommandAvailable(29)) {
                    TrackSelectionParams trackParams = ((PlayerHolder) holder.player).getTrackSelectionParameters();
                    PlayerRef playerRef2 = holder.player;
                    TrackParams params = (TrackParams) trackParams;
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    builder.clearOverridesOfType(3);
                    builder.clearTextLanguages();
                    builder.clearTextRoles();
                    builder.clearTextFlags();
                    TrackSelectionParams updatedTrackParams = builder.build();
                    ((PlayerHolder) playerRef2).setTrackSelectionParameters(updatedTrackParams);
                    holder.settingsWindow.dismiss();
                }
                return;
            }
            case 18: {
                ControlsHolder holder = (ControlsHolder) this.target;
                // One listener serves both overflow buttons; the clicked view's id picks the
                // animator, and any other id only resets the hide callbacks.
                holder.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    holder.overflowShowAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    holder.overflowHideAnimator.start();
                }
                return;
            }
            case 19: {
                ((PromptSheet) this.target).dismissSheet();
                return;
            }
            case 20: {
                ((InfoSheet) this.target).dismissSheet();
                return;
            }
            case 21: {
                // Toggles preview playback for one list row; the fragment's loader field tracks
                // the single row allowed to play at a time.
                SongViewHolder holder = (SongViewHolder) this.target;
                DispatchTask dispatchTask = holder.progressTask;
                Handler handler = holder.handler;
                ImageView imageView = holder.playButton;
                // Pausing also removes the progress task from the handler; if playing is true but
                // the player is missing or not playing, the tap does nothing.
                if (holder.playing) {
                    MediaPlayer audio = holder.mediaPlayer;
                    if (audio != null && audio.isPlaying()) {
                        holder.mediaPlayer.pause();
                        holder.playing = false;
                        imageView.setImageResource(R.drawable.play_icon_with_background);
                        handler.removeCallbacks(dispatchTask);
                        return;
                    }
                } else {
                    AudioListFragment fragment = holder.fragment;
                    SongViewHolder holder2 = fragment.loader;
                    // A different row that was playing is stopped before this row takes the loader
                    // slot.
                    if (holder2 != null && holder2 != holder) {
                        holder2.stopPlayback();
                    }
                    fragment.loader = holder;
                    // The player is created on first play and kept on the holder, so later taps
                    // resume it instead of preparing again.
                    if (holder.mediaPlayer == null) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(holder.audioItem.path);
                            // prepare() runs synchronously on this thread before playback can
                            // start.
                            mediaPlayer.prepare();
                        } catch (IOException | RuntimeException e) {
                            // On failure the new player is released, the error reported, this row
                            // cleared from the loader slot if it still holds it, and a short toast
                            // shown; playing stays false.
                            mediaPlayer.release();
                            CrashReporter.getInstance().recordException(e);
                            if (fragment.loader == holder) {
                                fragment.loader = null;
                            }
                            Toast.makeText(holder.itemView.getContext(), R.string.general_audio_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        holder.mediaPlayer = mediaPlayer;
                    }
                    holder.mediaPlayer.start();
                    holder.playing = true;
                    imageView.setImageResource(R.drawable.new_music_list_item_pause_icon);
                    // post starts the progress task at once, and the completion listener is set
                    // again on every play.
                    handler.post(dispatchTask);
                    holder.mediaPlayer.setOnCompletionListener(new CompletionListener(0, holder));
                }
                return;
            }
            case 22: {
                // Builds a shape from the catalog's selected kind and the holder's colour and
                // hands it to the editor; the sheet is dismissed whether or not a listener or
                // catalog is set.
                ShapeOptionHolder holder = (ShapeOptionHolder) this.target;
                OptionListener optionListener = holder.listener;
                if (optionListener != null) {
                    ShapeCatalog shapeCollection = holder.catalog;
                    if (shapeCollection != null) {
                        ShapeDTO shapeData = new ShapeDTO();
                        shapeData.setShapeKind((ShapeDTO.ShapeKind) shapeCollection.shapes.get(shapeCollection.selectedIndex));
                        shapeData.setFillColor(holder.selectedColor);
                        // A LINE also takes the colour as its stroke, with width 4.
                        if (shapeData.getShapeKind() == ShapeDTO.ShapeKind.LINE) {
                            shapeData.setStrokeColor(holder.selectedColor);
                            shapeData.setStrokeWidth(4.0f);
                        }
                        EditStatusActivity activity = (EditStatusActivity) optionListener;
                        activity.editorSession.photoEditor.restoreShape(shapeData);
                        String shapeTypeName = shapeData.getShapeKind() != null ? shapeData.getShapeKind().name() : null;
                        AtomicBoolean initialized = AnalyticsEvents.initialized;
                        // The shape is restored before logging, and any exception from the
                        // analytics call is caught and passed to reportError.
                        try {
                            Bundle bundle = new Bundle();
                            if (shapeTypeName != null) {
                                // shape_kind is left out of the bundle when the kind is null.
                                bundle.putString("shape_kind", shapeTypeName);
                            }
                            FirebaseAnalytics.getInstance(activity).logEvent("shape_added", bundle);
                        } catch (Exception e) {
                            AnalyticsEvents.reportError(e);
                        }
                    }
                }
                holder.dismissSheet();
                return;
            }
            case 23: {
                ShoppingActivity shoppingActivity = (ShoppingActivity) this.target;
                int n$ = ShoppingActivity.DEFAULT_SOURCE_FLAG;
                // The attempt is logged even when no billing manager exists.
                AnalyticsEvents.logCustomEvent(shoppingActivity, "restore_attempted");
                BillingManager billingManager = shoppingActivity.purchaseViewModel;
                if (billingManager != null) {
                    // With billing present it is marked ready, purchases are queried, and
                    // SwitchTask(29) is posted on the restore button to run 10 000 ms later.
                    billingManager.billingReady = true;
                    shoppingActivity.purchaseViewModel.queryPurchases();
                    shoppingActivity.restoreButton.postDelayed(new SwitchTask(29, shoppingActivity), 10000L);
                }
                return;
            }
            case 24: {
                ((SongCardSheet) this.target).applyStyle(null);
                return;
            }
            case 25: {
                ((QuerySummary) this.target).refresh();
                return;
            }
            case 26: {
                PagingHost holder = (PagingHost) this.target;
                // The retry is forwarded through the paging adapter's differ to its presenter's
                // receiver.
                PagerState pagerState = holder.pagingAdapter.differ.presenter;
                pagerState.receiver.retry();
                return;
            }
            case 27: {
                TextStyleSheet holder = (TextStyleSheet) this.target;
                // A style spec is built only when the sheet has no viewId and a listener is set;
                // callbackSent is raised before the spec is sent.
                if (holder.viewId == null) {
                    TextStyleListener textStyleListener = holder.listener;
                    if (textStyleListener != null) {
                        holder.callbackSent = true;
                        int fontIndex = holder.fontIndex;
                        boolean hasBackground = holder.hasBackground;
                        int backgroundColor = holder.backgroundColor;
                        boolean hasBorder = holder.hasBorder;
                        int borderColor = holder.borderColor;
                        int borderWidth = holder.borderWidth;
                        boolean fixedColors = holder.fixedColors;
                        FontSpec fontSpec = new FontSpec();
                        fontSpec.setFontIndex(fontIndex);
                        fontSpec.setHasBackground(hasBackground);
                        fontSpec.setBackgroundColor(backgroundColor);
                        fontSpec.setHasBorder(hasBorder);
                        fontSpec.setBorderColor(borderColor);
                        fontSpec.setBorderWidth(borderWidth);
                        fontSpec.setFixedColors(fixedColors);
                        boolean shadowEnabled = holder.shadowEnabled;
                        int shadowLayer = holder.shadowLayer;
                        fontSpec.setShadowEnabled(shadowEnabled);
                        fontSpec.setShadowLayer(shadowLayer);
                        int shadowGradientColor = holder.shadowGradientColor;
                        fontSpec.setShadowGradientColor(shadowGradientColor);
                        int shadowBackground = holder.shadowBackground;
                        fontSpec.setShadowBackground(shadowBackground);
                        int shadowPaddingLeft = holder.shadowPaddingLeft;
                        fontSpec.setShadowPaddingLeft(shadowPaddingLeft);
                        int shadowBorderWidth = holder.shadowBorderWidth;
                        fontSpec.setShadowBorderWidth(shadowBorderWidth);
                        int shadowBorderColor = holder.shadowBorderColor;
                        fontSpec.setShadowBorderColor(shadowBorderColor);
                        int shadowStartColor = holder.shadowStartColor;
                        fontSpec.setShadowStartColor(shadowStartColor);
                        int shadowEndColor = holder.shadowEndColor;
                        fontSpec.setShadowEndColor(shadowEndColor);
                        // saveToElement gets the same spec and text colour before the listener is
                        // called.
                        holder.saveToElement(fontSpec, holder.textColor);
                        int textColor = holder.textColor;
                        ((EditStatusActivity) textStyleListener).applyTextStyle(fontSpec, textColor);
                    }
                }
                // The sheet is dismissed in every case.
                holder.dismiss();
                return;
            }
            case 28: {
                UnsplashTopicFragment holder = (UnsplashTopicFragment) this.target;
                // Paging state is reset first; with a query present photos reload from page 1,
                // otherwise the topics list reloads.
                holder.resetPaging();
                if (holder.query != null) {
                    holder.page = 1;
                    holder.loadPhotos();
                } else {
                    holder.query = null;
                    holder.loadTopics();
                }
                return;
            }
            default: {
                // Any code not listed above resets and re-applies the target sheet's transform,
                // then dismisses it.
                TransformBottomSheet listener = (TransformBottomSheet) this.target;
                listener.resetTransform();
                listener.applyTransform();
                listener.dismiss();
                return;
            }
        }
    }
}
