/*
 * Builds Android Bundles of event parameters and hands each one, with an event name, to
 * FirebaseAnalytics.getInstance(context).a for screens, ads, purchases, audio edits, template
 * downloads, notifications, stickers and sharing. The log methods wrap their work in try/catch and
 * send any exception to reportError, which itself swallows failures, so callers never get an
 * exception back from a log call. Shared helpers store booleans as "true"/"false" strings, cap
 * text at 100 characters, copy optional status and profile fields, and turn numbers into coarse
 * range labels. The static reportedErrorKeys set is shared across the process and keeps catalog
 * load failures from repeating.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MediaScanner {
  /**
   * Static flags shared by the whole process; AtomicBoolean lets any thread read or change them
   * without extra locking.
   */
  public static final AtomicBoolean firstLaunchHandled = new AtomicBoolean(false);
  /**
   * Concurrent set of "surface|reason" keys filled by logCatalogLoadFailed; add returns false for
   * a key already present, and entries are never removed, so each pair stays recorded for the life
   * of the process.
   */
  public static final Set<String> reportedErrorKeys =
      Collections.newSetFromMap(new ConcurrentHashMap<>());
  public static final AtomicBoolean updateChecked = new AtomicBoolean(false);
  /** Read before an analytics block so that this class is set up first. */
  public static final AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * Sends reward_earned with the feature and placement, and ad_type is fixed to "rewarded"
   * whatever the caller passes.
   */
  public static void logRewardEarned(Context context, String featureName, String adPlacement) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("capability", featureName);
      bundle.putString("placement", adPlacement);
      bundle.putString("ad_type", "rewarded");
      FirebaseAnalytics.getInstance(context).a("reward_earned", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends screen_view with the given name and class strings.
   */
  public static void logScreenView(Context context, String screenName, String screenClass) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("screen_name", screenName);
      bundle.putString("screen_class", screenClass);
      FirebaseAnalytics.getInstance(context).a("screen_view", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends the caller's event name with null in place of a parameter Bundle.
   */
  public static void logCustomEvent(Context context, String eventName) {
    try {
      FirebaseAnalytics.getInstance(context).a(eventName, null);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * outcome is always set; error_code and format are added only when non-null, so an export
   * without an error carries no error_code key.
   */
  public static void logStatusExport(
      Activity activity, String result, String errorType, String statusType) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("outcome", result);
      if (errorType != null) {
        bundle.putString("error_code", errorType);
      }
      if (statusType != null) {
        bundle.putString("format", statusType);
      }
      FirebaseAnalytics.getInstance(activity).a("status_export_result", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * fromGallery is stored as a "true"/"false" string under unsplash_background, and
   * putStatusAttributes is called with emitDuration true so video shares can carry a
   * duration_bucket.
   */
  public static void logStatusShared(
      Context appContext, String createMethod, boolean fromGallery, StatusShareInfo info) {
    try {
      Bundle bundle = new Bundle();
      if (createMethod != null) {
        bundle.putString("share_target", createMethod);
      }
      putBooleanString(bundle, "unsplash_background", fromGallery);
      putStatusAttributes(bundle, info, true);
      FirebaseAnalytics.getInstance(appContext).a("status_shared", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * item_id and category_id are skipped when null, while source is put even when null, which
   * Bundle.putString accepts.
   */
  public static void logStickerSelected(
      Context context, String assetId, String category, String source, boolean isPremium) {
    try {
      Bundle bundle = new Bundle();
      if (assetId != null) {
        bundle.putString("item_id", assetId);
      }
      if (category != null) {
        bundle.putString("category_id", category);
      }
      bundle.putString("source", source);
      putBooleanString(bundle, "is_premium", isPremium);
      FirebaseAnalytics.getInstance(context).a("sticker_selected", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Reports one template asset fetch with raw attempts and duration_ms plus three range labels for
   * wait time, size and throughput, so events can be grouped without exact values.
   */
  public static void logTemplateAssetDownload(
      TemplateActivity activity,
      String templateId,
      String assetKind,
      String status,
      int attempts,
      long waitMillis,
      long elapsedMillis,
      long bytes) {
    try {
      // A cache hit forces both the duration and throughput labels to "unknown", but size_bucket
      // is still worked out from bytes.
      boolean cacheHit = "cache_hit".equals(status);
      Bundle bundle = new Bundle();
      if (templateId != null) {
        bundle.putString("template_id", templateId);
      }
      bundle.putString("asset_kind", assetKind);
      bundle.putString("outcome", status);
      bundle.putInt("attempts", attempts);
      // duration_ms holds the raw waitMillis even on a cache hit or a negative value, where the
      // label below says "unknown".
      bundle.putLong("duration_ms", waitMillis);
      // Lower bounds are inclusive: waitMillis 1999 gives "lt_2s", 2000 gives "2_5s", 45000 gives
      // "gt_45s".
      bundle.putString(
          "duration_bucket",
          cacheHit || waitMillis < 0
              ? "unknown"
              : (waitMillis < 2000
                  ? "lt_2s"
                  : (waitMillis < 5000
                      ? "2_5s"
                      : (waitMillis < 15000
                          ? "5_15s"
                          : (waitMillis < 45000 ? "15_45s" : "gt_45s")))));
      // Zero or negative bytes give "unknown"; for example 500000 bytes fails the 500000 test and
      // lands in "500k_2m".
      bundle.putString(
          "size_bucket",
          bytes <= 0
              ? "unknown"
              : (bytes < 100000
                  ? "lt_100k"
                  : (bytes < 500000
                      ? "100_500k"
                      : (bytes < 2000000
                          ? "500k_2m"
                          : (bytes < 8000000 ? "2_8m" : "gt_8m")))));
      String throughputBucket = "unknown";
      // Requiring elapsedMillis above zero prevents a division by zero; without positive bytes and
      // time the label stays "unknown".
      if (!cacheHit && bytes > 0 && elapsedMillis > 0) {
        // Bits per millisecond equals kilobits per second, truncated by integer division:
        // 1,000,000 bytes over 200 ms gives 8,000,000 / 200 = 40000, so "gt_2000"; 60,000 bytes
        // over 20,000 ms gives 24, so "lt_50".
        long mbps = (8 * bytes) / elapsedMillis;
        throughputBucket =
            mbps < 50
                ? "lt_50"
                : (mbps < 150
                    ? "50_150"
                    : (mbps < 500 ? "150_500" : (mbps < 2000 ? "500_2000" : "gt_2000")));
      }
      bundle.putString("throughput_bucket", throughputBucket);
      FirebaseAnalytics.getInstance(activity).a("template_asset_download", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends tool_used with the tool type and the surface it was used on.
   */
  public static void logToolUsed(EditStatusActivity activity, String toolType, String toolMedium) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("tool_type", toolType);
      bundle.putString("tool_surface", toolMedium);
      FirebaseAnalytics.getInstance(activity).a("tool_used", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends whats_new_sheet with the single action string.
   */
  public static void logWhatsNewAction(Context context, String action) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("action", action);
      FirebaseAnalytics.getInstance(context).a("whats_new_sheet", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Argument order is key, bundle, value, unlike putBooleanString. Null or empty values add
   * nothing; a value longer than 100 chars keeps its first 100 UTF-16 units, so a 150-char
   * deeplink is cut to 100.
   */
  public static void putTruncatedString(String key, Bundle bundle, String value) {
    if (value != null && !value.isEmpty()) {
      bundle.putString(key, value.length() > 100 ? value.substring(0, 100) : value);
    }
  }

  /**
   * Copies share details from a StatusShareInfo into the Bundle; a null info leaves the Bundle
   * untouched. String and Boolean fields are added only when non-null, and has_audio is always
   * added when info is present.
   */
  public static void putStatusAttributes(
      Bundle bundle, StatusShareInfo info, boolean emitDuration) {
    if (info != null) {
      double durationS = info.f;
      Integer stickerCount = info.k;
      Boolean motion = info.i;
      String mediaType = info.d;

      String origin = info.a;
      if (origin != null) {
        bundle.putString("origin", origin);
      }
      String templateId = info.b;
      if (templateId != null) {
        bundle.putString("template_id", templateId);
      }

      putBooleanString(bundle, "has_audio", info.c);
      if (mediaType != null) {
        bundle.putString("format", mediaType);
      }
      Boolean hasWatermark = info.e;
      if (hasWatermark != null) {
        putBooleanString(bundle, "has_watermark", hasWatermark);
      }
      String cardStyle = info.g;
      if (cardStyle != null) {
        bundle.putString("song_card_style", cardStyle);
      }
      Boolean personal = info.h;
      if (personal != null) {
        putBooleanString(bundle, "song_card_personal", personal);
      }
      String coverSource = info.j;
      if (coverSource != null) {
        bundle.putString("song_card_art", coverSource);
      }
      // song_card_motion is added only when the format is exactly "video", so an image share never
      // carries it even with motion set.
      if (motion != null && "video".equals(mediaType)) {
        putBooleanString(bundle, "song_card_motion", motion);
      }

      // Sticker counts appear only when the count is positive; tinted_sticker_count then falls
      // back to 0 when info.l is null, so both keys appear together.
      if (stickerCount != null && stickerCount > 0) {
        bundle.putLong("svg_sticker_count", stickerCount);
        Integer tinted = info.l;
        bundle.putLong("tinted_sticker_count", tinted != null ? tinted : 0L);
      }

      // The duration label needs the caller's flag, a positive duration and a "video" format, all
      // three.
      if (emitDuration && durationS > 0 && "video".equals(mediaType)) {
        bundle.putString("duration_bucket", durationBucket(durationS));
      }
    }
  }

  /**
   * Copies each non-null field of a DnaProfile under a "dna_" key, with elementCount as an int; a
   * null profile or null field adds nothing.
   */
  public static void putDnaAttributes(Bundle bundle, DnaProfile variant) {
    if (variant != null) {
      String medium = variant.medium;
      if (medium != null) {
        bundle.putString("dna_medium", medium);
      }
      String sizeFamily = variant.lengthBand;
      if (sizeFamily != null) {
        bundle.putString("dna_length_band", sizeFamily);
      }
      String contentKind = variant.archetypeFamily;
      if (contentKind != null) {
        bundle.putString("dna_archetype_family", contentKind);
      }
      Integer elementCount = variant.elementCount;
      if (elementCount != null) {
        bundle.putInt("dna_element_count", elementCount);
      }
    }
  }

  /**
   * Booleans are stored as the strings "true" and "false" rather than Bundle booleans, so every
   * flag in these events has the same string type.
   */
  public static void putBooleanString(Bundle bundle, String key, boolean value) {
    bundle.putString(key, String.valueOf(value));
  }

  /**
   * Any exception raised while handing e to ErrorReporter is dropped, so the catch blocks of the
   * log methods cannot throw in turn.
   */
  public static void reportError(Exception e) {
    try {
      ErrorReporter.a().c(e);
    } catch (Exception ignored) {
    }
  }

  /**
   * Each bound is exclusive on the upper side: 29.9 gives "lt_30s", 30.0 gives "30_60s", 180.0
   * gives "3_5min", 300.0 gives "gt_5min"; zero or negative seconds give "unknown".
   */
  public static String durationBucket(double seconds) {
    if (seconds <= 0) {
      return "unknown";
    }
    if (seconds < 30.0) {
      return "lt_30s";
    }
    if (seconds < 60.0) {
      return "30_60s";
    }
    if (seconds < 180.0) {
      return "1_3min";
    }
    if (seconds < 300.0) {
      return "3_5min";
    }
    return "gt_5min";
  }

  /**
   * A null placement is sent as "unspecified" so the key is always present.
   */
  public static void logAdClicked(Context context, String adUnitId, String adType) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_type", adUnitId);
      bundle.putString("placement", adType == null ? "unspecified" : adType);
      FirebaseAnalytics.getInstance(context).a("ad_clicked", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  public static void logAdLoadSkipped(EditStatusActivity activity, String adType, String reason) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_type", adType);
      bundle.putString("reason", reason);
      FirebaseAnalytics.getInstance(activity).a("ad_load_skipped", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  public static void logAdLoadStarted(EditStatusActivity activity, String reason, String format) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_type", reason);
      bundle.putString("trigger", format);
      FirebaseAnalytics.getInstance(activity).a("ad_load_started", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends ad_impression with fixed "admob" platform and source, the format, an optional unit name,
   * a value and currency, and a placement defaulting to "unspecified".
   */
  public static void logAdImpression(
      Context context,
      String adSource,
      String adUnitId,
      String adType,
      AdRevenue adRevenue) {
    // The null check runs before the try, so a null adRevenue sends no event and reports no error.
    if (adRevenue == null) {
      return;
    }
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_platform", "admob");
      bundle.putString("ad_source", "admob");
      bundle.putString("ad_format", adSource);
      if (adUnitId != null) {
        bundle.putString("ad_unit_name", adUnitId);
      }
      // adRevenue.b is divided by one million into a double, so 2,500,000 becomes 2.5.
      bundle.putDouble("value", adRevenue.b / 1_000_000.0);
      bundle.putString("currency", adRevenue.a);
      bundle.putString("placement", adType == null ? "unspecified" : adType);
      FirebaseAnalytics.getInstance(context).a("ad_impression", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * The reason argument goes under the placement key, as in logAdShowSucceeded below.
   */
  public static void logAdShowMissed(Context context, String adType, String reason) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_type", adType);
      bundle.putString("placement", reason);
      FirebaseAnalytics.getInstance(context).a("ad_show_missed", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  public static void logAdShowSucceeded(Context context, String adType, String reason) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("ad_type", adType);
      bundle.putString("placement", reason);
      FirebaseAnalytics.getInstance(context).a("ad_show_succeeded", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Labels one saved audio edit by kind, file type, sample rate, bitrate, channel count and two
   * duration ranges, and uses durationBucket for both lengths.
   */
  public static void logAudioEditSaved(
      Context context,
      boolean isVoiceRecording,
      String audioQualityTier,
      int sampleRateHz,
      int bitrateKbps,
      int channelCount,
      double totalSeconds,
      double editedSeconds) {
    try {
      Bundle bundle = new Bundle();
      String kind;
      // Checks run in order and the first match wins, so a voice recording is never tested against
      // the voice_note or music rules.
      if (isVoiceRecording) {
        kind = "voice_recording";
      } else if ((audioQualityTier != null && audioQualityTier.equalsIgnoreCase("AMR"))
          || (sampleRateHz > 0 && sampleRateHz <= 24000)
          || (channelCount == 1 && bitrateKbps > 0 && bitrateKbps <= 64)) {
        kind = "voice_note";
      } else if ((channelCount == 2 && sampleRateHz >= 44100 && bitrateKbps >= 96)
          || (channelCount == 1 && sampleRateHz >= 44100 && bitrateKbps >= 128)) {
        kind = "music";
      } else {
        kind = "other";
      }
      bundle.putString("audio_type", kind);

      if (audioQualityTier != null) {
        bundle.putString("file_type", audioQualityTier);
      }

      String sampleRateBucket;
      // Upper bounds are inclusive: 22050 gives "16k_24k", 44100 gives "44k", and any rate from
      // 32001 to 44100 also gives "44k".
      if (sampleRateHz <= 0) {
        sampleRateBucket = "unknown";
      } else if (sampleRateHz <= 16000) {
        sampleRateBucket = "le_16k";
      } else if (sampleRateHz <= 24000) {
        sampleRateBucket = "16k_24k";
      } else if (sampleRateHz <= 32000) {
        sampleRateBucket = "24k_32k";
      } else if (sampleRateHz <= 44100) {
        sampleRateBucket = "44k";
      } else if (sampleRateHz <= 48000) {
        sampleRateBucket = "48k";
      } else {
        sampleRateBucket = "gt_48k";
      }
      bundle.putString("sample_rate_bucket", sampleRateBucket);

      String bitrateBucket;
      // Zero or negative bitrates give "unknown"; 128 kbps gives "64_128" and 129 gives "128_256".
      if (bitrateKbps <= 0) {
        bitrateBucket = "unknown";
      } else if (bitrateKbps <= 32) {
        bitrateBucket = "le_32";
      } else if (bitrateKbps <= 64) {
        bitrateBucket = "32_64";
      } else if (bitrateKbps <= 128) {
        bitrateBucket = "64_128";
      } else if (bitrateKbps <= 256) {
        bitrateBucket = "128_256";
      } else {
        bitrateBucket = "gt_256";
      }
      bundle.putString("bitrate_bucket", bitrateBucket);

      // A zero or negative channel count keeps "unknown"; three or more gives "multi".
      String channelsLabel = "unknown";
      if (channelCount == 1) {
        channelsLabel = "mono";
      } else if (channelCount == 2) {
        channelsLabel = "stereo";
      } else if (channelCount > 2) {
        channelsLabel = "multi";
      }
      bundle.putString("channels", channelsLabel);

      bundle.putString("total_duration_bucket", durationBucket(totalSeconds));
      bundle.putString("edit_duration_bucket", durationBucket(editedSeconds));
      FirebaseAnalytics.getInstance(context).a("audio_edit_saved", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * result_count is always sent as -1 alongside the source.
   */
  public static void logAudioPickerOpened(AudioPickerContext context, String reason) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("source", reason);
      bundle.putInt("result_count", -1);
      FirebaseAnalytics.getInstance(context).a("audio_picker_opened", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  public static void logAudioSelected(AudioPickerContext context, String audioSource) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("source", audioSource);
      FirebaseAnalytics.getInstance(context).a("audio_selected", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * item_id is skipped when null; source and the is_premium string are always set.
   */
  public static void logBackgroundSelected(
      Context context, String bgId, String source, boolean isPremium) {
    try {
      Bundle bundle = new Bundle();
      if (bgId != null) {
        bundle.putString("item_id", bgId);
      }
      bundle.putString("source", source);
      putBooleanString(bundle, "is_premium", isPremium);
      FirebaseAnalytics.getInstance(context).a("background_selected", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Classifies the exception, then sends catalog_load_failed at most once per surface and reason
   * for the life of the process.
   */
  public static void logCatalogLoadFailed(Context context, String type, Exception e) {
    try {
      String reason = ErrorClassifier.classify(e);
      // each surface/reason pair is logged only once per process
      if (!reportedErrorKeys.add(type + "|" + reason)) {
        return;
      }
      Bundle bundle = new Bundle();
      bundle.putString("surface", type);
      bundle.putString("reason", reason);
      FirebaseAnalytics.getInstance(context).a("catalog_load_failed", bundle);
    } catch (Exception ig) {
      reportError(ig);
    }
  }

  /**
   * Sends create_started with the entry point and the way creation was started.
   */
  public static void logCreateStarted(EditStatusActivity activity, String source, String mode) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("entry", source);
      bundle.putString("via", mode);
      FirebaseAnalytics.getInstance(activity).a("create_started", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * screenClass goes under error_type and category under error_key.
   */
  public static void logErrorShown(Context context, String screenClass, String category) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("error_type", screenClass);
      bundle.putString("error_key", category);
      FirebaseAnalytics.getInstance(context).a("error_shown", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * tool_type is skipped when null, so the event can be sent with an empty Bundle.
   */
  public static void logFirstToolTapped(EditStatusActivity activity, String tool) {
    try {
      Bundle bundle = new Bundle();
      if (tool != null) {
        bundle.putString("tool_type", tool);
      }
      FirebaseAnalytics.getInstance(activity).a("first_tool_tapped", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  public static void logForceUpdatePrompt(Context context, String outcome, String minVersion) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("action", outcome);
      // A null minVersion throws here inside the try, so the exception goes to reportError and no
      // event is sent; an empty string only leaves out min_version.
      if (!minVersion.isEmpty()) {
        bundle.putString("min_version", minVersion);
      }
      FirebaseAnalytics.getInstance(context).a("force_update_prompt", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * capability is always set; item_id and upsell_source are added only when non-null.
   */
  public static void logLockedItemPreviewed(
      Context context, String feature, String assetId, String placement) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("capability", feature);
      if (assetId != null) {
        bundle.putString("item_id", assetId);
      }
      if (placement != null) {
        bundle.putString("upsell_source", placement);
      }
      FirebaseAnalytics.getInstance(context).a("locked_item_previewed", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Shared by notification events: copies type, campaign and deeplink from the notification data,
   * each cut to 100 chars and skipped when missing or empty, then adds one optional extra pair.
   */
  public static void logNotification(
      Context context,
      String eventName,
      Bundle notificationData,
      String extraName,
      String extraValue) {
    try {
      Bundle bundle = new Bundle();
      if (notificationData != null) {
        putTruncatedString("notif_type", bundle, notificationData.getString("type"));
        putTruncatedString("campaign", bundle, notificationData.getString("campaign"));
        putTruncatedString("deeplink", bundle, notificationData.getString("deeplink"));
      }
      // The extra pair is added only when both name and value are non-null, so a null reason
      // leaves the key out.
      if (extraName != null && extraValue != null) {
        bundle.putString(extraName, extraValue);
      }
      FirebaseAnalytics.getInstance(context).a(eventName, bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends notif_suppressed through logNotification, passing the reason as the extra "reason" key.
   */
  public static void logNotificationSuppressed(
      Context context, Bundle notificationData, String reason) {
    logNotification(context, "notif_suppressed", notificationData, "reason", reason);
  }

  /**
   * Sends the caller's event name with a single permission parameter.
   */
  public static void logPermissionEvent(
      Context context, String eventName, String permissionType) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("permission", permissionType);
      FirebaseAnalytics.getInstance(context).a(eventName, bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends permission_denied through logPermissionEvent.
   */
  public static void logPermissionDenied(Context context, String permissionType) {
    logPermissionEvent(context, "permission_denied", permissionType);
  }

  /**
   * capability and item_id are skipped when null; trigger is always set.
   */
  public static void logPremiumWallShown(
      Context context, String skuId, String itemId, String placement) {
    try {
      Bundle bundle = new Bundle();
      if (skuId != null) {
        bundle.putString("capability", skuId);
      }
      if (itemId != null) {
        bundle.putString("item_id", itemId);
      }
      bundle.putString("trigger", placement);
      FirebaseAnalytics.getInstance(context).a("premium_wall_shown", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends purchase_completed with the product id, an optional price, price_known and attributed
   * flags, and optional capability, item and upsell source.
   */
  public static void logPurchaseCompleted(
      MyApplication app,
      String productId,
      Long priceMicros,
      String currencyCode,
      String sku,
      String assetSlug,
      String origin,
      boolean attributed) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("product_id", productId);
      // Value and currency are sent only when both are known, so 4,990,000 with a currency gives
      // value 4.99, and price_known reports whether they were sent.
      boolean priceKnown = priceMicros != null && currencyCode != null;
      if (priceKnown) {
        bundle.putDouble("value", priceMicros / 1_000_000.0);
        bundle.putString("currency", currencyCode);
      }
      putBooleanString(bundle, "price_known", priceKnown);
      putBooleanString(bundle, "attributed", attributed);
      if (sku != null) {
        bundle.putString("capability", sku);
      }
      if (assetSlug != null) {
        bundle.putString("item_id", assetSlug);
      }
      if (origin != null) {
        bundle.putString("upsell_source", origin);
      }
      FirebaseAnalytics.getInstance(app).a("purchase_completed", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends purchase_failed with optional capability, item and upsell source, a reason derived from
   * the response code and stage, the raw code when present, and the stage.
   */
  public static void logPurchaseFailed(
      MyApplication app,
      String capability,
      String itemId,
      String upsellSource,
      Integer responseCode,
      String stage) {
    try {
      Bundle bundle = new Bundle();
      if (capability != null) {
        bundle.putString("capability", capability);
      }
      if (itemId != null) {
        bundle.putString("item_id", itemId);
      }
      if (upsellSource != null) {
        bundle.putString("upsell_source", upsellSource);
      }
      // Code 1 maps to user_canceled and 7 to already_owned, other non-null codes keep "error";
      // only with a null code does stage "abandoned_wait" give "abandoned".
      String reason = "error";
      if (responseCode != null) {
        switch (responseCode) {
          case 1:
            reason = "user_canceled";
            break;
          case 7:
            reason = "already_owned";
            break;
        }
      } else if ("abandoned_wait".equals(stage)) {
        reason = "abandoned";
      }
      bundle.putString("reason", reason);
      // response_code is widened to a long and left out when null.
      if (responseCode != null) {
        bundle.putLong("response_code", responseCode);
      }
      bundle.putString("failure_stage", stage);
      FirebaseAnalytics.getInstance(app).a("purchase_failed", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * itemId is always sent under capability; capability and placement are added under item_id and
   * upsell_source only when non-null.
   */
  public static void logPurchaseInitiated(
      Context context, String itemId, String capability, String placement) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("capability", itemId);
      if (capability != null) {
        bundle.putString("item_id", capability);
      }
      if (placement != null) {
        bundle.putString("upsell_source", placement);
      }
      FirebaseAnalytics.getInstance(context).a("purchase_initiated", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }

  /**
   * Sends review_exit with the user's choice under the action key.
   */
  public static void logReviewExit(Context context, String choice) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("action", choice);
      FirebaseAnalytics.getInstance(context).a("review_exit", bundle);
    } catch (Exception e) {
      reportError(e);
    }
  }
}
