/*
 * Lets the user pick an entrance and an exit animation preset for one editor item and tune
 * intensity, both durations and the entrance start delay. onAttach requires the host to implement
 * AnimationBottomSheetListener. onCreate reads the item id, item type and any saved
 * AnimationConfig from the arguments and seeds the fields. bindActions then fills two horizontal
 * preset lists filtered by item type and sets each slider from those fields. buildAnimation and
 * totalDuration turn choices into an AnimationDTO and its play length, while preview state lives
 * in previewRunning and a callback posted on a main-thread handler that dismissal and destruction
 * cancel.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class AnimationBottomSheet extends BaseBottomSheetFragment {
    /**
     * Set in onAttach from the host context; later cast to EditStatusActivity to call
     * restoreAnimation.
     */
    public AnimationBottomSheetListener listener;
    public UUID viewId;
    public ItemType viewType;
    public AnimationDTO animation;
    /**
     * Defaults used when no saved animation is passed; onCreate overwrites them from the saved
     * phases.
     */
    public float intensity = 1.0f;
    public long inDuration = 400L;
    public long outDuration = 300L;
    public long inStartDelay = 0L;
    /**
     * If the sheet is dismissed with hasChanges set but applied still false, onDismiss asks the
     * host to restore the item's animation.
     */
    public boolean applied = false;
    public boolean hasChanges = false;
    public boolean previewRunning = false;
    /**
     * Posts to the main thread; cancelPendingCallback removes the runnable held by pendingCallback
     * from this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PendingCallback pendingCallback;

    public OptionsAdapter inAdapter;
    public OptionsAdapter outAdapter;

    @Override
    public final String getTitle() {
        return getString(R.string.animation_bottomsheet_title);
    }

    @Override
    public final View createContent(LayoutInflater inflater, FrameLayout container) {
        return inflater.inflate(R.layout.animation_bottomsheet, container, false);
    }

    @Override
    public final void bindContent(View contentView) {
        // Confirm button
        ImageButton btnConfirm = contentView.findViewById(R.id.confirmButton);
        btnConfirm.setOnClickListener(new SheetClickListener(this, 1));

    }

    @Override
    public final void bindActions(View contentView) {
        Context context = contentView.getContext();

        // Data Loading — two adapters, split by phase
        // Presets with phase=1 go to the in list; all others go to the out list
        List<PresetItem> inOptions = new ArrayList<>();
        List<PresetItem> outOnlyOptions = new ArrayList<>();

        // Presets with no supportedTypes fall back to the default set, and presets that do not
        // support this item's type are left out of both lists.
        for (PresetItem type : AnimationPresets.presets.values()) {
            Set<?> supportedTypes = type.supportedTypes;
            if (supportedTypes == null) supportedTypes = AnimationPresets.defaultSupportedTypes;
            if (!supportedTypes.contains(viewType)) continue;
            if (type.phase == 1)
                inOptions.add(type);
             else {
                outOnlyOptions.add(type);
            }
        }

        // IN ADAPTER — phase=1
        RecyclerView rvIn = contentView.findViewById(R.id.rv_animation_in);
        rvIn.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        inAdapter = new OptionsAdapter(context, (ArrayList) inOptions, new OptionCallback(11));
        rvIn.setAdapter(inAdapter);

        //  OUT ADAPTER — every other phase
        RecyclerView rvOut = contentView.findViewById(R.id.rv_animation_out);
        rvOut.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        outAdapter = new OptionsAdapter(context, (ArrayList) outOnlyOptions, new OptionCallback(11));
        rvOut.setAdapter(outAdapter);

        //  Restore selection
        if (animation != null)
        {
            // Reselects the saved presets by key so reopening the sheet shows the earlier choice;
            // each phase is restored only if it exists.
            if (animation.getIn() != null)
                inAdapter.selectByKey(animation.getIn().getPreset());
            if (animation.getOut() != null)
                outAdapter.selectByKey(animation.getOut().getPreset());

        }

        //  Intensity Slider
        Slider intensitySlider = contentView.findViewById(R.id.animationIntensitySlider);
        // The value is set before the listener is added, so restoring the saved intensity does not
        // fire the change listener.
        intensitySlider.setValue(intensity);
        intensitySlider.addOnChangeListener(new IntensityChangeListener(this, 0));

        //  In-Duration Slider
        Slider inDurationSlider = contentView.findViewById(R.id.animationInDurationSlider);
        TextView inDurationValue = contentView.findViewById(R.id.animation_in_duration_value);
        // The slider gets the value snapped to its 100 ms grid while the label shows the exact
        // stored value, so 430 ms puts the slider at 400 but the label reads 430.
        inDurationSlider.setValue(snapDuration(inDuration));
        inDurationValue.setText(formatDuration(inDuration));
        inDurationSlider.addOnChangeListener(new DurationChangeListener(this, inDurationValue, 0));

        // Out-Duration Slider
        Slider outDurationSlider = contentView.findViewById(R.id.animationOutDurationSlider);
        TextView outDurationValue = contentView.findViewById(R.id.animation_out_duration_value);
        outDurationSlider.setValue(snapDuration(outDuration));
        outDurationValue.setText(formatDuration(outDuration));
        outDurationSlider.addOnChangeListener(new DurationChangeListener(this, outDurationValue, 1));

        //  In-Start-Delay Slider
        Slider inStartDelaySlider = contentView.findViewById(R.id.animationInStartDelaySlider);
        TextView inStartDelayValue = contentView.findViewById(R.id.animation_in_start_delay_value);
        // The start delay snaps to 100 ms steps between 0 and 3000 ms
        long delay = inStartDelay;
        float delayValue;
        if (delay <= 0L) {
            delayValue = 0.0f;
        } else if (delay >= 3000L) {
            delayValue = 3000.0f;
        } else {
            // Rounds to the nearest 100 ms, so 1260 gives 12.6, rounded to 13, which is 1300;
            // values at or below 0 and at or above 3000 were already clamped above.
            long stepped = Math.round(delay / 100.0d) * 100L;
            if (stepped < 0L) stepped = 0L;
            if (stepped > 3000L) stepped = 3000L;
            delayValue = (float) stepped;
        }
        inStartDelaySlider.setValue(delayValue);
        inStartDelayValue.setText(formatDuration(inStartDelay));
        inStartDelaySlider.addOnChangeListener(new DurationChangeListener(this, inStartDelayValue, 2));

        //  Preview Button
        MaterialButton btnPreview = contentView.findViewById(R.id.btn_animation_preview);
        btnPreview.setOnClickListener(new SheetClickListener(this, 0));
    }

    // Builds an AnimationDTO from the selected in/out presets
    public static AnimationDTO buildAnimation(PresetItem inPreset, PresetItem outPreset,
                                              float intensity, long inDuration, long outDuration, long inStartDelay)
    {
        // Returns null when neither phase is chosen, so callers must handle a missing animation.
        if (inPreset == null && outPreset == null) return null;

        AnimationDTO dto = new AnimationDTO();
        if (inPreset != null)
        {
            AnimationDTO.Phase inPhase = new AnimationDTO.Phase();
            inPhase.setPreset(inPreset.key);
            // The entrance phase starts after the start delay, with a negative delay becoming 0,
            // while the exit phase always starts at 0; both phases share one intensity.
            inPhase.setStartMs(Math.max(0, inStartDelay));
            inPhase.setDurationMs(inDuration);
            inPhase.setIntensity(intensity);
            dto.setIn(inPhase);
        }
        if (outPreset != null)
        {
            AnimationDTO.Phase outPhase = new AnimationDTO.Phase();
            outPhase.setPreset(outPreset.key);
            outPhase.setStartMs(0);
            outPhase.setDurationMs(outDuration);
            outPhase.setIntensity(intensity);
            dto.setOut(outPhase);
        }
        return dto;

    }

    public final void notifyListenerIfNeeded() {
        // Does nothing unless a preview is playing; the flag is cleared before calling the host,
        // so a repeated call returns early instead of restoring twice.
        if (!previewRunning) return;

        previewRunning = false;
        if (listener != null && viewId != null) {
            ((EditStatusActivity) listener).restoreAnimation(viewId);
        }
        // Restore sheet if hidden
        if (isAdded()) {
            // The dialog is only reshown while the fragment is still added.
            Dialog dialog = this.dialog;
            if (dialog != null) dialog.show();
        }

    }

    // Formats a duration in milliseconds
    public final String formatDuration(long value) {
        // Passes the raw millisecond value as the format argument of the string resource; no
        // snapping or unit conversion happens here.
        return getString(R.string.animation_bottomsheet_duration_value_ms,
                new Object[]{value});
    }

    /**
     * Clamps to 100..3000 ms and rounds to 100 ms steps counted from 100. For 1249, (1149 / 100)
     * is 11.49, which rounds to 11, giving 1100 + 100 = 1200; for 1250 it is 11.5, which rounds to
     * 12, giving 1300.
     */
    public static float snapDuration(long value) {
        if (value <= 100L) return 100.0f;
        if (value >= 3000L) return 3000.0f;
        long stepped = Math.round((double) (value - 100L) / 100.0d) * 100L + 100L;

        if (stepped < 100L) stepped = 100L;
        if (stepped > 3000L) stepped = 3000L;
        return (float) stepped;
    }

    private static final long ANIM_SETTLE_MS = 500L;
    private static final long ANIM_DEFAULT_MS = 400L;

    /**
     * Estimates how long an animation plays by summing each phase's start offset and duration,
     * with negatives treated as 0; anim itself must not be null.
     */
    public static long totalDuration(AnimationDTO anim) {
        long inStart = anim.getIn() != null ? Math.max(0L, anim.getIn().getStartMs()) : 0L;
        long inDur = anim.getIn() != null ? Math.max(0L, anim.getIn().getDurationMs()) : 0L;

        long outStart = anim.getOut() != null ? Math.max(0L, anim.getOut().getStartMs()) : 0L;
        long outDur = anim.getOut() != null ? Math.max(0L, anim.getOut().getDurationMs()) : 0L;

        // A 500 ms gap is added only when both phases have a positive duration, so in 0 + 400 and
        // out 0 + 300 give 400 + 500 + 300 = 1200 ms.
        long settle = (inDur > 0L && outDur > 0L) ? ANIM_SETTLE_MS : 0L;

        long total = inStart + inDur + settle + outStart + outDur;
        // With no phases, or all zero values, the sum is 0 and 400 ms is returned instead.
        return total > 0L ? total : ANIM_DEFAULT_MS;
    }

    /**
     * Removes the posted preview runnable and drops the reference so the callback cannot run
     * later; with nothing pending it does nothing.
     */
    public final void cancelPendingCallback() {
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingCallback.runnable);
            pendingCallback = null;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host does not implement the listener,
        // because later calls rely on it.
        if (context instanceof AnimationBottomSheetListener) {
            listener = (AnimationBottomSheetListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement AnimationBottomSheetListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (arguments != null) {
            viewId = (UUID) arguments.getSerializable("arg_view_id");
            // The item type defaults to IMAGE when the argument is absent; an unknown name makes
            // valueOf throw IllegalArgumentException.
            viewType = ItemType.valueOf(arguments.getString("arg_view_type", "IMAGE"));

            Serializable existing = arguments.getSerializable("arg_existing_animation");
            // Only an AnimationConfig is converted; otherwise animation stays null and the field
            // defaults remain, so no preset is preselected.
            if (existing instanceof AnimationConfig) {
                // Convert the serialized animation into an AnimationDTO
                AnimationConfig dto = (AnimationConfig) existing;
                AnimationDTO newDto = new AnimationDTO();

                if (dto.inPreset != null) {
                    AnimationDTO.Phase phase = new AnimationDTO.Phase();
                    phase.setPreset(dto.inPreset);
                    phase.setStartMs( dto.inStartMs);
                    phase.setDurationMs( dto.inDurationMs);
                    phase.setIntensity(dto.inIntensity);
                    newDto.setIn(phase);
                }
                if (dto.outPreset != null) {
                    AnimationDTO.Phase phase = new AnimationDTO.Phase();
                    phase.setPreset(dto.outPreset);
                    phase.setStartMs( dto.outStartMs);
                    phase.setDurationMs( dto.outDurationMs);
                    phase.setIntensity(dto.outIntensity);
                    newDto.setOut(phase);
                }
                animation = newDto;

                // Intensity comes from the entrance phase when present, else from the exit phase,
                // because the sheet edits a single intensity for both.
                if (animation.getIn() != null) intensity = animation.getIn().getIntensity();
                else if (animation.getOut() != null) intensity = animation.getOut().getIntensity();

                if (animation.getIn() != null) {
                    // Durations and delay are clamped to at least 0 before they reach the sliders.
                    inDuration = Math.max(0L, animation.getIn().getDurationMs());
                    inStartDelay = Math.max(0L, animation.getIn().getStartMs());
                }
                if (animation.getOut() != null)
                    outDuration = Math.max(0L, animation.getOut().getDurationMs());
            }

        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The pending preview callback is cancelled first so it cannot fire after the restore
        // below.
        cancelPendingCallback();
        if (!applied && hasChanges) {
            if (listener != null && viewId != null) {
                ((EditStatusActivity) listener).restoreAnimation(viewId);
            }
        }
        previewRunning = false;
        super.onDismiss(dialog);
    }

    @Override
    public final void onDestroy() {
        // Cancels again and clears the preview flag so no posted callback outlives the fragment.
        cancelPendingCallback();
        previewRunning = false;
        super.onDestroy();
    }

}
