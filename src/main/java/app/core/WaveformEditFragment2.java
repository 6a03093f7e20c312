/*
 * Runs an audio trimming editor shown as a dialog: it loads an audio file on a background thread,
 * draws it in WaveformView, lets the user pick a range with two markers, and plays that range
 * through AudioPlayer. Positions are kept as waveform pixels at the current zoom and converted to
 * seconds or milliseconds through WaveformView. Touch, key and focus callbacks from the waveform
 * and markers change the fields and then call updateUi, the one place that animates scrolling,
 * advances playback and places the markers. In r0 the range is saved as seconds into K, and
 * initWaveform reads it back. Storage permission is checked before loading, and denials are
 * tracked in shared preferences.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.stableview.MarkerView;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the marker, permission, activity-result and MediaPlayer listener interfaces, so all
 * those callbacks arrive here. State lives in public fields that helper objects built with this
 * fragment can reach.
 */
public class WaveformEditFragment2 extends ef0 implements MarkerListener, PermissionCallbacks, ActivityResultListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
   public final String TAG;

   // Permission result request code
   private static final int PERMISSIONS_REQUEST_ACCESS = 16061;
   // Permission flag key
   public final String STORAGE_PERMISSION_DENIED_KEY;
   public String audioPath; // path to currently open audio file
   public SoundFile soundFile; // object containing SoundFile data
   public String fileExtension; // file extension used (or to be used), may or may not be actual extension of source file
   public File audioFile; // complete file as it (would) exist on disk (path and full filename)
   public String trackName; // track title from metadata
   public String artistName; // artist from metadata
   public String info;
   public AudioFileInfo audioFileInfo; // object containing AudioFileInfo data
   /**
    * Load start in milliseconds, taken from System.nanoTime, so it can only be compared with other
    * nanoTime-based readings.
    */
   public long loadStartTime;
   public WaveformView waveformView;
   public MarkerView startMarker;
   public MarkerView endMarker;
   public TextView infoText;
   public TextView startTimeText;
   public TextView endTimeText;
   public TextView durationText;
   public ImageButton playButton;
   public TextView titleText;
   public AudioPlayer player;
   /**
    * Set to true only after initWaveform's first updateUi finishes without throwing.
    */
   public boolean waveformReady;
   /**
    * Pixel coordinates at the current zoom: maxPos is the last pixel, and startPos and endPos are
    * the selection, kept within 0..maxPos by clampToRange. All three change meaning when the zoom
    * changes, so the zoom handlers reread them from WaveformView.
    */
   public int maxPos;
   public int startPos;
   public int endPos;
   public boolean startMarkerVisible;
   public boolean endMarkerVisible;
   public int lastStartPos;
   public int lastEndPos;
   public boolean isPlaying;
   /**
    * viewOffset is the pixel now at the left edge. targetOffset is where updateUi eases it toward.
    * flingVelocity is a scroll speed that decays on each update.
    */
   public int viewOffset;
   public int targetOffset;
   public int flingVelocity;
   /**
    * Playback bounds in milliseconds, set by startPlayback. updateUi stops playback once the
    * player passes playEndPos, and onScrollEnd uses both bounds to choose between seeking and
    * stopping.
    */
   public int playStartPos;
   public int playEndPos;
   /**
    * While true, scrollToOffset ignores requests and updateUi neither eases nor flings, so only
    * the finger moves the view.
    */
   public boolean isDragging;
   /**
    * Gesture baselines: x, offset and time come from onScrollStart, and the selection edges from
    * onZoomStart. The move handlers add their deltas to these.
    */
   public float touchStartX;
   public int touchStartOffset;
   public long touchStartTime;
   public int touchStartStart;
   public int touchStartEnd;
   public int viewWidth;
   /**
    * Pixel sizes derived from the screen density in h0. The insets line up each marker's image
    * with its selection edge.
    */
   public int startMarkerInset;
   public int endMarkerInset;
   public int markerTopOffset;
   public int markerBottomOffset;
   public float screenDensity;

   public WorkerTask workerTask;
   public LoadThread loadThread;
   public boolean isLoading;

   public Handler handler;
   public EditorHost3 host;
   public ProgressDialog2 progressDialog;
   public boolean keepScreenOnFlag;
   public boolean hasLoaded;
   /**
    * Set by key moves and nudges. While it is set, onScrollTick skips the easing update.
    */
   public boolean isMarkerDragging;
   public ThreadErrorHandler threadErrorHandler;
   public ErrorReporter errorLogger;
   /**
    * Kept in a field so h0 can reapply the text when the view is rebuilt after a load.
    */
   public String infoMessage = "";
   public Activity activity;
   /**
    * Both are bound to this fragment with a code. updateTask is posted from s0 and removed in i0
    * and j0.
    */
   public final DispatchTask updateTask;
   public final ClickAction playClickListener;

   /**
    * Sets the constant strings and builds the two shared callbacks. waveformReady stays false
    * until a file has been drawn.
    */
   public WaveformEditFragment2() {
      TAG = "StatusEdit_";
      STORAGE_PERMISSION_DENIED_KEY = "STORAGE_PERM_ARLEADY_DENIED";
      waveformReady = false;
      updateTask = new DispatchTask(20, this);
      playClickListener = new ClickAction(13, this);
   }

   /**
    * Passes a result string to the host after dismissing the loading dialog, and does nothing when
    * Y() is false. If the dismiss or host call throws, K0 is called and the error is reported. The
    * keep-screen-on flag is cleared either way. The host is cast to EditStatusActivity, so it must
    * be one.
    */
   public static void returnResult(WaveformEditFragment2 fragment, String result) {
      if (!fragment.Y()) {
         return;
      }

      try {
         if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
         }
         ((EditStatusActivity) fragment.host).onWaveformMessage(result);
      } catch (Exception e) {
         fragment.K0();
         fragment.errorLogger.c(e);
      }

      fragment.clearKeepScreenOn();
   }

   @Override
   public final void onMarkerKeyMove(MarkerView m, int keyCode) {
      isMarkerDragging = true;
      if (m == startMarker) {
         int oldStart = startPos;
         startPos = clampToRange(oldStart - keyCode);
         endPos = clampToRange(endPos - (oldStart - startPos));
         scrollToStartMarker();
      }

      if (m == endMarker) {
         if (endPos == startPos) {
            startPos = clampToRange(startPos - keyCode);
            endPos = startPos;
         } else {
            endPos = clampToRange(endPos - keyCode);
         }
         scrollToEndMarker();
      }

      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void onMarkerDragMove(MarkerView m, float x) {
      float listX = x - touchStartX;
      int desiredStart;
      if (m == startMarker) {
         desiredStart = clampToRange((int) (touchStartStart + listX));
         startPos = desiredStart;
         endPos = clampToRange((int) (touchStartEnd + listX));
      } else {
         endPos = clampToRange((int) (touchStartEnd + listX));
         if (endPos < startPos) {
            endPos = startPos;
         }
      }
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void J0(wu2 manager, String tag) {
      BackStackRecord transaction =
              new BackStackRecord(manager);
      transaction.f(0, this, "CustomWaveformFragment", 1);
      transaction.d(true);
   }

   /**
    * Swaps the play button's icon and accessibility text to match isPlaying. It is called after
    * each start and stop.
    */
   public final void updatePlayButton() {
      if (isPlaying) {
         playButton.setImageResource(R.drawable.ic_pause_circle);
         playButton.setContentDescription(S().getText(R.string.stop));
      } else {
         playButton.setImageResource(R.drawable.ic_play_circle);
         playButton.setContentDescription(S().getText(R.string.play));
      }
   }

   /**
    * Needs soundFile set and the views built. It resets scrolling and the selection, then picks
    * the range. Saved start and end seconds are used when they fall inside the file; otherwise the
    * range is the whole file capped at 60 seconds. A 90-second file with nothing saved selects
    * 0..60 s, and a 40-second file selects all of it.
    */
   public final void initWaveform() {
      try {
         waveformView.setCheapSoundFile(soundFile);
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
      waveformView.applyDensity(screenDensity);
      maxPos = waveformView.maxPos();
      lastStartPos = -1;
      lastEndPos = -1;

      isDragging = false;
      viewOffset = 0;
      targetOffset = 0;
      flingVelocity = 0;
      startPos = 0;
      endPos = maxPos;

      // The saved values are seconds and are converted to pixels at the current zoom, so they
      // remain valid when the view is rebuilt.
      if (K.containsKey("com.brarolor.audiostatusmaker.startPos") && K.containsKey("com.brarolor.audiostatusmaker.endPos")) {
         if (maxPos > waveformView.secondsToPixels(K.getDouble("com.brarolor.audiostatusmaker.endPos"))) {
            endPos = waveformView.secondsToPixels(K.getDouble("com.brarolor.audiostatusmaker.endPos"));
         } else if (endPos > maxPos) {
            endPos = maxPos;
         }

         // A negative saved start is ignored, which leaves startPos at 0.
         if ((maxPos > waveformView.secondsToPixels(K.getDouble("com.brarolor.audiostatusmaker.startPos"))) && (K.getDouble("com.brarolor.audiostatusmaker.startPos") >= 0)) {
            startPos = waveformView.secondsToPixels(K.getDouble("com.brarolor.audiostatusmaker.startPos"));
         } else if (startPos > maxPos) {
            startPos = 0;
         }
      } else if (maxPos > waveformView.secondsToPixels(60.0)) {
         endPos = waveformView.secondsToPixels(60.0);
      } else if (endPos > maxPos) {
         endPos = maxPos;
      }

      infoMessage = soundFile.fileType + ", " + soundFile.sampleRate + " Hz, " + soundFile.avgBitrateKbps + " kbps, " + formatPixelTime(maxPos) + " " + S().getString(R.string.time_seconds);
      infoText.setText(infoMessage);

      try {
         updateUi();
         waveformReady = true;
      } catch (Exception ex) {
         try {
            showError(R.string.general_audio_error);
            errorLogger.c(ex);
         } catch (Exception e) {
            showError(R.string.general_audio_error);
            errorLogger.c(e);
         }
      }
   }

   /**
    * Formats seconds with two rounded decimals. For 3.14159 the fraction is (int)(14.159+0.5)=14,
    * giving "3.14". For 2.996 the fraction rounds to 100, carries into the whole seconds and gives
    * "3.00". A fraction of 5 is padded to "3.05".
    */
   public final String formatTime(double pixelTime) {
      int wholeSecs = (int) pixelTime;
      int fraction = (int) ((pixelTime - wholeSecs) * 100.0 + 0.5);

      if (fraction >= 100) {
         wholeSecs += 1;
         fraction -= 100;
         if (fraction < 10) {
            fraction *= 10;
         }
      }

      String fractionString;
      if (fraction < 10) {
         fractionString = wholeSecs + ".0" + fraction;
      } else {
         fractionString = wholeSecs + "." + fraction;
      }

      return fractionString;
   }

   /**
    * Returns an empty string until the waveform view is initialized, so descriptions and info text
    * can be built before a file loads.
    */
   public final String formatPixelTime(int pixelPos) {
      return (waveformView == null || !waveformView.initialized) ? "" : formatTime(waveformView.pixelsToSeconds(pixelPos));
   }

   /**
    * Selection in seconds. Before a sound file is attached it returns 0 and 60, matching the
    * default cap in initWaveform.
    */
   public final double[] getSelectedTimes() {
      return waveformView != null && waveformView.soundFile != null ? new double[]{waveformView.pixelsToSeconds(startPos), waveformView.pixelsToSeconds(endPos)} : new double[]{0.0D, 60.0D};
   }

   /**
    * Shows a string resource as an error dialog on the host, using the same guard, dismiss and
    * fallback steps as returnResult.
    */
   public final void showError(int resourceid) {
      if (!this.Y()) {
         return;
      }

      try {
         if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
         }
         ((EditStatusActivity) this.host).showErrorDialog(this.T(resourceid), true);
      } catch (Exception e) {
         this.K0();
         this.errorLogger.c(e);
      }
      this.clearKeepScreenOn();
   }

   /**
    * Pauses the AudioTrack instead of releasing it, so startPlayback can seek and restart the same
    * player. It then sets the playback cursor to -1, resets the button and lets the screen turn
    * off.
    */
   public final synchronized void stopPlayback() {
      if (player != null && player.isPlaying()) {
         if (player.isPlaying()) {
            player.audioTrack.pause();
         }
      }
      waveformView.setPlayback(-1);
      isPlaying = false;
      updatePlayButton();
      clearKeepScreenOn();
   }

   /**
    * Reads metadata, sets the title, shows a progress dialog that can't be cancelled by touch but
    * has a cancel button, and starts LoadThread. The extension comes from the saved key if
    * present; otherwise it is the path's suffix from the last dot, dot included, so "/music/a.mp3"
    * gives ".mp3".
    */
   public final void loadAudioFile() {
      audioFile = new File(audioPath);

      if (K.containsKey("com.brarolor.audiostatusmaker.extension")) {
         fileExtension = K.getString("com.brarolor.audiostatusmaker.extension");
      } else {
         fileExtension = audioPath.substring(audioPath.lastIndexOf('.'), audioPath.length());
      }

      // If the metadata can't be read, the error dialog is shown and no load thread is started.
      try {
         audioFileInfo = new AudioFileInfo(activity, audioPath);
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
         return;
      }

      trackName = audioFileInfo.title;
      artistName = audioFileInfo.artist;
      String nameInfo = trackName;
      if (artistName != null && artistName.length() > 0) {
         nameInfo = StringUtils.builderOf(nameInfo, " - ").append(artistName).toString();
      }

      // Any title that begins with the recording title string is shown as just that string.
      if (nameInfo.startsWith(T(R.string.waveform_recording_title))) {
         nameInfo = T(R.string.waveform_recording_title);
      }

      titleText.setText(nameInfo);
      loadStartTime = System.nanoTime() / 1000000;
      isLoading = true;
      hasLoaded = true;
      keepScreenOnFlag = false;
      progressDialog = new ProgressDialog2(activity);
      progressDialog.setIndeterminate(1);
      progressDialog.setTitle(R.string.progress_dialog_loading);
      progressDialog.setCancelable(false);
      progressDialog.setCancelButton(T(R.string.wavefrom_progress_negative_btn), new DialogClickListener(8, this));
      progressDialog.show();

      // Loading runs off the UI thread with this callback, and uncaught exceptions on that thread
      // go to threadErrorHandler.
      QueryParamsBuilder callback = new QueryParamsBuilder(24, this);
      loadThread = new LoadThread(this, 4, callback);
      loadThread.setUncaughtExceptionHandler(threadErrorHandler);
      loadThread.start();
   }

   /**
    * Works as a toggle. Playback starts at the tapped pixel, and where it ends depends on the tap:
    * before the selection it plays up to startPos, past it up to the file end, and inside it up to
    * endPos. With a selection of 200..600, tapping 100 plays 100..200 and tapping 700 plays
    * 700..maxPos.
    */
   public final synchronized void startPlayback(int offsetX) {
      if (isPlaying) {
         stopPlayback();
      } else {
         if (player == null) {
            return;
         }
         try {
            playStartPos = waveformView.pixelsToMillisecs(offsetX);

            if (offsetX < startPos) {
               playEndPos = waveformView.pixelsToMillisecs(startPos);
            } else if (offsetX > endPos) {
               playEndPos = waveformView.pixelsToMillisecs(maxPos);
            } else {
               playEndPos = waveformView.pixelsToMillisecs(endPos);
            }

            // A new completion listener is attached on each start. isPlaying is set before the
            // seek and start so that updateUi's playback branch runs.
            player.completionListener = new PlaybackCompletionListener(this);
            isPlaying = true;
            player.seekTo(playStartPos);
            player.start();
            if (N() != null && N().getWindow() != null) {
               N().getWindow().addFlags(128); // Keep the screen on while playing
            }
            try {
               updateUi();
            } catch (Exception e) {
               showError(R.string.general_audio_error);
               errorLogger.c(e);
            }
            updatePlayButton();
         } catch (Exception e) {
            showError(R.string.play_error);
            errorLogger.c(e);
         }
      }
   }

   public final void clearKeepScreenOn() {
      if (N() != null && N().getWindow() != null) {
         N().getWindow().clearFlags(128); // Remove the keep screen on flag
      }
   }

   /**
    * Centres the end marker by aiming the left edge at endPos minus half the width, subject to
    * scrollToOffset's bounds and drag lock.
    */
   public final void scrollToEndMarker() {
      int offset = endPos - (viewWidth / 2);
      scrollToOffset(offset);
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   /**
    * Sets only the target; updateUi then moves viewOffset toward it over several calls. With
    * viewWidth 400 and maxPos 1000, a request for 900 becomes 800 so the view centre never passes
    * the file end. Negative requests become 0.
    */
   public final void scrollToOffset(int offset) {
      if (isDragging) {
         return;
      }

      targetOffset = offset;
      if (offset + (viewWidth / 2) > maxPos) {
         targetOffset = maxPos - (viewWidth / 2);
      }
      if (targetOffset < 0) {
         targetOffset = 0;
      }
   }

   public final void scrollToStartMarker() {
      int diff = startPos - (viewWidth / 2);
      scrollToOffset(diff);
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   /**
    * Clamps to 0..maxPos. It is used for the selection edges and also for the scroll offset in
    * onScrollMove.
    */
   public final int clampToRange(int pos) {
      if (pos < 0) {
         return 0;
      } else if (pos > maxPos) {
         return maxPos;
      } else {
         return pos;
      }
   }

   @Override
   public final void onScrollStart(float x) {
      isDragging = true;
      touchStartX = x;
      touchStartOffset = viewOffset;
      flingVelocity = 0;
      touchStartTime = System.currentTimeMillis();
   }

   /**
    * First it advances playback: the cursor follows the player, the view recentres on it, and
    * playback stops once playEndPos is reached. Then, unless a drag is in progress, it moves
    * viewOffset by fling or easing. Finally it pushes the selection, offset and marker positions
    * into the views.
    */
   public final synchronized void updateUi() {
      if (isPlaying) {
         int offset = player.getCurrentPosition();
         int pos = waveformView.millisecsToPixels(offset);
         waveformView.setPlayback(pos);
         scrollToOffset(pos - (viewWidth / 2));
         if (offset >= playEndPos) {
            stopPlayback();
         }
      }
      if (!isDragging) {
         if (flingVelocity != 0) {
            // Each call moves velocity/30 pixels and brings the velocity 80 closer to zero. A
            // velocity of 400 moves 13 pixels and leaves 320, and anything within ±80 stops after
            // this step. Reaching either end of the file stops the fling at once.
            int step = flingVelocity / 30;
            if (flingVelocity > 80) {
               flingVelocity -= 80;
            } else if (flingVelocity < -80) {
               flingVelocity += 80;
            } else {
               flingVelocity = 0;
            }
            viewOffset = viewOffset + step;
            if (viewOffset + (viewWidth / 2) > maxPos) {
               viewOffset = maxPos - (viewWidth / 2);
               flingVelocity = 0;
            }
            if (viewOffset < 0) {
               viewOffset = 0;
               flingVelocity = 0;
            }
            // Keeping targetOffset equal to viewOffset stops the easing branch from pulling the
            // view back after the fling.
            targetOffset = viewOffset;
         } else {
            // Move a tenth of the way toward the target offset, at least one pixel
            int diff = targetOffset - viewOffset;
            int delta = 0;
            // A diff of 55 moves 5 pixels, 7 moves 1 and -25 moves -2, so the motion slows as it
            // nears the target.
            if (diff > 10) {
               delta = diff / 10;
            } else if (diff > 0) {
               delta = 1;
            } else if (diff < -10) {
               delta = diff / 10;
            } else if (diff < 0) {
               delta = -1;
            }

            viewOffset = viewOffset + delta;
         }
      }
      waveformView.selectionStart = startPos;
      waveformView.selectionEnd = endPos;
      waveformView.offset = viewOffset;
      waveformView.invalidate();
      startMarker.setContentDescription(S().getText(R.string.start_marker) + " " + formatPixelTime(startPos));
      endMarker.setContentDescription(S().getText(R.string.end_marker) + " " + formatPixelTime(endPos));
      // Marker x relative to the view's left edge. Once the marker lies fully off the left edge it
      // is hidden and parked at 0. When it comes back, a DelayedRunnable is posted only if the
      // marker was flagged hidden, so repeated calls post nothing.
      int startX = startPos - viewOffset - startMarkerInset;
      if (startX + startMarker.getWidth() >= 0) {
         if (!startMarkerVisible) {
            handler.postDelayed(new DelayedRunnable(this, 1), 0L);
         }
      } else {
         if (startMarkerVisible) {
            startMarker.setImageAlpha(0);
            startMarker.setVisibility(View.INVISIBLE);
            startMarkerVisible = false;
         }
         startX = 0;
      }

      // The end marker is placed so its image ends at endPos. When the parent has a width, x is
      // capped to keep the marker inside the right edge: with parent 1080, marker 120 and inset
      // 96, the cap is 1056.
      int endX = endPos - viewOffset - endMarker.getWidth() + endMarkerInset;
      if (endX + endMarker.getWidth() >= 0) {
         int parentWidth;
         if (endMarker.getParent() instanceof View) {
            parentWidth = ((View) endMarker.getParent()).getWidth();
         } else {
            parentWidth = 0;
         }
         if (parentWidth > 0) {
            int rightMax = Math.max(0, parentWidth - endMarker.getWidth() + endMarkerInset);
            endX = Math.min(endX, rightMax);
         }
         if (!endMarkerVisible) {
            handler.postDelayed(new DelayedRunnable(this, 2), 0L);
         }
      } else {
         if (endMarkerVisible) {
            endMarker.setImageAlpha(0);
            endMarker.setVisibility(View.INVISIBLE);
            endMarkerVisible = false;
         }
         endX = 0;
      }
      // The start marker sits markerTopOffset below the top and the end marker sits
      // markerBottomOffset above the waveform's bottom. Both use wrap_content sizes.
      startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, startX, markerTopOffset));
      endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, endX, waveformView.getMeasuredHeight() - endMarker.getHeight() - markerBottomOffset));
   }

   @Override
   public final void onScrollEnd() {
      isDragging = false;
      targetOffset = viewOffset;

      if ((System.currentTimeMillis() - touchStartTime) < 300) {
         if (isPlaying) {
            int clickPosition = waveformView.pixelsToMillisecs((int) (touchStartX + viewOffset));
            if (clickPosition >= playStartPos && clickPosition < playEndPos) {
               player.seekTo(clickPosition);
            } else {
               stopPlayback();
            }
         } else {
            startPlayback((int) (touchStartX + viewOffset));
         }
      }
   }

   @Override
   public final void onScrollFling(float velocity) {
      isDragging = false;
      targetOffset = viewOffset;
      flingVelocity = (int) -velocity;
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void c0(int requestCode, int resultCode, Intent data) {
      if (requestCode == PERMISSIONS_REQUEST_ACCESS) {
         if (PermissionHelper.hasStoragePermission(activity)) {
            activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE).edit()
                    .putBoolean(STORAGE_PERMISSION_DENIED_KEY, false).apply();
            loadAudioFile();
         } else {
            String msg = T(R.string.permission_error);
            String title = T(R.string.waveform_final_err_msg_title);
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.alert_ok_button, new DialogClickListener(7, this))
                    .setCancelable(false)
                    .show();
         }
      }
   }

   @Override
   public final void onScrollTick() {
      viewWidth = waveformView.getMeasuredWidth();

      if (targetOffset != viewOffset && !isMarkerDragging) {
         try {
            updateUi();
         } catch (Exception e) {
            showError(R.string.general_audio_error);
            errorLogger.c(e);
         }
      } else if (isPlaying) {
         try {
            updateUi();
         } catch (Exception e) {
            showError(R.string.general_audio_error);
            errorLogger.c(e);
         }
      } else if (flingVelocity != 0) {
         try {
            updateUi();
         } catch (Exception e) {
            showError(R.string.general_audio_error);
            errorLogger.c(e);
         }
      }
   }

   @Override
   public final void d0(Activity activity) {
      this.j0 = true;
      this.activity = activity;
      this.host = (EditorHost3) activity;
   }

   @Override
   public final void onScrollSettle() {
      waveformView.zoomIn();
      startPos = waveformView.getStart();
      endPos = waveformView.getEnd();
      maxPos = waveformView.maxPos();
      viewOffset = waveformView.getOffset();
      targetOffset = viewOffset;
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void onScrollMove(float x) {
      viewOffset = clampToRange((int) (touchStartX - x + touchStartOffset));
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void f0(Bundle savedState) {
      super.f0(savedState);

      this.C0();

      // Set Layout Style
      this.H0(0, R.style.CustomBottomSheetDialogTheme);

      this.errorLogger = ErrorReporter.a();
      this.player = null;
      this.isPlaying = false;

      this.audioPath = K != null ? K.getString("com.brarolor.audiostatusmaker.audio_path") : null;

      this.soundFile = null;
      this.isMarkerDragging = false;
      this.handler = new Handler();
      this.threadErrorHandler = new ThreadErrorHandler(3, this);
   }

   @Override
   public final void onMarkerKeyUp() {
      isMarkerDragging = false;
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void onZoomSettle() {
      this.waveformView.zoomOut();
      this.startPos = this.waveformView.getStart();
      this.endPos = this.waveformView.getEnd();
      this.maxPos = this.waveformView.maxPos();
      this.viewOffset = this.waveformView.getOffset();
      this.targetOffset = this.viewOffset;

      try {
         this.updateUi();
      } catch (Exception e) {
         this.showError(R.string.general_audio_error);
         this.errorLogger.c(e);
      }

   }

   @Override
   public final View h0(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(R.layout.fragment_newwaveformdialog, container, false);
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity
              .getWindowManager()
              .getDefaultDisplay()
              .getMetrics(metrics);
      this.screenDensity = metrics.density;
      this.startMarkerInset = (int)(46.0F * this.screenDensity);
      this.endMarkerInset = (int)(48.0F * this.screenDensity);
      this.markerTopOffset = (int)(10.0F * this.screenDensity);
      this.markerBottomOffset = (int)(10.0F * this.screenDensity);
      this.titleText = view.findViewById(R.id.trackTitle);
      ImageButton exitButton = view.findViewById(R.id.exitButton);
      ImageButton confirmButton = view.findViewById(R.id.confirmButton);
      exitButton.setOnClickListener(new ControlClickListener(this, 0));
      confirmButton.setOnClickListener(new ControlClickListener(this, 1));
      this.startTimeText = view.findViewById(R.id.startTimeText);
      this.endTimeText = view.findViewById(R.id.endTimeText);
      this.durationText = view.findViewById(R.id.durationText);
      this.playButton = view.findViewById(R.id.play);
      this.playButton.setOnClickListener(this.playClickListener);
      view.findViewById(R.id.skipToStart).setOnClickListener(new ControlClickListener(this, 2));
      view.findViewById(R.id.skipToEnd).setOnClickListener(new ControlClickListener(this, 3));

      this.updatePlayButton();
      this.waveformView = view.findViewById(R.id.waveform);
      this.waveformView.setListener(this);
      this.infoText = view.findViewById(R.id.info);
      if (this.infoText != null) {
         this.infoText.setText(this.infoMessage);
      }

      this.maxPos = 0;
      this.lastStartPos = -1;
      this.lastEndPos = -1;

      if (this.soundFile != null && this.waveformView.soundFile == null) {
         this.waveformView.setCheapSoundFile(this.soundFile);
         this.waveformView.applyDensity(this.screenDensity);
         this.maxPos = this.waveformView.maxPos();
      }

      this.startMarker = view.findViewById(R.id.startmarker);
      this.startMarker.setListener(this);
      // Both markers start opaque and flagged visible; updateUi hides them when they scroll off
      // the left edge.
      this.startMarker.setImageAlpha(255);
      this.startMarker.setFocusable(true);
      this.startMarker.setFocusableInTouchMode(true);
      this.startMarkerVisible = true;
      this.endMarker = view.findViewById(R.id.endmarker);
      this.endMarker.setListener(this);
      this.endMarker.setImageAlpha(255);
      this.endMarker.setFocusable(true);
      this.endMarker.setFocusableInTouchMode(true);
      this.endMarkerVisible = true;

      try {
         this.updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         this.errorLogger.c(e);
      }
      return view;
   }

   @Override
   public final void onZoomStart(float x) {
      isDragging = true;
      touchStartX = x;
      touchStartStart = startPos;
      touchStartEnd = endPos;
   }

   @Override
   public final void i0() {
      if (this.handler != null) {
         this.handler.removeCallbacks(this.updateTask);
      }

      if (this.player != null) {
         try {
            if (this.player.isPlaying()) {
               this.player.stop();
            }

            this.player.stop();
            this.player.audioTrack.release();
         } catch (Exception e) {
         }

         this.player = null;
      }

      this.soundFile = null;
      this.waveformView = null;
      this.j0 = true;
   }

   @Override
   public final void j0() {
      if (this.handler != null) {
         this.handler.removeCallbacks(this.updateTask);
      }
      super.j0();
   }

   @Override
   public final void onMarkerFocusLost(MarkerView marker) {
      isDragging = false;

      if (marker == startMarker) {
         scrollToStartMarker();
      } else {
         scrollToEndMarker();
      }
   }

   @Override
   public final void onPermissionsDenied(int requestCode, List perms) {
      AppHelpers.incrementDeniedCounts(activity, perms);
      AnalyticsEvents.logPermissionDenied(activity, "audio");
      SharedPreferences prefs = activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE);

      if (prefs.getBoolean(STORAGE_PERMISSION_DENIED_KEY, false)) {
         K0();
         return;
      }

      prefs.edit().putBoolean(STORAGE_PERMISSION_DENIED_KEY, true).apply();

      if (PermissionHelper.permanentlyDenied(activity, this, perms)) {
         AppConfig.settingsRequested = true;
         Context context = this.P();
         String rationale = null;
         String title = rationale;
         if (TextUtils.isEmpty(rationale)) {
            title = context.getString(R.string.rationale_ask_again);
         }

         String yes = null;
         String ok = yes;
         if (TextUtils.isEmpty(yes)) {
            ok = context.getString(R.string.title_settings_dialog);
         }

         String no = null;
         String cancel = no;
         if (TextUtils.isEmpty(no)) {
            cancel = context.getString(android.R.string.ok);
         }

         String rationale_ask_again = null;
         String cancelLabel = rationale_ask_again;
         if (TextUtils.isEmpty(rationale_ask_again)) {
            cancelLabel = context.getString(android.R.string.cancel);
         }

         // The dialog texts come from string resources: the ask-again rationale, the settings
         // title, and the platform OK and Cancel strings.
         RationaleDialog arcCheck =
                 (new RationaleDialog(this, title, ok, cancel, cancelLabel, PERMISSIONS_REQUEST_ACCESS));
         arcCheck.b();
      } else {
         final String[] list = PermissionHelper.getStoragePermissions();

         PermissionDialogHelper rationale = new PermissionDialogHelper(1, this);
         final String prompt = rationale.b().getString(R.string.record_audio_rationale);
         final String msg = T(R.string.waveform_permission_denial_btn);
         final String yesLabel = rationale.b().getString(R.string.alert_ok_button);

         // If the prompt or button strings come back null, generic rationale, OK and Cancel
         // resources are used instead.
         PermissionUtil.S(
                 new PermissionRequestTask(rationale, list, 1, prompt == null ? rationale.b().getString(R.string.rationale_ask) : prompt
                         , yesLabel == null ? rationale.b().getString(android.R.string.ok) : yesLabel
                         , msg == null ? rationale.b().getString(android.R.string.cancel) : msg)
         );
      }
   }

   @Override
   public final void n0(int requestCode, String[] permissions, int[] results) {
      PermissionUtil.L(requestCode, permissions, results, this);
   }

   @Override
   public final void onMarkerNudge(MarkerView m, int keyCode) {
      isMarkerDragging = true;
      if (m == startMarker) {
         int oldStart = startPos;
         startPos = startPos + keyCode;
         if (startPos > maxPos) {
            startPos = maxPos;
         }
         endPos += startPos - oldStart;
         if (endPos > maxPos) {
            endPos = maxPos;
         }
         scrollToStartMarker();
      }
      if (m == endMarker) {
         endPos = endPos + keyCode;
         if (endPos > maxPos) {
            endPos = maxPos;
         }
         scrollToEndMarker();
      }
      try {
         updateUi();
      } catch (Exception e) {
         showError(R.string.general_audio_error);
         errorLogger.c(e);
      }
   }

   @Override
   public final void o0() {
      SheetRestorer.saveSheet(this);

      if (N0 != null) {
         N0.setCanceledOnTouchOutside(false);
      }

      if (this.soundFile == null) {
         if (!PermissionHelper.hasStoragePermission(activity) && UriCopier.needsCopy(N(), new File(audioPath))) {
            final String[] list = PermissionHelper.getStoragePermissions();

            PermissionDialogHelper rationale = new PermissionDialogHelper(1, this);
            final String prompt = rationale.b().getString(R.string.read_storage_rationale);
            final String promptText = prompt == null ? rationale.b().getString(R.string.rationale_ask) : prompt;

            final String yesLabel = rationale.b().getString(android.R.string.ok);
            final String noLabel = rationale.b().getString(android.R.string.cancel);

            PermissionUtil.S(
                   new PermissionRequestTask(
                        rationale,
                        list, 1, promptText
                             , yesLabel
                             , noLabel)
            );
         } else {
            this.loadAudioFile();
         }
      } else {
         try {
            this.handler.post(new DelayedRunnable(this, 3));
         } catch (Exception e) {
            showError(R.string.general_audio_error);
            ErrorReporter.a().c(e);
         }
      }

      this.j0 = true;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      SheetRestorer.restoreSheet(this);
      if (this.host != null) {
         EditorHost3 currentHost = this.host;
         EditStatusActivity act = (EditStatusActivity) currentHost;
         act.waveformOpen = false;
         act.editorController.panel.refresh();
      }

      super.onDismiss(dialog);
   }

   @Override
   public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      clearKeepScreenOn();

      return false;
   }

   @Override
   public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
      return false;
   }

   @Override
   public final void onMarkerFocus(MarkerView m) {
      isMarkerDragging = false;
      if (m == startMarker) {
         scrollToOffset(startPos - (viewWidth / 2));
      } else {
         scrollToOffset(endPos - (viewWidth / 2));
      }
      handler.postDelayed(new DelayedRunnable(this, 0), 100L);
   }

   @Override
   public final void r0() {
      if (this.isPlaying) {
         try {
            stopPlayback();
         } catch (Exception ignored) {
         }
      }

      if (K != null) {
         double[] times = getSelectedTimes();
         K.putDouble("com.brarolor.audiostatusmaker.startPos", times[0]);
         K.putDouble("com.brarolor.audiostatusmaker.endPos", times[1]);
      }

      super.r0();
   }

   @Override
   public final void s0(View view, Bundle savedState) {
      if (N0 instanceof SheetDialog) {
         SheetDialog bottomSheetDialog = (SheetDialog) N0;
         bottomSheetDialog.getBehavior().setHideable(false);
         bottomSheetDialog.getBehavior().setSkipCollapsed(true);
         bottomSheetDialog.getBehavior().setState(3);
      }

      handler.removeCallbacks(updateTask);
      handler.postDelayed(updateTask, 100L);
   }

   @Override
   public final void onPermissionsGranted(int requestCode, ArrayList perms) {
      AppHelpers.resetDeniedCounts(activity, perms);

      this.activity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE).edit()
              .putBoolean(STORAGE_PERMISSION_DENIED_KEY, false).apply();
      this.loadAudioFile();
   }
}
