/*
 * Bottom-sheet UI for choosing a filter preset, its strength and per-type adjustments for the
 * photo in the host editing screen. onAttach must run first: it stores the host as the listener,
 * which onCreate then uses to copy the editor's saved treatment into filterState and strength.
 * bindActions builds the tab switcher, the preset strip with a downscaled thumbnail, a background
 * preset-load task, the strength slider and one slider row per adjustFilters entry. selectPreset
 * changes filterState, and applyFilters pushes it to the editor's PhotoEditor. onDestroyView stops
 * the background loaders.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import ext.edit.editor.PhotoEditorView;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterBottomSheet extends BaseBottomSheetFragment {
   /**
    * The adjustment types offered as slider rows, in the order bindActions adds them to the adjust
    * container.
    */
   public static final FilterType[] adjustFilters;
   /**
    * Set in onAttach; every use casts it to EditStatusActivity to reach its editSession.
    */
   public FilterListener listener;
   /**
    * The treatment being edited; onCreate replaces the constructor's empty instance with one built
    * from the saved treatment, and applyFilters hands this same object to the editor.
    */
   public Treatment filterState;
   /**
    * Preset strength as a fraction, 1.0 meaning full; bindActions shows it as a percentage and
    * selectPreset copies it into filterState.
    */
   public float strength;
   public boolean initialized;
   public View strengthRow;
   public Slider strengthSlider;
   public TextView strengthValue;
   public final HashSet seenFilters = new HashSet();
   public View looksPanel;
   public View adjustPanel;
   public TextView looksTab;
   public TextView adjustTab;
   public Bitmap thumbnail;
   public FilterPresetAdapter presetAdapter;
   /**
    * Runs the preset-load task; kept so onDestroyView can stop it, and left null when no source
    * image URI was found.
    */
   public ExecutorService executor;

   public FilterBottomSheet() {
      this.filterState = new Treatment();
      this.strength = 1.0F;
   }

   /**
    * Sends filterState to the editor, or null when it has no preset and no adjustments (a null
    * adjustment list counts as none), so an untouched state clears the treatment instead of
    * applying an empty one. Does nothing without a listener, edit session or editor.
    */
   public final void applyFilters() {
      if (this.listener != null) {
         boolean empty;
         if (this.filterState.adjustments() != null && !this.filterState.adjustments().isEmpty() || this.filterState.preset() != null) {
            empty = false;
         } else {
            empty = true;
         }

         FilterListener listener = this.listener;
         Treatment treatment;
         if (empty) {
            treatment = null;
         } else {
            treatment = this.filterState;
         }

         EditSession session = ((EditStatusActivity) listener).editSession;
         if (session != null) {
            PhotoEditor editor = session.editor;
            if (editor != null) {
               editor.setTreatment(treatment);
            }
         }
      }
   }

   /**
    * A preset picked in the looks list (null for none): it becomes the treatment's preset at the
    * current strength, and the treatment is applied.
    */
   public final void selectPreset(String preset) {
      this.filterState.setPreset(preset);
      this.filterState.setStrength(this.strength);
      this.updateStrengthVisibility();
      this.applyFilters();
   }

   /**
    * Linear scan returning the value of the first non-null entry of that type; types never
    * adjusted fall back to their own default value.
    */
   public final float getFilterValue(FilterType type) {
      for (FilterEntry entry : (List<FilterEntry>) this.filterState.adjustments()) {
         if (entry != null && entry.type() == type) {
            return entry.value();
         }
      }

      return type.defaultValue();
   }

   /**
    * Slider values run 0 to 100; centred types show a signed offset from the midpoint, e.g. 75
    * gives "+25", 50 gives "+0" and 20 gives "-30", while other types show a percentage such as
    * "40%".
    */
   public static String formatAdjustValue(FilterType type, int value) {
      String text;
      if (type.isCentered()) {
         text = String.format(Locale.US, "%+d", value - 50);
      } else {
         text = formatPercent(value);
      }

      return text;
   }

   public static String formatPercent(int value) {
      Locale locale = Locale.US;
      StringBuilder builder = new StringBuilder();
      builder.append(value);
      builder.append("%");
      return builder.toString();
   }

   /**
    * Shows one panel and hides the other (0 is VISIBLE, 8 is GONE), and marks the matching tab
    * selected; each view is null-checked so this can run before the views are bound.
    */
   public final void setTabSelected(boolean looks) {
      View panel = this.looksPanel;
      int hidden = 8;
      int visibility;
      if (panel != null) {
         if (looks) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         panel.setVisibility(visibility);
      }

      panel = this.adjustPanel;
      if (panel != null) {
         if (!looks) {
            hidden = 0;
         }

         panel.setVisibility(hidden);
      }

      TextView tab = this.looksTab;
      if (tab != null) {
         tab.setSelected(looks);
      }

      tab = this.adjustTab;
      if (tab != null) {
         tab.setSelected(!looks);
      }

   }

   /**
    * The strength row applies to a preset, so it is visible when filterState has one and gone
    * otherwise.
    */
   public final void updateStrengthVisibility() {
      if (this.strengthRow != null) {
         View row = this.strengthRow;
         byte visibility;
         if (this.filterState.preset() != null) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         row.setVisibility(visibility);
      }

   }

   /**
    * Wires every control in the sheet's view; it reads listener and filterState, so it relies on
    * onAttach and onCreate having run.
    */
   @Override
   public final void bindActions(View view) {
      Context context = view.getContext();
      this.looksPanel = view.findViewById(R.id.filter_looks_panel);
      this.adjustPanel = view.findViewById(R.id.filter_adjust_panel);
      this.looksTab = (TextView) view.findViewById(R.id.filter_tab_looks);
      this.adjustTab = (TextView) view.findViewById(R.id.filter_tab_adjust);
      this.looksTab.setOnClickListener(new FilterClickListener(this, 0));
      this.adjustTab.setOnClickListener(new FilterClickListener(this, 1));
      // The looks tab starts selected.
      this.setTabSelected(true);
      // Downscale the photo being edited into a small preview for the preset list.
      Bitmap preview = null;
      if (this.listener != null) {
         EditSession session = ((EditStatusActivity) this.listener).editSession;
         if (session != null) {
            PhotoEditor editor = session.editor;
            if (editor != null) {
               PhotoEditorView editorView = editor.editorView;
               Bitmap source = null;
               if (editorView != null && editorView.getSource() != null) {
                  Drawable drawable = editorView.getSource().getDrawable();
                  if (drawable instanceof BitmapDrawable) {
                     source = ((BitmapDrawable) drawable).getBitmap();
                  }
               }

               if (source != null && !source.isRecycled() && source.getWidth() > 0 && source.getHeight() > 0) {
                  // Scales the longer side to at most 160 px without enlarging: 4000x3000 gives
                  // 0.04 and a 160x120 preview, while 100x80 keeps scale 1; the max(1, …) keeps
                  // each side at least one pixel.
                  float scale = Math.min(1.0F, (float) 160 / (float) Math.max(source.getWidth(), source.getHeight()));
                  int scaledWidth = Math.max(1, Math.round((float) source.getWidth() * scale));
                  int scaledHeight = Math.max(1, Math.round((float) source.getHeight() * scale));

                  try {
                     // Any failure while scaling, including running out of memory, leaves preview
                     // null so the placeholder below is used.
                     preview = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
                  } catch (Throwable e) {
                     preview = null;
                  }
               }
            }
         }
      }

      // With no usable photo, a 32x32 bitmap filled with a single colour stands in, so the adapter
      // always gets a thumbnail.
      if (preview == null || preview.isRecycled()) {
         preview = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
         preview.eraseColor(-7697782);
      }

      this.thumbnail = preview;
      RecyclerView presetList = (RecyclerView) view.findViewById(R.id.rv_filter_presets);
      // Orientation 0 is horizontal, so the presets scroll sideways.
      presetList.setLayoutManager(new LinearLayoutManager(context, 0, false));
      this.presetAdapter = new FilterPresetAdapter(this.thumbnail, this.filterState.preset(), new CallbackAdapter2(4, this));
      presetList.setAdapter(this.presetAdapter);
      Uri uri = null;
      if (this.listener != null) {
         EditStatusActivity activity = (EditStatusActivity) this.listener;
         EditSession editSession = activity.editSession;
         PhotoEditor photoEditor;
         // The image for preset loading comes from the editor's current model when a photo is
         // loaded; otherwise only a background item whose type ordinal is 8 yields a URI, built
         // from its file path, and ordinals 6 and 7 leave it null.
         if (editSession != null && (photoEditor = editSession.editor) != null && photoEditor.hasPhoto()) {
            PhotoEditor current = activity.editSession.editor;
            PhotoEditorDTO model = current.model;
            if (model != null && model.current() != null) {
               uri = current.model.current().uri();
            }
         } else {
            BackgroundItem background = activity.backgroundItem;
            if (background != null) {
               int type = StringUtils.ordinal(background.type);
               if (type == 6) {
                  uri = null;
               }

               if (type == 7) {
                  uri = null;
               }

               if (type == 8) {
                  uri = Uri.fromFile(new File(((FileMediaItem) activity.backgroundItem).path));
               }
            }
         }
      }

      if (uri != null) {
         Context appContext = context.getApplicationContext();
         // A dedicated single thread runs the load task with the application context and the list;
         // the executor is stored so onDestroyView can shut it down. No task starts without a URI.
         ExecutorService service = Executors.newSingleThreadExecutor();
         this.executor = service;
         service.submit(new PresetLoadTask(this, appContext, uri, presetList, 3));
      }

      this.strengthRow = view.findViewById(R.id.filter_strength_row);
      this.strengthSlider = (Slider) view.findViewById(R.id.filter_strength_slider);
      this.strengthValue = (TextView) view.findViewById(R.id.filter_strength_value);
      // Strength is shown as a whole percentage clamped to 0..100 for the slider, e.g. 0.75 gives
      // 75; the text label uses the same rounded value before clamping.
      int percent = Math.round(this.strength * 100.0F);
      if (percent < 0) {
         percent = 0;
      } else if (percent > 100) {
         percent = 100;
      }

      this.strengthSlider.setValue((float) percent);
      this.strengthValue.setText(formatPercent(Math.round(this.strength * 100.0F)));
      this.strengthSlider.addOnChangeListener(new SliderListener(this, 1));
      ViewGroup container = (LinearLayout) view.findViewById(R.id.filter_adjust_container);

      // One inflated row per adjustFilters entry; attachToRoot is false, so the row is added
      // explicitly at the end of the loop.
      for (FilterType type : adjustFilters) {
         View row = LayoutInflater.from(context).inflate(R.layout.row_adjust_slider, container, false);
         TextView label = (TextView) row.findViewById(R.id.adjust_label);
         Slider slider = (Slider) row.findViewById(R.id.adjust_slider);
         TextView valueText = (TextView) row.findViewById(R.id.adjust_value);
         int labelRes;
         // Types without a dedicated label string fall back to a generic filter name.
         switch (type) {
            case BRIGHTNESS:
               labelRes = R.string.filter_adjust_brightness;
               break;
            case CONTRAST:
               labelRes = R.string.filter_adjust_contrast;
               break;
            case SATURATION:
               labelRes = R.string.filter_adjust_saturation;
               break;
            case WARMTH:
               labelRes = R.string.filter_adjust_warmth;
               break;
            case HIGHLIGHTS:
               labelRes = R.string.filter_adjust_highlights;
               break;
            case SHADOWS:
               labelRes = R.string.filter_adjust_shadows;
               break;
            case SHARPEN:
               labelRes = R.string.filter_adjust_sharpen;
               break;
            case FADE:
               labelRes = R.string.filter_adjust_fade;
               break;
            case VIGNETTE:
               labelRes = R.string.filter_adjust_vignette;
               break;
            case GRAIN:
               labelRes = R.string.filter_adjust_grain;
               break;
            default:
               labelRes = R.string.tooltype_filter_name;
         }

         label.setText(labelRes);
         // The slider carries its FilterType as a tag; its listener is also given the type and the
         // value text it updates.
         slider.setTag(type);
         // Stored values are fractions, scaled to 0..100 and clamped for the slider, e.g. 0.5
         // becomes 50; the value text is formatted from the unclamped number.
         int value = Math.round(this.getFilterValue(type) * 100.0F);
         slider.setValue(value < 0 ? 0 : value > 100 ? 100 : value);
         valueText.setText(formatAdjustValue(type, value));
         slider.addOnChangeListener(new AdjustSliderListener(this, valueText, type, 1));
         container.addView(row);
      }

      // Re-syncs the strength row now that it is bound, since the restored state may already hold
      // a preset.
      this.updateStrengthVisibility();
   }

   @Override
   public final String getTitle() {
      return this.getString(R.string.filter_bottomsheet_title);
   }

   @Override
   public final View createContent(LayoutInflater inflater, FrameLayout layout) {
      return inflater.inflate(R.layout.filter_bottomsheet, layout, false);
   }

   @Override
   public final void bindContent(View view) {
      // The confirm button is looked up in the outer view and wired only if present.
      View confirmButton = (ImageButton) view.findViewById(R.id.confirmButton);
      if (confirmButton != null) {
         confirmButton.setOnClickListener(new FilterClickListener(this, 2));
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle bundle) {
      Dialog dialog = super.onCreateDialog(bundle);
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
   }

   /**
    * Requires the host context to implement FilterListener and throws a RuntimeException naming
    * the context otherwise.
    */
   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof FilterListener) {
         this.listener = (FilterListener) context;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(context);
         builder.append(" must implement FilterBottomSheetListener");
         throw new RuntimeException(builder.toString());
      }
   }

   /**
    * Builds a new Treatment from the editor's saved one: the preset is copied, a non-positive
    * saved strength is replaced by 1.0, and each entry with a non-null type is re-created through
    * FilterEntry.create. With no saved treatment the state stays empty at strength 1.0.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      Treatment saved = null;
      if (this.listener != null) {
         EditSession session = ((EditStatusActivity) this.listener).editSession;
         if (session != null) {
            PhotoEditor editor = session.editor;
            if (editor != null) {
               PhotoEditorDTO model = editor.model;
               if (model != null && model.current() != null) {
                  saved = editor.model.current().treatment();
               }
            }
         }
      }

      Treatment state = new Treatment();
      float defaultStrength = 1.0F;
      if (saved != null) {
         state.setPreset(saved.preset());
         state.setStrength(saved.strength() > 0.0F ? saved.strength() : 1.0F);
         if (saved.adjustments() != null) {
            for (FilterEntry entry : (List<FilterEntry>) saved.adjustments()) {
               if (entry != null && entry.type() != null) {
                  state.addAdjustment(FilterEntry.create(entry.type(), entry.value(), entry.options()));
               }
            }
         }
      }

      this.filterState = state;
      // Same rule as above, e.g. a saved strength of 0 or -0.2 gives 1.0, while 0.6 stays 0.6.
      this.strength = saved != null && saved.strength() > 0.0F ? saved.strength() : defaultStrength;
   }

   /**
    * Stops the adapter's loader and clears its cache, then interrupts and drops the preset-load
    * executor; both are null-checked because bindActions may not have created them.
    */
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      FilterPresetAdapter adapter = this.presetAdapter;
      if (adapter != null) {
         adapter.loader.shutdownNow();
         adapter.cache.clear();
      }

      ExecutorService service = this.executor;
      if (service != null) {
         service.shutdownNow();
         this.executor = null;
      }

   }

   static {
      adjustFilters = new FilterType[]{FilterType.BRIGHTNESS, FilterType.CONTRAST, FilterType.SATURATION, FilterType.WARMTH, FilterType.HIGHLIGHTS, FilterType.SHADOWS, FilterType.SHARPEN, FilterType.FADE, FilterType.VIGNETTE, FilterType.GRAIN};
   }
}
