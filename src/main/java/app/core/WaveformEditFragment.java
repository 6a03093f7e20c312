/*
 * Shows an audio file's waveform in a floating dialog and lets the user choose a time range with
 * two draggable markers, with playback of the choice. onResume either checks storage permission or
 * calls loadSoundFile, which starts a background load thread behind a progress dialog;
 * setupWaveform then fits the selection to the waveform. startPos, endPos, scrollOffset,
 * targetOffset and duration are all waveform pixels at the current zoom, and waveformView converts
 * them to seconds or milliseconds. Every touch, marker and zoom callback changes that shared state
 * and then calls updateView, which moves the playback cursor, scrolls and places both markers.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarolor.audiostatusmaker.R;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.stableview.MarkerView;
import com.brarolor.audiostatusmaker.view.WaveformView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.BackStackRecord;

public class WaveformEditFragment extends BaseFragment2
        implements MarkerListener, PermissionCallbacks, ActivityResultListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener{
  /**
   * Created in onCreate; it runs updateTask and the DelayedRunnable posts, and lifecycle methods
   * check it for null before removing callbacks.
   */
  public Handler handler;
  public boolean isPlaying;
  /**
   * Released and set to null in onDestroyView; startPlayback returns at once while it is null.
   */
  public AudioPlayer player;
  /**
   * True from onScrollStart or onMarkerDragStart until the matching end callback; while it is set,
   * setScrollOffset and the scrolling part of updateView leave the offsets alone.
   */
  public boolean isDragging;
  public float dragStartX;
  public int scrollAtDragStart;
  public float density;
  /**
   * Pixel margins derived from screen density in onCreateView; updateView uses them to place the
   * marker images against the selection edges.
   */
  public int startMarkerInset, endMarkerInset, startMarkerTop, endMarkerBottom;
  public ProgressDialog2 progressDialog;
  public int startPosAtDrag, endPosAtDrag;
  public long dragStartTime;
  public final String prefix = "StatusEdit_";
  public SoundFile soundFile;
  /**
   * Largest waveform pixel position; clampPosition, setScrollOffset and the fling clamp all use it
   * as the upper bound.
   */
  public int duration;
  public int viewWidth;
  /**
   * Selection start and end in waveform pixels, so they change value on zoom and are re-read from
   * the view in onZoomIn and onZoomOut.
   */
  public int startPos;
  public int endPos;
  /**
   * Records whether each marker is shown, so updateView hides or re-shows a marker only when its
   * state actually changes.
   */
  public boolean startMarkerVisible;
  public boolean endMarkerVisible;
  public int prevStart;
  public int prevEnd;
  /**
   * scrollOffset is the pixel shown at the view's left edge; targetOffset is where updateView
   * eases it to, a step per call.
   */
  public int scrollOffset;
  public int targetOffset;
  /**
   * Set by the key-driven marker moves and cleared on release or scroll settle; onWaveformLaidOut
   * treats it like a settled scroll.
   */
  public boolean isMarkerMoving;
  /**
   * Both hold milliseconds, from pixelsToMillisecs; updateView stops playback once the player
   * position reaches playEndFrame.
   */
  public int playStartFrame;
  public int playEndFrame;
  public String infoString = "";
  public File file;
  public String extension;
  public TextView infoText;
  public AudioFileInfo audioFileInfo;
  /**
   * Pixels per update, sign already flipped by onFling; updateView moves by a thirtieth of it and
   * lowers its size by 80 each call.
   */
  public int flingVelocity;
  public String titleText, artistName;
  public WaveformView waveformView;
  public String infoLabel;
  public Activity hostActivity;
  public EditorHost3 host;
  /**
   * Monotonic start time of the current load in milliseconds, taken from System.nanoTime in
   * loadSoundFile.
   */
  public long loadStartMillis;
  public boolean isLoading, isStarted, isLoadFailed;
  /**
   * Key of the boolean preference, in the permissions preference file, that marks the storage
   * permission as denied once before.
   */
  public final String permissionDeniedKey = "STORAGE_PERM_ARLEADY_DENIED";
  /**
   * Set only after setupWaveform's first updateView finishes without an exception.
   */
  public boolean isReady;
  public String audioPath;
  public MarkerView startMarker, endMarker;
  public TextView startText, endText, titleView;
  public LinearLayout positiveButton, negativeButton;
  public ImageButton playButton;
  public LoadThread loadThread;
  /** Writes the chosen range to a new file; the cancel button interrupts it. */
  public EditorTask saveThread;
  /** The track details handed on with the saved range; none by default. */
  public RationaleDialog trackDetails;
  /**
   * Shared reporter from ErrorReporter.getInstance, set in onCreate; every caught exception below
   * is passed to it.
   */
  public ErrorReporter errorReporter;
  /**
   * Installed on loadThread as its uncaught exception handler, so failures on that thread reach
   * it.
   */
  public ThreadErrorHandler errorHandler;
  
  /**
   * Builds the listeners for the final fields declared at the end of the class; onCreateView
   * attaches each to one control, so they must exist before the view is made.
   */
  public WaveformEditFragment(){
    isReady = false;
    playClick = new EditorClickListener(this,6);
    rewClick = new EditorClickListener(this,0);
    ffwdClick = new EditorClickListener(this,1);
    markStartClick = new EditorClickListener(this,2);
    markEndClick = new EditorClickListener(this,3);
    textWatcher = new TextWatcherAdapter(4,this);
  }
  
  /**
   * Posted 100 ms after each onResume and removed in onDestroyView and onDestroy, so it never runs
   * against a released view.
   */
  public final DispatchTask updateTask = new DispatchTask(19,this); 
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    hostActivity = activity;
    host = (EditorHost3)activity;
  }
  
  /**
   * Reads the audio path from the fragment arguments, which must be present here, and resets
   * playback and load state before any view exists.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    retainInstance();
    errorReporter = ErrorReporter.getInstance();
    player = null;
    isPlaying = false;
    audioPath = arguments.getString("com.brarolor.audiostatusmaker.audio_path");
    soundFile = null;
    isMarkerMoving = false;
    handler = new Handler();
    errorHandler = new ThreadErrorHandler(2,this);
  }
  
  /**
   * Playback is stopped first, and the range is saved in seconds, not pixels, so setupWaveform can
   * map it back at whatever zoom the reloaded waveform has.
   */
  @Override
  public final void onSaveInstanceState() {
    if (isPlaying) {
      stopPlayback();
    }
    if(arguments!=null){
      final double[] range = getSelectedRange();
      arguments.putDouble("com.brarolor.audiostatusmaker.startPos",range[0]);
      arguments.putDouble("com.brarolor.audiostatusmaker.endPos",range[1]);
    }
    super.onSaveInstanceState();
  }
  
  /**
   * Wires every control and measures density; if a sound file already exists and the new waveform
   * view has none yet, it is bound again so the view can draw without reloading.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.fragment_stable_classic_waveform, container, false);

    final DisplayMetrics metrics = new DisplayMetrics();
    hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    density = metrics.density;

    titleView = view.findViewById(R.id.dialog_title);

    // Fixed dp sizes scaled by density; at density 2.0 the start inset is 92 px, the end inset 96
    // px and the top and bottom margins 20 px.
    startMarkerInset = (int)(46 * density);
    endMarkerInset = (int)(48 * density);
    startMarkerTop = endMarkerBottom = (int)(10 * density);

    startText = view.findViewById(R.id.starttext);
    startText.addTextChangedListener(textWatcher);
    endText = view.findViewById(R.id.endtext);
    endText.addTextChangedListener(textWatcher);

    playButton = view.findViewById(R.id.play);
    playButton.setOnClickListener(playClick);
    ImageButton rew = view.findViewById(R.id.rew);
    rew.setOnClickListener(rewClick);
    ImageButton ffwd = view.findViewById(R.id.ffwd);
    ffwd.setOnClickListener(ffwdClick);

    TextView markStart = view.findViewById(R.id.mark_start);
    markStart.setOnClickListener(markStartClick);
    TextView markEnd =  view.findViewById(R.id.mark_end);
    markEnd.setOnClickListener(markEndClick);

    updatePlayButton();
    waveformView =  view.findViewById(R.id.waveform);
    waveformView.setListener(this);
    waveformView.setClassicRender(true);

    
    infoText =  view.findViewById(R.id.info);
    infoText.setText(infoString);

    duration = 0;
    prevStart = -1;
    prevEnd = -1;
    if (soundFile != null && waveformView.soundFile == null) {
      waveformView.setCheapSoundFile(soundFile);
      waveformView.applyDensity(density);
      duration = waveformView.maxPos();
    }

    startMarker =  view.findViewById(R.id.startmarker);
    startMarker.setListener(this);
    startMarker.setImageAlpha(0xFF);
    startMarker.setFocusable(true);
    startMarker.setFocusableInTouchMode(true);
    startMarkerVisible = true;

    endMarker =  view.findViewById(R.id.endmarker);
    endMarker.setListener(this);
    endMarker.setImageAlpha(0xFF);
    endMarker.setFocusable(true);
    endMarker.setFocusableInTouchMode(true);
    endMarkerVisible = true;
	  
    positiveButton = view.findViewById(R.id.dialog_positive);
    negativeButton = view.findViewById(R.id.dialog_negative);
    positiveButton.setOnClickListener(new EditorClickListener(this,4));
    negativeButton.setOnClickListener(new EditorClickListener(this,5));
    // updateView can fail before loading is done; the failure becomes an error dialog plus a
    // report instead of stopping view creation.
    try{updateView();}catch(Exception e){
      showError(R.string.general_audio_error);
      errorReporter.report(e);
    }
    return view;
  }
  
  /**
   * The style must be set before super.onCreateDialog so that the dialog it builds uses the
   * floating theme.
   */
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    setStyle(1,R.style.MyTheme_FloatingDialog);
    Dialog d = super.onCreateDialog(savedInstanceState);
    return d;
  }
  
  /**
   * Request 16061 is the code passed to the settings RationaleDialog in onPermissionDenied; on
   * return the permission is checked again, and if it is still missing a non-cancelable alert is
   * shown instead of loading.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 16061) {
      if (!PermissionHelper.hasPermission(hostActivity)){
        String msg = getString(R.string.permission_error);
        String title = getString(R.string.waveform_final_err_msg_title);
        new AlertDialog.Builder(hostActivity)
         .setTitle(title)
         .setMessage(msg)
         .setPositiveButton(R.string.alert_ok_button, new Cancel(this,1))
         .setCancelable(false)
         .show();
        return;
      }  
      
      // Clear the permanent denial flag now that permission is granted
      SharedPreferences p = hostActivity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE);
      p.edit().putBoolean(permissionDeniedKey, false).apply();
      loadSoundFile();
    }
  }
  
  @Override
  public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      PermissionUtil.dispatchResult(requestCode, permissions, grantResults, this);
  }
  
  /**
   * The update task is removed before it is posted again, so repeated resumes never queue two
   * copies.
   */
  @Override
  public final void onResume(){
    SheetRestorer.saveSheet(this);
    if(dialog!=null)dialog.setCanceledOnTouchOutside(false);
    if (handler != null) {
      handler.removeCallbacks(updateTask);
      handler.postDelayed(updateTask, 100);
    }
    // With nothing loaded yet, the rationale is shown only when the permission is missing and
    // UriCopier reports that the path needs copying; otherwise loading starts at once.
    if (soundFile == null) {
      if (!PermissionHelper.hasPermission(hostActivity) 
      && UriCopier.needsCopy(getActivity(), new File(audioPath))) {
        final String[] permissions = PermissionHelper.getRequiredPermissions();
        final PermissionDialogHelper h = new PermissionDialogHelper(1,this);
        String rationale = h.getContext().getString(R.string.read_storage_rationale);
            // Falls back to the generic rationale text when the storage rationale string comes
            // back null.
            if (rationale == null) {
                rationale = h.getContext().getString(R.string.rationale_ask);
            }

            String ok = h.getContext().getString(android.R.string.ok);
            String cancel = h.getContext().getString(android.R.string.cancel);
          PermissionUtil.showRationale(new PermissionRequestTask(h, permissions, 1, rationale, ok, cancel));
    } else {
        loadSoundFile();
    }
    }else{
      // A sound file already in memory means this resume follows a view rebuild, so only a
      // DelayedRunnable is posted instead of a reload.
      try{
        handler.post(new DelayedRunnable(this,0));
      }catch(Exception e){
        showError(R.string.general_audio_error);
        ErrorReporter.getInstance().report(e);
      }
    }
    super.onResume();
  }

  /**
   * Builds and commits the transaction on the given manager under the tag shown; the mode argument
   * is not read.
   */
  @Override
  public final void show(androidx.fragment.app.FragmentManager fm, String mode){
    androidx.fragment.app.FragmentManager f = fm;
    BackStackRecord t = new BackStackRecord(f);
    t.f(0, this, "StableClassicWaveformFragment", 1);
    t.d(true);
  }
  
  /**
   * The host is cast to EditStatusActivity, so this dialog can only be used from that activity;
   * its waveformOpen flag is cleared and its editor panel refreshed.
   */
  @Override
  public final void onDismiss(DialogInterface dialog) {
    SheetRestorer.restoreSheet(this);
    if(host!=null){
      final EditStatusActivity activity = (EditStatusActivity)host;
      activity.waveformOpen = false;
      activity.editorController.panel.refresh();
    }
    super.onDismiss(dialog);
  }

  @Override
  public final void onDestroy() {
    if (handler != null) {
      handler.removeCallbacks(updateTask);
    }
    super.onDestroy();
  }
  
  /**
   * Stops the player and releases its audio track, then drops soundFile, so the next onResume
   * loads the file again through loadSoundFile.
   */
  @Override
  public final void onDestroyView() {
    if (handler != null) {
      handler.removeCallbacks(updateTask);
    }
    if (player != null) {
      if(player.isPlaying())
        player.stop();
      player.stop();
      player.audioTrack.release();
      player = null;
    }
    soundFile = null;
    waveformView = null;
    super.onDestroyView();
  }

  /**
   * Call after every change to isPlaying; both the icon and the accessibility description follow
   * that flag.
   */
  public final void updatePlayButton() {
    if (isPlaying) {
      playButton.setImageResource(R.drawable.ic_pause_circle);
      playButton.setContentDescription(getResources().getText(R.string.stop));
    } else {
      playButton.setImageResource(R.drawable.ic_play_circle);
      playButton.setContentDescription(getResources().getText(R.string.play));
    }
  }

  /**
   * Binds the loaded sound file to the view, resets scroll, fling and drag state, then restores
   * the saved range or picks a default before writing the info line and drawing.
   */
  public final void setupWaveform() {
    BaseBundle extras = arguments;
    try{
    waveformView.setCheapSoundFile(soundFile);
    }catch(Exception e){
          showError(R.string.general_audio_error);
          errorReporter.report(e);
    }
    waveformView.applyDensity(density);
    duration = waveformView.maxPos();
    prevStart = -1;
    prevEnd = -1;
    isDragging = false;

    scrollOffset = 0;
    targetOffset = 0;
    flingVelocity = 0;
    startPos = 0;
    endPos = duration;
    // A saved end is used only when it maps strictly inside the file: with duration 1000 px, a
    // saved end of 1200 px keeps endPos at 1000. A saved start must also be zero or more,
    // otherwise it becomes 0.
    if (extras.containsKey("com.brarolor.audiostatusmaker.startPos") 
    && extras.containsKey("com.brarolor.audiostatusmaker.endPos")) {
      if(duration>waveformView.secondsToPixels(extras.getDouble("com.brarolor.audiostatusmaker.endPos"))){
        endPos = waveformView.secondsToPixels(extras.getDouble("com.brarolor.audiostatusmaker.endPos"));
      }else if (endPos > duration){
        endPos = duration;
      }
      if(duration>waveformView.secondsToPixels(extras.getDouble("com.brarolor.audiostatusmaker.startPos")) 
      && arguments.getDouble("com.brarolor.audiostatusmaker.startPos")>=0){
        startPos =  waveformView.secondsToPixels(extras.getDouble("com.brarolor.audiostatusmaker.startPos"));
      }else if (startPos > duration)
        startPos = 0;
    } else {
      // default selection covers the first 60 seconds
      if(duration>waveformView.secondsToPixels(60.0))
        endPos = waveformView.secondsToPixels(60.0);
        else if (endPos > duration)
        endPos = duration;
    }

    // Written to infoString as well as the view, so onCreateView can restore the text after a
    // rebuild; the length is given in seconds through formatTime.
    infoString =
      soundFile.fileType + ", " +
      soundFile.sampleRate + " Hz, " +
      soundFile.avgBitrateKbps + " kbps, " +
      formatTime(duration) + " " + getResources().getString(R.string.time_seconds);
    infoText.setText(infoString);

      try{
    updateView();
    isReady = true;
    }catch(Exception e){
        {
          try{
          showError(R.string.general_audio_error);
          errorReporter.report(e);
          }catch(Exception ex){
          showError(R.string.general_audio_error);
          errorReporter.report(ex);
            }}
    }
  }

  /**
   * Picks a time step from the full length in seconds: 3600 s or more gives 600, 1800 s or more
   * 300, 300 s or more 60, otherwise 5. A 2000 s file gives 300, and 5 is also returned when there
   * is no view.
   */
  public final int getTimeStep() {
    double zoomLevel;
    if(waveformView != null){
      zoomLevel = waveformView.pixelsToSeconds(waveformView.maxPos());
      int seconds = (int)zoomLevel; 
      if (seconds/3600 > 0) {
        return 600;
      } else if (seconds/1800 > 0) {
        return 300;
      } else if (seconds/300 > 0) {
        return 60;
      }else {
        return 5;
      }
    }
    return 5;
  }

  /**
   * Seconds rounded to hundredths; 12.345 s gives 35 hundredths and "12.35", 3.07 s gets a leading
   * zero as "3.07", and 4.996 s rounds to 100, carries and gives "5.00". Returns an empty string
   * until the view is initialized.
   */
  public final String formatTime(int pixels) {
    boolean hasTime = waveformView == null?false:waveformView.initialized;
    if (hasTime) {
      double time = waveformView.pixelsToSeconds(pixels);
      int truncatedTime = (int)time;
      double fraction = time - truncatedTime;
      int truncatedHundredths = (int)(0.5+fraction*100.0);

      if(truncatedHundredths>=100){
        truncatedTime++;
        truncatedHundredths-=100;
        if(truncatedHundredths<10)
          truncatedHundredths*=10;
      }
      String decimal = truncatedHundredths<10?".0":".";
      decimal = truncatedTime+decimal+truncatedHundredths;
      return decimal;
    } else {
      return "";
    }
  }

  /**
   * Returns seconds; with no sound file in the view it falls back to 0 to 60, the same range
   * setupWaveform picks by default.
   */
  public final double[] getSelectedRange() {
    double[] selectedRange = new double[2];
    if (waveformView != null && waveformView.soundFile != null){
      selectedRange[0] = waveformView.pixelsToSeconds(startPos);
      selectedRange[1] = waveformView.pixelsToSeconds(endPos);
    } else {
      selectedRange[0] = 0;
      selectedRange[1] = 60.0;
    }
    return selectedRange;
  }

  /**
   * Acts as a toggle: a call while playing only stops. The position is in pixels; the stop point
   * is the selection start if playback begins before it, the end of the file if it begins after
   * the selection, otherwise the selection end. With a selection of 100 to 400, a tap at 50 plays
   * 50 to 100 and a tap at 500 plays 500 to the end of the file.
   */
  public synchronized final void startPlayback(final int position) {
    if (isPlaying) {
      stopPlayback();
      return;
    }
    if (player == null) {
      // we have not been initialized yet
      return;
    }
    try {
      playStartFrame = waveformView.pixelsToMillisecs(position);
      if (position < startPos) {
        playEndFrame = waveformView.pixelsToMillisecs(startPos);
      } else if (position > endPos) {
        playEndFrame = waveformView.pixelsToMillisecs(duration);
      } else {
        playEndFrame = waveformView.pixelsToMillisecs(endPos);
      }
      player.completionListener = new PlaybackCompletionListener(this);//player listener
      // isPlaying is set before start so the updateView call below already moves the cursor and
      // checks the stop point.
      isPlaying = true;

      player.seekTo(playStartFrame);
      player.start();

     if(getActivity()!=null && getActivity().getWindow()!=null)
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      try{
      updateView();
      }catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
      updatePlayButton();
    } catch (Exception e) {
      showError(R.string.play_error);
      errorReporter.report(e);
    }
  }

  /**
   * Undoes the keep-screen-on flag that startPlayback sets; each stop and error path calls it.
   */
  public final void allowScreenOff() {
    if(getActivity()!=null && getActivity().getWindow()!=null)
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Returning false tells MediaPlayer the error was not handled, so its completion listener is
   * called next.
   */
  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    allowScreenOff();
    return false;
  }

  @Override
  public final boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  /**
   * Pauses the audio track rather than releasing it, so the same player serves the next
   * startPlayback, which seeks first; setPlayback(-1) removes the cursor.
   */
  public synchronized final void stopPlayback() {
    if (player != null) {
      if (player.isPlaying()) {
        player.audioTrack.pause();
      }
    }
    waveformView.setPlayback(-1);
    isPlaying = false;
    updatePlayButton();
    allowScreenOff();
  }

  /**
   * Keeps the view's centre inside the file: with duration 2000 and width 800 the target is capped
   * at 1600, and it never drops below 0. Ignored while a drag is in progress.
   */
  public final void setScrollOffset(int x) {
    if (!isDragging) {
      targetOffset = x;
      if (targetOffset + viewWidth / 2 > duration){
        targetOffset = duration - viewWidth / 2;
      }
      if (targetOffset < 0){
        targetOffset = 0;
      }
    }
  }

  public final int clampPosition(int x) {
    if (x < 0){
      x = 0;
    }
    if (x > duration){
      x = duration;
    }
    return x;
  }

  /**
   * Central redraw, called after every state change and by the periodic task; it is synchronized
   * with start and stop so the player is not swapped out midway.
   */
  public final synchronized void updateView() {
    if (isPlaying) {
      int now = player.getCurrentPosition();
      int frames = waveformView.millisecsToPixels(now);
      waveformView.setPlayback(frames);
      setScrollOffset(frames - viewWidth / 2);
      if (now >= playEndFrame) {
        stopPlayback();
      }
    }

    // A fling moves by velocity/30 and decays by 80 per call: from 400 the steps are 13, 10, 8, 5
    // and 2 px before it stops. Hitting either end stops it at once.
    if (!isDragging) {
      if (flingVelocity != 0) {
        int f = flingVelocity / 30;
        if (flingVelocity > 80) {
          flingVelocity -= 80;
        } else if (flingVelocity < -80) {
          flingVelocity += 80;
        } else {
          flingVelocity = 0;
        }

        scrollOffset += f;
        if (scrollOffset + viewWidth / 2 > duration) {
          scrollOffset = duration - viewWidth / 2;
          flingVelocity = 0;
        }
        if (scrollOffset < 0) {
          scrollOffset = 0;
          flingVelocity = 0;
        }
        targetOffset = scrollOffset;
      } else {
        // move a tenth of the way towards the target, at least one pixel
        int delta = targetOffset - scrollOffset;
        if (delta > 10) {
          delta /= 10;
        } else if (delta > 0) {
          delta = 1;
        } else if (delta < -10) {
          delta /= 10;
        } else if (delta < 0) {
          delta = -1;
        } else {
          delta = 0;
        }
        scrollOffset += delta;
      }
    }

    waveformView.selectionStart = startPos;
    waveformView.selectionEnd = endPos;
    waveformView.offset = scrollOffset;
    waveformView.invalidate();

    startMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + formatTime(startPos));
    endMarker.setContentDescription(getResources().getText(R.string.end_marker) + " " + formatTime(endPos));

    // A start marker scrolled past the left edge is hidden and pinned at x 0; showing it again is
    // deferred through a handler post.
    int startX = startPos - scrollOffset - startMarkerInset;
    if (startX + startMarker.getWidth() >= 0) {
      if (!startMarkerVisible) {
        handler.postDelayed(new DelayedRunnable(this,2), 0);
      }
    } else {
      if (startMarkerVisible) {
        startMarker.setImageAlpha(0);
        startMarker.setVisibility(View.INVISIBLE);
        startMarkerVisible = false;
      }
      startX = 0;
    }

    // The end marker's x is capped by the parent's width once that is known, so the image stays
    // inside the layout.
    int endX = endPos - scrollOffset - endMarker.getWidth() + endMarkerInset;
    if (endX + endMarker.getWidth() >= 0) {
      int parentWidth = 0;
      if (endMarker.getParent() instanceof View vg) {
        parentWidth = vg.getWidth();
      }

      if (parentWidth > 0) {
        int maxEndX = Math.max(0, parentWidth - endMarker.getWidth() + endMarkerInset);
        endX = Math.min(endX, maxEndX);
      }

      if (!endMarkerVisible) {
        handler.postDelayed(new DelayedRunnable(this,3), 0);
      }
    } else {
      if (endMarkerVisible) {
        endMarker.setImageAlpha(0);
        endMarker.setVisibility(View.INVISIBLE);
        endMarkerVisible = false;
      }
      endX = 0;
    }

    startMarker.setLayoutParams(
    new AbsoluteLayout.LayoutParams(
    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
    startX,
    startMarkerTop));

    // The end marker sits at the bottom of the waveform, its own height and the bottom margin
    // above the waveform's measured height.
    endMarker.setLayoutParams(
    new AbsoluteLayout.LayoutParams(
    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
    endX,
    waveformView.getMeasuredHeight() - endMarker.getHeight() - endMarkerBottom));
  }

  /**
   * Without an extension argument, the extension is taken from the last dot of the path, dot
   * included. The title is shown as "title - artist", and any title that starts with the recording
   * title is reduced to that title alone.
   */
  public final void loadSoundFile() {
    file = new File(audioPath);
    if(arguments.containsKey("com.brarolor.audiostatusmaker.extension"))
      extension=arguments.getString("com.brarolor.audiostatusmaker.extension");
      else{
        String pt = audioPath;
        extension = pt.substring(pt.lastIndexOf('.'),pt.length());
      }
      try{
      audioFileInfo = new AudioFileInfo(hostActivity,audioPath);
      }catch(Exception ex){
        showError(R.string.general_audio_error);
        errorReporter.report(ex);
        return;
      } 
      titleText = audioFileInfo.title;
      artistName = audioFileInfo.artist;
      String t = titleText;
      if (artistName != null && artistName.length() > 0) {
        t = new StringBuilder(t.length() + 3 + 
          artistName.length())
          .append(t)
          .append(" - ")
          .append(artistName)
          .toString();
      }
      if(t.startsWith(getString(R.string.waveform_recording_title))){
        t = getString(R.string.waveform_recording_title);
      }
      titleView.setText(t);
    
    // These flags are set before the thread starts so its progress listener sees a fresh load.
    loadStartMillis = System.nanoTime() / 1000000;
    isLoading = true;
    isStarted = true;
    isLoadFailed = false;
    // The dialog can't be dismissed by back or touch; only its cancel button, handled by a Cancel
    // listener, ends it early.
    progressDialog = new ProgressDialog2(hostActivity);
    progressDialog.setIndeterminate(1);
    progressDialog.setTitle(R.string.progress_dialog_loading);
    progressDialog.setCancelable(false);
    progressDialog.setCancelButton(
      getString(R.string.wavefrom_progress_negative_btn), new Cancel(this,2));
    progressDialog.show();
    LoadProgressListener progressListener = new LoadProgressListener(this);
    loadThread = new LoadThread(this,3,progressListener);
    loadThread.setUncaughtExceptionHandler(errorHandler);
    loadThread.start();
  }
  
  /**
   * Zoom changes the pixel scale, so every pixel value is read back from the view, and the target
   * is set equal to the offset so no easing scroll follows.
   */
  @Override
  public final void onZoomIn() {
    waveformView.zoomIn();
    startPos = waveformView.getStart();
    endPos = waveformView.getEnd();
    duration = waveformView.maxPos();
    scrollOffset = waveformView.getOffset();
    targetOffset = scrollOffset;

      try{updateView();}
      catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
  }

  /**
   * Same as onZoomIn but for zooming out: all pixel values are re-read from the view and the
   * target matches the offset.
   */
  @Override
  public final void onZoomOut() {
    waveformView.zoomOut();

    startPos = waveformView.getStart();
    endPos = waveformView.getEnd();
    duration = waveformView.maxPos();
    scrollOffset = waveformView.getOffset();
    targetOffset = scrollOffset;

      try{updateView();}
      catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
  }

  @Override
  public final void onScrollSettled() {
    isMarkerMoving = false;
      try{
        updateView();
      }catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
  }

  /**
   * Stores the drag anchor and stops any fling; dragStartTime lets onScrollEnd tell a tap from a
   * drag.
   */
  @Override
  public final void onScrollStart(float x) {
    isDragging = true;
    dragStartX = x;
    scrollAtDragStart = scrollOffset;
    flingVelocity = 0;
    dragStartTime = System.currentTimeMillis();
  }

  /**
   * The offset is the anchor offset plus the distance moved: anchor x 300, offset 500 and an
   * argument of 250 give 550. Only clampPosition bounds it here, not the half-width limit of
   * setScrollOffset.
   */
  @Override
  public final void onScroll(float dx) {
    scrollOffset = clampPosition((int) (dragStartX - dx + scrollAtDragStart));
    try{
        updateView();
    }catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
    }
  }

  /**
   * A touch shorter than 300 ms is a tap at waveform pixel dragStartX + scrollOffset: while
   * playing, a tap inside the playing range seeks there and any other tap stops; when stopped,
   * playback starts from the tapped pixel.
   */
  @Override
  public final void onScrollEnd() {
    isDragging = false;
    targetOffset = scrollOffset;
    // a short touch is a tap: seek inside the playing range or toggle playback
    if (System.currentTimeMillis() - dragStartTime < 300) {
      if (isPlaying) {
        int seekMsec = waveformView.pixelsToMillisecs((int) (dragStartX + scrollOffset));
        if (seekMsec >= playStartFrame && seekMsec < playEndFrame) {
          player.seekTo(seekMsec);
          return;
        }
        stopPlayback();
        return;
      }
      startPlayback((int) (dragStartX + scrollOffset));
    }
  }

  /**
   * The sign is flipped because a leftward swipe must raise the offset; a velocity of -1200
   * becomes 1200, and the first updateView step is 40 px.
   */
  @Override
  public final void onFling(float velocityX) {
    isDragging = false;
    targetOffset = scrollOffset; 
    
    flingVelocity = (int) (-velocityX);
    try{updateView();}catch(Exception e){
      showError(R.string.general_audio_error);
      errorReporter.report(e);
    }
  }

  /**
   * Stores the measured width that every centring calculation uses, then redraws while the offset
   * is still easing to its target, or when settled only if playing or flinging.
   */
  @Override
  public final void onWaveformLaidOut() {
    viewWidth = waveformView.getMeasuredWidth();
    if (targetOffset == scrollOffset || isMarkerMoving) {
    	// Only update if playing or fling is active
    	  if (isPlaying) {
            try{updateView();}catch(Exception e){
              showError(R.string.general_audio_error);
              errorReporter.report(e);
            }
    	  }else if (flingVelocity != 0) {
            try{updateView();}catch(Exception e){
              showError(R.string.general_audio_error);
              errorReporter.report(e);
            }
    	  }
    	} else  {
        try{updateView();}catch(Exception e){
              showError(R.string.general_audio_error);
              errorReporter.report(e);
            }
      }
  }

  /**
   * Static twin of showError taking a ready message; it does nothing once the fragment is
   * detached, closes the progress dialog, and dismisses the fragment if the error dialog itself
   * fails.
   */
  public static void showErrorMessage(WaveformEditFragment fragment, String message) {
    if(!fragment.isAdded())return;
    try{
      if (fragment.progressDialog != null
            && fragment.progressDialog.isShowing()) {
        fragment.progressDialog.dismiss();
      }
      ((EditStatusActivity)fragment.host).showErrorDialog(message, true);
    } catch (Exception e) {
      fragment.dismissInternal(false,false);
      fragment.errorReporter.report(e);
    }
    fragment.allowScreenOff();
  }

  /**
   * Like showErrorMessage but with a string resource; the cast to EditStatusActivity can throw,
   * which leads to the dismiss-and-report path.
   */
  public final void showError(final int message_id) {
    if(!this.isAdded())return;
    try{
      if (progressDialog != null
            && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      ((EditStatusActivity)host).showErrorDialog(getString(message_id), true);
    } catch (Exception e) {
      this.dismissInternal(false,false);
      errorReporter.report(e);
    }
    allowScreenOff();
  }

  /**
   * Positions are saved at drag start so each drag event applies the total movement to them
   * instead of adding up steps.
   */
  @Override
  public final void onMarkerDragStart(float x) {
    isDragging = true;
    dragStartX = x;
    startPosAtDrag = startPos;
    endPosAtDrag = endPos;
  }

  /**
   * Start 100, end 300 and a move of +50 give 150 and 350; each edge is clamped on its own, so
   * with duration 320 the end stops at 320 and the range shrinks.
   */
  @Override
  public final void onMarkerDrag(MarkerView marker, float x) {
    float delta = x - dragStartX;
    if (marker == startMarker) {
      // Dragging the start handle moves both handles together
      startPos = clampPosition((int)(startPosAtDrag + delta));
      endPos = clampPosition((int)(endPosAtDrag + delta));

    } else {
      endPos = clampPosition((int)(endPosAtDrag + delta));
      // Do not let the end handle cross the start handle
      if (endPos < startPos) {
        endPos = startPos;
      }
    }
    try{
      updateView();
    }catch(Exception e){
      showError(R.string.general_audio_error);
      errorReporter.report(e);
    }
  }

  /**
   * Scrolls so the released marker ends up in the middle of the view.
   */
  @Override
  public final void onMarkerUp(MarkerView marker) {
    isDragging = false;
    if (marker == startMarker) {
      setScrollOffset(startPos - viewWidth / 2);
      try{
        updateView();
      }catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
    } else {
      setScrollOffset(endPos - viewWidth / 2);
      try{
        updateView();
      }catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
    }
  }

  /**
   * i is subtracted, so positive values move left. Moving the start shifts the end by the distance
   * the start really moved after clamping: start 5 with i 10 ends at 0, so the end moves only 5.
   */
  @Override
  public final void onMarkerMove(MarkerView marker, int i) {
      isMarkerMoving = true;
    if (marker == startMarker) {
      int originalStart = startPos;
      startPos -= i;
      startPos = clampPosition(startPos);
      endPos = clampPosition(endPos - (originalStart - startPos));
      setScrollOffset(startPos - viewWidth / 2);
      
      try{updateView();}catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
    }

    if (marker == endMarker) {
      // When the end sits on the start, both move together instead of the end passing behind the
      // start.
      if (endPos == startPos) {
        endPos -= i;
        endPos = startPos = clampPosition(endPos);
      } else {
        endPos -= i;
        endPos = clampPosition(endPos);
      }
      setScrollOffset(endPos - viewWidth / 2);
      try{updateView();}catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
    }
    try{updateView();}catch(Exception e){
      showError(R.string.general_audio_error);
      errorReporter.report(e);
    }
  }

  /**
   * Moves right by i, clamped at duration; moving the start moves the end by the same amount, and
   * the end is clamped on its own.
   */
  @Override
  public final void onMarkerAdjust(MarkerView marker, int i) {
      isMarkerMoving = true;
    if (marker == startMarker) {
      int originalStart = startPos;
      startPos += i;
      if (startPos > duration) {
        startPos = duration;
      }
      endPos = startPos - originalStart + endPos;
      if (endPos > duration) {
        endPos = duration;
      }
      setScrollOffset(startPos - viewWidth / 2);
      try{updateView();}catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);}
    }

    if (marker == endMarker) {
      endPos += i;
      if (endPos > duration) {
        endPos = duration;
      }
      setScrollOffset(endPos - viewWidth / 2);
      try{updateView();}catch(Exception e){
        showError(R.string.general_audio_error);
        errorReporter.report(e);
      }
    }
    try{updateView();}catch(Exception e){
      showError(R.string.general_audio_error);
      errorReporter.report(e);
    }
  }

  /**
   * Recentres on the released marker and posts a DelayedRunnable 100 ms later.
   */
  @Override
  public final void onMarkerRelease(MarkerView marker) {
      isMarkerMoving = false;
      if (marker == startMarker) {
        setScrollOffset(startPos - viewWidth / 2);
      } else {
        setScrollOffset(endPos - viewWidth / 2);
      }
      handler.postDelayed(new DelayedRunnable(this,1), 100);
  }

    /**
     * Resets the denial counters and the stored denial flag before loading, so a later denial is
     * treated as a first one again.
     */
    @Override
    public final void onPermissionGranted(int requestCode, ArrayList<String> grantedP){
        AppHelpers.resetDeniedCounts(hostActivity, grantedP);
        
        // Clear the permanent denial flag now that permission is granted
        final SharedPreferences p = hostActivity.getSharedPreferences("com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE);
        p.edit().putBoolean(permissionDeniedKey, false).apply();
        
        loadSoundFile();
    }

    /**
     * The first denial sets the stored flag and explains again; a denial with the flag already set
     * closes the dialog. A permanent denial leads to a settings dialog whose result returns
     * through onActivityResult.
     */
    @Override
    public final void onPermissionDenied(int requestCode, List<String> deniedP){
        // 1. Handle Analytics & Counters
        AppHelpers.incrementDeniedCounts(hostActivity, deniedP);
        AnalyticsEvents.logPermissionDenied(hostActivity, "audio");

        // 2. Check for Permanent Denial (via SharedPreference flag)
        final SharedPreferences p = hostActivity.getSharedPreferences(
          "com.brarolor.audiostatusmaker.permissions", Context.MODE_PRIVATE);
	    
        // 3. If the flag is already set, just quit.
        if (p.getBoolean(permissionDeniedKey, false)) {
            dismissInternal(false, false);
            return;
        }
	    
        // 4. First Denial: Save permanent flag and show proper rationale
        p.edit().putBoolean(permissionDeniedKey, true).apply();
        
        // 5. Determine if "Don't Ask Again" was checked
        boolean isPermanentlyDenied = PermissionHelper
        .isPermanentlyDenied(hostActivity, this, deniedP);
        
        if (isPermanentlyDenied) {
            AppConfig.settingsDialogShown = true;
        
            // Show rationale dialog that leads to System Settings
            final Context context = requireContext();
            
        final String rationale;
        if(TextUtils.isEmpty(null))
            rationale = context.getString(R.string.rationale_ask_again);
        else
            rationale = null;

        final String positiveButton;
        if(TextUtils.isEmpty(null))
            positiveButton = context.getString(R.string.title_settings_dialog);
        else
            positiveButton = null;
            
        final String negativeButton;
        if(TextUtils.isEmpty(null))
            negativeButton = context.getString(android.R.string.ok);
        else
            negativeButton = null;
            
        final String positive;
        if(TextUtils.isEmpty(null))
            positive = context.getString(android.R.string.cancel);
        else
            positive = null;
                
            // 16061 must match the request code that onActivityResult checks, or the return from
            // settings is not handled.
            new RationaleDialog(this, rationale, positiveButton, 
                negativeButton, positive, 16061).show();
            return;
    }else{
            // Ask again, explaining why the permission is needed
        final String[] permissions = PermissionHelper.getRequiredPermissions();
        final PermissionDialogHelper h = new PermissionDialogHelper(1,this);
        String rationale = h.getContext().getString(R.string.record_audio_rationale);
        String cancel = getString(R.string.waveform_permission_denial_btn);
        String ok = h.getContext().getString(R.string.alert_ok_button);
        if (rationale == null) {
            rationale = h.getContext().getString(R.string.rationale_ask);
        }
        if (ok == null) {
            ok = h.getContext().getString(android.R.string.ok);
        }
        if (cancel == null) {
            cancel = h.getContext().getString(android.R.string.cancel);
        }
        // Shows the rationale again with the same permission set, using the record-audio text and
        // the denial button label, with fallbacks for null strings.
        PermissionUtil.showRationale(new PermissionRequestTask(h, permissions, 1, rationale, ok, cancel));
        }
    }
    
    /**
     * Attached to both the start and end text fields in onCreateView.
     */
    public final TextWatcherAdapter textWatcher;
    
    /**
     * Built in the constructor and attached to the play, rewind, fast-forward and mark buttons in
     * onCreateView.
     */
    public final EditorClickListener playClick;
    public final EditorClickListener rewClick;
    public final EditorClickListener ffwdClick;
    public final EditorClickListener markStartClick;
    public final EditorClickListener markEndClick;
    
}
