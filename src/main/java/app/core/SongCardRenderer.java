/*
 * Handles image pushes for song cards and reports render failures on behalf of an
 * EditSessionManager. For an audio_art image it applies the current audio clip's attributes and
 * renders on the main thread. When the composite has a child bound to the song waveform, it asks
 * WaveformCache for a decode unless one is already cached or pending. Callbacks for a key already
 * in pendingCallbacks are appended to its list instead of starting another decode. Failure reports
 * go to Firebase Analytics once per stage and style pair, and to Analytics.logFailure on every
 * call.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SongCardRenderer {
      public final EditSessionManager owner;

      public SongCardRenderer(EditSessionManager editSessionManager) {
            this.owner = editSessionManager;
      }

      public void handleWaveformPush(ImageDTO imageDto) {
            Map metadata = imageDto.getMetadata();
            String audioPath = null;
            // Images with no metadata, or whose image_type is anything but audio_art, are ignored.
            if (Checks.areEqual(metadata != null ? (String) metadata.get("image_type") : null, "audio_art")) {
                  CompositeDTO composite = imageDto.getComposite();
                  // The style id is recorded before rendering, or null when there is no composite.
                  Analytics.setStyleId(composite != null ? composite.getStyleId() : null);
                  EditSessionManager editSessionManager = this.owner;
                  AudioClip audioClip = (AudioClip) editSessionManager.fallbackProvider.get();
                  // With no current audio clip from fallbackProvider nothing further happens.
                  if (audioClip != null) {
                        editSessionManager.applyAudioAttributes(imageDto, audioClip);
                        AudioInfo audioInfo = AppUtils.buildFromMetadata(audioClip);
                        Renderer.apply(Renderer.prepare(imageDto, audioInfo), Threads.MAIN);
                        // A failure recorded in audioInfo stops here, so no waveform is requested.
                        if (audioInfo.failure == null) {
                              CompositeDTO composite2 = imageDto.getComposite();
                              List children;
                              if (composite2 != null) {
                                    children = composite2.getChildren();
                              } else {
                                    children = null;
                              }
                              // A missing child list is treated as empty, which ends the method.
                              Iterable iterable = (Iterable) (children == null ? DefaultTextFlag.EMPTY : children);
                              if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                    Iterator iterator = iterable.iterator();
                                    String binding;
                                    // only go on when a child is bound to the song waveform
                                    do {
                                          if (!iterator.hasNext()) {
                                                return;
                                          }
                                          CompositeChildDTO child = (CompositeChildDTO) iterator.next();
                                          BarsDTO bars;
                                          if (child != null && (bars = child.getBars()) != null) {
                                                binding = bars.getBinding();
                                          } else {
                                                binding = null;
                                          }
                                    } while (!Checks.areEqual(binding, "song.waveform"));
                                    // The callback is given only a weak reference to the session
                                    // manager.
                                    WeakReference weakRef = new WeakReference<>(editSessionManager);
                                    Context context = editSessionManager.context;
                                    Checks.checkNotNull("appContext", context);
                                    String cacheKey = WaveformCache.buildCacheKey(audioClip);
                                    String editFilePath = audioClip.getEditFilePath();
                                    // The path is used only when it is non-blank and names an
                                    // existing file; otherwise audioPath stays null and the check
                                    // below starts no decode.
                                    if (editFilePath != null && !StringUtils2.isBlank(editFilePath) && new File(editFilePath).isFile()) {
                                          audioPath = editFilePath;
                                    }
                                    PreviewFitTask applyCallback = new PreviewFitTask(2, weakRef);
                                    // A decode is considered only with both a key and a path, no
                                    // entry in memoryCache and the key not in pendingKeys;
                                    // otherwise the method ends without queuing the callback.
                                    if (cacheKey != null && audioPath != null && WaveformCache.memoryCache.get(cacheKey) == null && !WaveformCache.pendingKeys.contains(cacheKey)) {
                                          HashMap map = WaveformCache.pendingCallbacks;
                                          List existingList = (List) map.get(cacheKey);
                                          if (existingList != null) {
                                                // a decode for this key is already running
                                                ((Collection) existingList).add(applyCallback);
                                                return;
                                          }
                                          // The first request for a key creates the callback list
                                          // with this callback, then starts the decode.
                                          map.put(cacheKey, ListUtils.mutableListOf(new Runnable[]{applyCallback}));
                                          Context appContext = context.getApplicationContext();
                                          // Logs the file size in whole kilobytes, e.g. 5000 bytes
                                          // gives 4KB.
                                          Analytics.log("waveform decode start " + new File(audioPath).length() / 1024 + "KB");
                                          WaveformCache.decodeExecutor.execute(new TaskRunnable(appContext, cacheKey, audioPath, 25));
                                    }
                              }
                        }
                  }
            }
      }

      public void reportRenderFailure(String renderStage, String styleId, Throwable error) {
            Set reportedKeys = Analytics.reportedKeys;
            Context context = this.owner.context;
            Checks.checkNotNull("appContext", context);
            // E.g. stage decode with a null style id gives the key ga|decode|null.
            String key = "ga|" + renderStage + "|" + styleId;
            Checks.checkNotNullNamed("key", key);
            // each stage and style pair is sent to analytics only once
            if (Analytics.reportedKeys.add(key)) {
                  // Errors from Firebase are passed to the crash reporter, and errors there are
                  // swallowed, so neither escapes this block.
                  try {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("stage", renderStage);
                        // style_id is put in the bundle only when it is known.
                        if (styleId != null) {
                              bundle.putString("style_id", styleId);
                        }
                        instance.logEvent("song_card_render_failed", bundle);
                  } catch (Exception e) {
                        try {
                              CrashReporter.getInstance().recordException(e);
                        } catch (Exception ignored) {}
                  }
            }
            // Runs on every call, including repeats that were not sent to Firebase again.
            Analytics.logFailure("render_".concat(renderStage), styleId, error);
      }
}
