/*
 * Handles clicks in the status editor, and action picks the behavior. Action 0 toggles playback, 1
 * forwards to onActionClick, 2 animates the panel open or closed, and 3 opens a waveform editor
 * for the pending audio. Any other value opens the text editor dialog. Each branch reads or writes
 * fields of the shared activity, such as the player, the panel flag and waveformShown, so the
 * activity's current state decides what a click does.
 */
package app.core;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

public final class EditStatusClickListener2 implements View.OnClickListener {
    public final int action;
    public final EditStatusActivity activity;

    /**
     * index becomes the action code matched in onClick. Values other than 0 to 3 fall to the
     * default branch.
     */
    public EditStatusClickListener2(EditStatusActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                // The text editor opens only while loadingView is visible and the activity is not
                // finishing. The dialog is stored on the activity and given a TextEditorListener
                // bound to it.
                if (this.activity.loadingView.getVisibility() == View.VISIBLE && !this.activity.isFinishing()) {
                    (this.activity.textEditorDialog = TextEditorDialogFragment.open(this.activity, "", this.activity.getColor(R.color.white))).listener = new TextEditorListener(this.activity);
                }
                return;

            case 3:
                // The click is ignored unless both an audio path and pending audio exist. Audio
                // that is playing is paused before any editor opens.
                if (activity.audioPath == null || activity.pendingAudio == null) return;
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) activity.pausePlayback();
                // The extension is only passed on when one is known.
                boolean hasExtension = !((String) activity.pendingAudio.extension).isEmpty();
                String path = (String) activity.pendingAudio.path;
                // positions must hold at least two values. Index 0 becomes startPos and index 1
                // becomes endPos in every editor's arguments.
                double[] positions = (double[]) activity.pendingAudio.positions;
                String extension = (String) activity.pendingAudio.extension;
                boolean isProExperiment = activity.pendingAudio.proExperiment;
                activity.applyAudioMode(isProExperiment);
                // The pro branch prepares the waveform with true and opens an edit fragment even
                // when waveformShown is already set. The other branch opens at most once while
                // that flag stays set.
                if (isProExperiment) {
                    activity.audioPath = path;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    activity.prepareWaveform(true);
                    // The new-UI flag picks WaveformEditFragment2 over WaveformEditFragment. Both
                    // receive the same arguments and the same tag.
                    if (AppHelpers2.isNewUiEnabled()) {
                        activity.editFragmentNew = new WaveformEditFragment2();
                        Bundle args = new Bundle();
                        args.putString("com.brarolor.audiostatusmaker.audio_path", path);
                        args.putDouble("com.brarolor.audiostatusmaker.startPos", positions[0]);
                        args.putDouble("com.brarolor.audiostatusmaker.endPos", positions[1]);
                        if (hasExtension) args.putString("com.brarolor.audiostatusmaker.extension", extension);
                        activity.editFragmentNew.setArguments(args);
                        activity.editFragmentNew.show(fragmentManager, "fragment_waveform_dialog");
                    } else {
                        activity.editFragment = new WaveformEditFragment();
                        Bundle args = new Bundle();
                        args.putString("com.brarolor.audiostatusmaker.audio_path", path);
                        args.putDouble("com.brarolor.audiostatusmaker.startPos", positions[0]);
                        args.putDouble("com.brarolor.audiostatusmaker.endPos", positions[1]);
                        if (hasExtension) args.putString("com.brarolor.audiostatusmaker.extension", extension);
                        activity.editFragment.setArguments(args);
                        activity.editFragment.show(fragmentManager, "fragment_waveform_dialog");
                    }
                    activity.waveformShown = true;
                    return;
                }
                // Returns here once a waveform view was shown, so this path neither resets
                // playback nor shows a second sheet or dialog.
                if (activity.waveformShown) return;
                activity.resetPlayback();
                activity.audioPath = path;
                FragmentManager fragmentManager1 = activity.getSupportFragmentManager();
                activity.prepareWaveform(false);
                // The new UI uses a bottom sheet and the old UI uses a dialog, and each is kept in
                // its own activity field.
                if (AppHelpers2.isNewUiEnabled()) {
                    activity.bottomSheet = new WaveformBottomSheet();
                    Bundle args = new Bundle();
                    args.putString("com.brarolor.audiostatusmaker.audio_path", path);
                    args.putDouble("com.brarolor.audiostatusmaker.startPos", positions[0]);
                    args.putDouble("com.brarolor.audiostatusmaker.endPos", positions[1]);
                    if (hasExtension) args.putString("com.brarolor.audiostatusmaker.extension", extension);
                    activity.bottomSheet.setArguments(args);
                    activity.bottomSheet.show(fragmentManager1, "fragment_waveform_dialog");
                } else {
                    activity.waveformDialog = new WaveformDialog();
                    Bundle args = new Bundle();
                    args.putString("com.brarolor.audiostatusmaker.audio_path", path);
                    args.putDouble("com.brarolor.audiostatusmaker.startPos", positions[0]);
                    args.putDouble("com.brarolor.audiostatusmaker.endPos", positions[1]);
                    if (hasExtension) args.putString("com.brarolor.audiostatusmaker.extension", extension);
                    activity.waveformDialog.setArguments(args);
                    activity.waveformDialog.show(fragmentManager1, "fragment_waveform_dialog");
                }
                activity.waveformShown = true;
                return;

            case 2:
                // The 160 ms transition animates the panel's parent only when the panel sits in a
                // ViewGroup. The expand flag is flipped either way.
                if (activity.panelView != null && (activity.panelView.getParent() instanceof ViewGroup)) {
                    AutoTransition transition = new AutoTransition();
                    transition.setDuration(160);
                    TransitionManager.beginDelayedTransition((ViewGroup) activity.panelView.getParent(), transition);
                }
                activity.setPanelExpanded(!activity.panelExpanded);
                return;

            case 1:
                int j = EditStatusActivity.instanceCount;
                this.activity.onActionClick();
                return;

            case 0: {
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                // Playback toggles only once the player exists and is prepared. While it is still
                // preparing, the click only sets playWhenReady, and in any other state the click
                // does nothing.
                if ((mediaPlayer != null) && (activity.playerPrepared)) {
                    if (mediaPlayer.isPlaying()) {
                        activity.pausePlayback();
                        return;
                    }
                    activity.startPlayback();
                } else if (activity.playerPreparing) {
                    activity.playWhenReady = true;
                }
            }
        }
    }
}
