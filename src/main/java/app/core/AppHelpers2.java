/*
 * Static helpers covering argument checks, clamping, waiting on tasks and futures, composable UI
 * functions, AAC AudioSpecificConfig parsing, packing two floats into one long, ad logging and
 * building notification intents. Most methods stand alone. The AAC parser calls
 * readSamplingFrequency and indexes the samplingRates and channelCounts tables.
 * observedStateContent drives keyedComposition, and firstOf registers both tasks' callbacks on
 * mainExecutor. The abstract methods declare the field updates that a subclass supplies for
 * FutureBase listeners, value and waiter nodes.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.DragEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brarolor.audiostatusmaker.creations.templates.TemplateActivity;
import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppHelpers2 {
   /**
    * Shared executor on which firstOf registers the callbacks for both tasks.
    */
   public static final ExecutorConfig mainExecutor = new ExecutorConfig(2);
   public static final Marker marker = new Marker() { };
   // AAC sampling frequencies, indexed by sampling frequency index
   public static final int[] samplingRates = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
   // AAC channel counts, indexed by channel configuration; -1 marks an unsupported configuration
   public static final int[] channelCounts = new int[]{
      0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1
   };
   public static final ObjectPool pool = new ObjectPool(20);
   public static String[] tags;

   /**
    * The message comes first and the condition second; IllegalArgumentException is thrown only
    * when condition is false.
    */
   public static void checkArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Delegates with one fixed message, for callers that don't need custom text.
    */
   public static void checkNotNull(Object value) {
      checkNotNullWithMessage("Argument must not be null", value);
   }

   public static void checkNotNullWithMessage(String message, Object value) {
      if (value == null) {
         throw new NullPointerException(message);
      }
   }

   /**
    * Accepts only the closed range [-1000, 1000]. NaN fails both comparisons and is rejected, so
    * 1000.0 is returned while 1000.5 or NaN throws. The boxed value is set to null to mark
    * rejection before the throw.
    */
   public static final float checkPointValue(float value) {
      Float checked = value;
      float checkedValue = checked.floatValue();
      if (!(checkedValue >= -1000.0F) || !(checkedValue <= 1000.0F)) {
         checked = null;
      }

      if (checked != null) {
         return checked;
      } else {
         throw new IllegalArgumentException("Point value should be between -1000.0 and 1000.0. Was " + value);
      }
   }

   /**
    * min is tested first, so with min > max a value below min returns min and any other value
    * returns at most max. NaN fails both tests and is returned unchanged. For example,
    * clampFloat(5, 0, 3) gives 3.
    */
   public static float clampFloat(float value, float min, float max) {
      if (value < min) {
         return min;
      } else {
         return value > max ? max : value;
      }
   }

   /**
    * Uses the same order as clampFloat, so clampInt(-2, 0, 9) gives 0 and clampInt(12, 0, 9) gives
    * 9.
    */
   public static int clampInt(int value, int min, int max) {
      return value < min ? min : (value > max ? max : value);
   }

   /**
    * Only the upper bound is checked, and toIndex equal to size passes, as fits an exclusive end
    * index.
    */
   public static final void checkToIndex(int toIndex, int size) {
      if (toIndex > size) {
         throw new IndexOutOfBoundsException(MessageBuilder.concat("toIndex (", toIndex, ") is greater than size (", size, ")."));
      }
   }

   /**
    * A completed task returns its result at once, or rethrows its exception, or throws
    * CancellationException when cancelled. Otherwise the method wraps the intercepted caller
    * continuation in a cancellable continuation and registers a listener that resumes it on
    * completion. It then returns getResult(), which is the suspension marker while no value is
    * ready yet.
    */
   public static final Object awaitTask(PendingResult task, SuspendWrapper continuation) {
      try {
         if (task.isComplete()) {
            // The exception is checked before the cancelled flag, so a failed task reports its own
            // failure.
            Exception exception = task.getException();
            if (exception != null) {
               throw exception;
            }
            if (task.isCanceled) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.getResult();
         } else {
            kotlinx.coroutines.CancellableContinuationImpl suspended = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
            suspended.initCancellability();
            // The listener holds the suspended continuation and resumes it when the task
            // completes.
            task.addOnCompleteListener(DirectExecutor.INSTANCE, new TaskAwaitListener(29, suspended));
            Object result = suspended.getResult();
            CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
         }
      } catch (Throwable thrown) {
         // sneakyThrow lets checked exceptions such as the task's Exception pass through
         // unchanged, even though this method declares none.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Both tasks report to one shared listener. The listener holds the completion source, an
    * AtomicBoolean that starts false and the token source. The caller receives the task owned by
    * callback.
    */
   public static PendingResult firstOf(PendingResult first, PendingResult second) {
      QueryParamsBuilder tokenSource = new QueryParamsBuilder(5);
      CompletionSource callback = new CompletionSource((CancelToken)tokenSource.payload);
      AtomicBoolean completed = new AtomicBoolean(false);
      TreatmentCopyTask listener = new TreatmentCopyTask(callback, completed, tokenSource, 2);
      ExecutorConfig executor = mainExecutor;
      first.addCallback(executor, listener);
      second.addCallback(executor, listener);
      return callback.task;
   }

   /**
    * Keeps calling get() after interrupts and records that one happened. Before returning or
    * throwing, it re-asserts the thread's interrupt status so callers still see it.
    * ExecutionException and other failures propagate unchanged.
    */
   public static Object getUninterruptibly(Future future) throws ExecutionException {
      boolean interrupted = false;

      while (true) {
         Object result;
         try {
            result = future.get();
         } catch (InterruptedException e) {
            // The interrupt is swallowed here only for the moment; the flag restores the status on
            // exit.
            interrupted = true;
            continue;
         } catch (Throwable e) {
            if (interrupted) {
               Thread.currentThread().interrupt();
            }
            throw e;
         }

         if (interrupted) {
            Thread.currentThread().interrupt();
         }
         return result;
      }
   }

   /**
    * Writes a short and then an int into a heap buffer whose capacity is computed from the
    * constant table. It returns the whole backing array, including any bytes past the six that are
    * written.
    */
   public static byte[] createHeaderBytes() {
      // the values are computed from obfuscated constants; the header is a short followed by an int
      int remainder = 1037127828 % 1034949299;
      int intValue = (~1070575321 & 0x335e857 | 0x2c3293b0) + (0x3fcfaed9 & 0x63476a4f | 0x68d20698) - 1358657052
            ^ 1555319301 % 382697713;
      int shortValue = (~1529195746 & 0x70a0790 | 0x330b0e) + (0x5b25ace2 & 0x27280493 | 0x30f56b4f) - 940522761 ^ remainder;
      int[] parts = new int[]{350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856, 1275373743};
      int mixed = NumberOps.mix(parts[1] & ~parts[0] | parts[2], parts[0] & parts[3] | parts[4], parts[5], parts[6]);
      ByteBuffer buffer = ByteBuffer.allocate(parts[7] % 1275373743 ^ mixed);
      // Must be set before the puts, because ByteBuffer defaults to big-endian order.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      // The cast keeps only the low 16 bits of shortValue.
      buffer.putShort((short)shortValue);
      buffer.putInt(intValue);
      return buffer.array();
   }

   /**
    * Composable that emits a layout for modifier with onDraw attached. The dirty bits record
    * change state for each parameter: 4 or 2 for modifier (changed or same) and 32 or 16 for
    * onDraw. They are computed only when the caller's changed value leaves those bit pairs at
    * zero.
    */
   public static final void drawModifierContent(UiModifier modifier, DrawCallback onDraw, UiComposer composer, int changed) {
      composer.startRestartGroup(-932836462);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changedInstance(onDraw) ? 32 : 16;
      }

      // (dirty & 19) != 18 is false only when both parameters are known to be the same and bit 1
      // is clear. For example, dirty 18 = 16|2 lets the composer skip this group.
      if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
         LayoutEmitter.emit(composer, androidx.compose.ui.draw.a.a(modifier, onDraw));
      } else {
         composer.skipToGroupEnd();
      }

      // On recomposition the scope's update block re-invokes this function with the same modifier,
      // onDraw and changed.
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new RestartLambda(modifier, onDraw, changed, 2);
      }
   }

   /**
    * Keeps one remembered KeyedContentState holding the current key and a list of entries, each
    * pairing a key with remembered content. When key differs from the stored key, the list is
    * rebuilt from the old keys plus the new one, sorted by KeyOrdering, so content for earlier
    * keys stays alongside the new key. It then emits a layout node with a top-left policy and
    * composes every entry inside a movable group keyed by that entry's key.
    */
   public static final void keyedComposition(ContentKey key, UiModifier modifier, UiComposer composer, int changed) {
      ComposableContent content = DefaultComposables.content;
      composer.startRestartGroup(-1316639904);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(key) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      ContentKey restartKey;
      // Mask 147 is 128|16|2|1, and a result of 146 means key, modifier and content are all
      // unchanged with bit 1 clear. Only then may the group be skipped. The content bits 256 or
      // 128 are computed inline only when changed doesn't supply them.
      if ((((changed & 384) == 0 ? dirty | (composer.changedInstance(content) ? 256 : 128) : dirty) & 147) == 146 && composer.isSkipping()) {
         composer.skipToGroupEnd();
         restartKey = key;
      } else {
         Object remembered = composer.rememberedValue();
         // On first composition the state gets a fresh placeholder Object as its key, so the first
         // real key always differs and triggers a build.
         if (remembered == RememberedValues.EMPTY) {
            KeyedContentState created = new KeyedContentState();
            remembered = created;
            created.currentKey = new Object();
            created.entries = new ArrayList<>();
            composer.updateRememberedValue(remembered);
         }

         KeyedContentState state = (KeyedContentState)remembered;
         composer.startReplaceGroup(-1256811491);
         Object previousKey = state.currentKey;
         ArrayList entries = state.entries;
         if (!Checks.areEqual(key, previousKey)) {
            state.currentKey = key;
            ArrayList keys = new ArrayList<>(entries.size());
            int count = entries.size();

            for (int index = 0; index < count; index++) {
               keys.add((ContentKey)((KeyedEntry)entries.get(index)).key);
            }

            ArrayList allKeys = Lists.toMutableList(keys);
            // Skips adding the new key when it is already listed, for example when switching back
            // to an earlier key, so no key appears twice.
            if (!allKeys.contains(key)) {
               allKeys.add(key);
            }

            // Entries are rebuilt from scratch in sorted order. Each entry's content lambda is
            // remembered with its own key, the current key and the full key list.
            entries.clear();
            ArrayList orderedKeys = KeyOrdering.sort(allKeys);
            int orderedCount = orderedKeys.size();

            for (int index = 0; index < orderedCount; index++) {
               ContentKey entryKey = (ContentKey)orderedKeys.get(index);
               entries.add(new KeyedEntry(entryKey, ComposableLambdas.remember(-1654683077, new KeyedContentLambda(entryKey, key, allKeys, state, 1), composer)));
            }
         }

         restartKey = key;
         composer.end(false);
         LayoutPolicy policy = BoxPolicies.of(AppUtils.TOP_LEFT, false);
         int keyHash = composer.compoundKeyHash;
         CompositionLocalMap locals = composer.currentLocals();
         UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
         NodeFactory factory = UiNodeSetters.constructor;
         // A new node is created only while inserting. Otherwise the existing node is reused, and
         // the setters below update its policy, locals, key hash and modifier.
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(policy, composer, UiNodeSetters.setMeasurePolicy);
         NodeUpdater.set(locals, composer, UiNodeSetters.setLocals);
         KeyHashSetter keyHashSetter = UiNodeSetters.setKeyHash;
         // The key hash is written only on insertion or when it differs from the remembered value,
         // which avoids redundant updates.
         if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
            KeyHashes.apply(keyHash, composer, keyHash, keyHashSetter);
         }

         NodeUpdater.set(materialized, composer, UiNodeSetters.setModifier);
         RestartScope scope = composer.currentRecomposeScope();
         if (scope == null) {
            throw new IllegalStateException("no recompose scope found");
         }

         // Bit 1 is set on the current recompose scope, and the scope is then kept in state so
         // code holding the state can reach it.
         scope.flags |= 1;
         state.scope = scope;
         composer.startReplaceGroup(1748085441);
         int entryCount = entries.size();

         for (int index = 0; index < entryCount; index++) {
            KeyedEntry entry = (KeyedEntry)entries.get(index);
            ContentKey entryKey = (ContentKey)entry.key;
            ComposableContent entryContent = entry.content;
            // A movable group keyed by entryKey lets the composer carry an entry's state along
            // when the sorted order shifts.
            composer.startMovableGroup(entryKey, 1201076541, null, 0);
            entryContent.invoke(ComposableLambdas.remember(-1135367807, new KeyContentLambda(entryKey, 0), composer), composer, 6);
            composer.end(false);
         }

         // Closes the replace group first, then the node opened by startNode.
         composer.end(false);
         composer.end(true);
      }

      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateBlock = new RestartLambda(restartKey, modifier, changed);
      }
   }

   /**
    * Logs either a test-device notice or a hint that contains this device's hashed id for use with
    * setTestDeviceIds. The builder is pre-sized to the id's length plus 102 for the fixed text.
    */
   public static void logTestDeviceId(Context context, boolean isTestDevice) {
      StringBuilder message;
      if (isTestDevice) {
         AdsLog.info("This request is sent from a test device.");
      } else {
         DeviceIdHelper deviceIdHelper = AdsClientRegistry.instance.deviceIdHelper;
         String deviceId = DeviceIdHelper.hashedDeviceId(context);
         message = new StringBuilder(String.valueOf(deviceId).length() + 102);
         message.append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"");
         message.append(deviceId);
         message.append("\")) to get test ads on this device.");
         AdsLog.info(message.toString());
      }
   }

   /**
    * Packs the raw bits of x into the high 32 bits and y into the low 32 bits. The mask stops y's
    * sign extension from overwriting x. The payload must be a DragEvent, or the cast throws
    * ClassCastException.
    */
   public static final long getDragPosition(QueryParamsBuilder holder) {
      float x = ((DragEvent)holder.payload).getX();
      float y = ((DragEvent)holder.payload).getY();
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   /**
    * The remote flag is used only when its source is nonzero. A zero source or any exception while
    * reading gives true.
    */
   public static boolean isNewUiEnabled() {
      try {
         RemoteConfigValue value = FirebaseRemoteConfig.d().g.getValue("waveform_new_ui_enabled");
         if (value.source != 0) {
            return value.asBoolean();
         }
      } catch (Exception e) {
         // fall back to the default below
      }
      return true;
   }

   /**
    * Compares as a signed byte. Values above -65 (0xBF) are every byte outside the continuation
    * range 0x80..0xBF. For example, 0xC3 is -61 and passes, while 0x80 is -128 and fails.
    */
   public static boolean isValidUtf8Start(byte value) {
      boolean result;
      if (value > -65) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Splits radius into its x and y float halves and repacks them the same way, then uses one
    * packed value for all four corners.
    */
   public static final RoundedRect createUniformCorners(float left, float top, float right, float bottom, long radius) {
      float radiusX = Float.intBitsToFloat((int)(radius >> 32));
      float radiusY = Float.intBitsToFloat((int)(radius & 4294967295L));
      long packed = (long)Float.floatToRawIntBits(radiusX) << 32 | (long)Float.floatToRawIntBits(radiusY) & 4294967295L;
      return new RoundedRect(left, top, right, bottom, packed, packed, packed, packed);
   }

   /**
    * True only when every corner equals the top-left radius and that radius's x and y halves have
    * identical bits. Because the comparison is on bits, 0.0 and -0.0 count as different.
    */
   public static final boolean hasUniformCorners(RoundedRect rect) {
      long radius = rect.topLeftRadius;
      return radius >>> 32 == (4294967295L & radius) && radius == rect.topRightRadius && radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius;
   }

   /**
    * Reads model.currentKey and launches an effect keyed on it; the remembered effect lambda is
    * rebuilt when the key or the host changes. It then calls keyedComposition with the current key
    * and an empty modifier. On this path the modifier and content arguments are replaced by
    * EmptyModifier and the default content, so the originals reach the restart lambda only when
    * the group is skipped.
    */
   public static final void observedStateContent(KeyedContentModel model, UiModifier modifier, ComposableBlock content, UiComposer composer, int changed) {
      composer.startRestartGroup(464178177);
      UiModifier restartModifier;
      // OR-ing in 432 (256|128|32|16) marks modifier and content as unchanged, so skipping depends
      // only on model's bits and bit 1.
      if (((changed | 432) & 147) == 146 && composer.isSkipping()) {
         composer.skipToGroupEnd();
         restartModifier = modifier;
      } else {
         content = DefaultComposables.content;
         ContentKey key = (ContentKey)model.currentKey.getValue();
         LocalHost host = (LocalHost)composer.consume(UiLocals.host);
         boolean invalid = composer.changed(key) | composer.changedInstance(host);
         Object effect = composer.rememberedValue();
         if (invalid || effect == RememberedValues.EMPTY) {
            effect = new KeyEffectLambda(key, host, null, 12);
            composer.updateRememberedValue(effect);
         }

         Effects.launched(key, composer, (SuspendBlock)effect);
         // currentKey is read again after the effect is launched. Passing 432 supplies
         // keyedComposition's modifier and content bits, so only its key is checked for change.
         ContentKey currentKey = (ContentKey)model.currentKey.getValue();
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         keyedComposition(currentKey, emptyModifier, composer, 432);
         restartModifier = emptyModifier;
      }

      ComposableBlock restartContent = content;
      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new StatefulRestartLambda(model, restartModifier, restartContent, changed, 5);
      }
   }

   /**
    * Reads the presence int written before the object. A nonzero value means creator builds the
    * object that follows; zero yields null and nothing more is read.
    */
   public static Object readOptional(Parcel parcel, Parcelable.Creator creator) {
      if (parcel.readInt() != 0) {
         return creator.createFromParcel(parcel);
      }
      return null;
   }

   public abstract boolean compareAndSetListeners(FutureBase future, ExecutorEntry expected, ExecutorEntry update);

   public abstract boolean compareAndSetValue(FutureBase future, Object expected, Object update);

   public abstract boolean compareAndSetWaiters(FutureBase future, WaiterNode expected, WaiterNode update);

   public abstract void setNextWaiter(WaiterNode waiter, WaiterNode next);

   public abstract void setWaiterThread(WaiterNode waiter, Thread thread);

   /**
    * Returns the value cached in the node's measure result when one exists. Otherwise it asks the
    * child for its offset and adds one part of the child's layer size: the low 32 bits for a
    * horizontal line, the high 32 bits otherwise. Integer.MIN_VALUE means there is no value.
    */
   public static final int getAlignmentLine(MeasuredNode node, AlignmentLineKey line) {
      MeasuredNode child = node.getChild();
      if (child == null) {
         StateChecks.failIllegalState("Child of " + node + " cannot be null when calculating alignment line");
      }

      // A key that is present but maps to null falls through to MIN_VALUE without asking the
      // child.
      if (node.getCoordinatesResult().getAlignmentLines().containsKey(line)) {
         Integer cached = node.getCoordinatesResult().getAlignmentLines().get(line);
         if (cached != null) {
            return cached;
         }
      } else {
         int offset = child.getAlignmentLineOffset(line);
         if (offset != Integer.MIN_VALUE) {
            // Both flags are set only while onPlaceUpdated runs and are cleared right after it.
            child.isDrawPending = true;
            node.isReleased = true;
            node.onPlaceUpdated();
            child.isDrawPending = false;
            node.isReleased = false;
            return offset + (int)(line instanceof HorizontalAlignmentLine ? child.getLayerSize() & 4294967295L : child.getLayerSize() >> 32);
         }
      }

      return Integer.MIN_VALUE;
   }

   /**
    * Examples with start 10 and end 20: forward, offset 15 gives 5 and offset 5 gives 5; reversed,
    * offset 12 gives 2 and offset 8 gives 8. An empty or inverted range gives end - start going
    * forward and 0 when reversed.
    */
   public static final int calculateClampedOffset(int offset, int start, int end, boolean reversed) {
      if (start >= end) {
         if (reversed) {
            return 0;
         }
         return end - start;
      }

      if (!reversed ? start <= offset : end - start > offset) {
         if (!reversed) {
            return offset - start;
         }
      } else {
         if (reversed ? start > offset : end - start <= offset) {
            if (!reversed) {
               return 0;
            }
            return end - start;
         }

         if (reversed) {
            return offset - start;
         }
      }

      return offset;
   }

   /**
    * Reads an AAC AudioSpecificConfig: a 5-bit object type (31 escapes to 32 plus 6 more bits),
    * then the sampling frequency, then a 4-bit channel configuration. The channel count is looked
    * up in channelCounts, and unsupported entries throw.
    */
   public static AacConfig parseAudioSpecificConfig(BitReader bitReader, boolean forceReadToEnd) throws MediaParseException {
      int objectType = bitReader.readBits(5);
      if (objectType == 31) {
         objectType = bitReader.readBits(6) + 32;
      }

      int sampleRate = readSamplingFrequency(bitReader);
      int channelConfig = bitReader.readBits(4);
      int length = String.valueOf(objectType).length();
      // Built from the first object type read, before any extension replaces it, so type 2 gives
      // "mp4a.40.2".
      String codecs = NumberAppender.appendTo(objectType, "mp4a.40.", new StringBuilder(length + 8));
      // Types 5 and 29 carry an explicit extension. The extension sampling rate replaces the core
      // rate and the underlying object type is read; type 22 then supplies its own channel
      // configuration.
      if (objectType == 5 || objectType == 29) {
         sampleRate = readSamplingFrequency(bitReader);
         int extensionType = bitReader.readBits(5);
         objectType = extensionType == 31 ? bitReader.readBits(6) + 32 : extensionType;
         if (objectType == 22) {
            channelConfig = bitReader.readBits(4);
         }
      }

      // When set, the GASpecificConfig fields are consumed, and unsupported object types or
      // epConfig values throw.
      if (forceReadToEnd) {
         boolean supported;
         switch (objectType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
               supported = true;
               break;
            default:
               supported = false;
         }

         if (!supported) {
            StringBuilder message = new StringBuilder("Unsupported audio object type: ");
            message.append(objectType);
            throw MediaParseException.unsupported(message.toString());
         }

         if (bitReader.readBit()) {
            MediaLog.warn("AacUtil", "Unexpected frameLengthFlag = 1");
         }

         // dependsOnCoreCoder: skips the 14-bit coreCoderDelay.
         if (bitReader.readBit()) {
            bitReader.skipBits(14);
         }

         boolean extensionFlag = bitReader.readBit();
         // A zero channel configuration is rejected here with UnsupportedOperationException.
         if (channelConfig == 0) {
            throw new UnsupportedOperationException();
         }

         // Scalable types 6 and 20 carry a 3-bit layerNr.
         if (objectType == 6 || objectType == 20) {
            bitReader.skipBits(3);
         }

         // Type 22 skips 16 bits (numOfSubFrame and layer_length). Types 17, 19, 20 and 23 skip
         // three resilience flags, and one more bit is skipped for extensionFlag3.
         if (extensionFlag) {
            if (objectType == 22) {
               bitReader.skipBits(16);
            }

            if (objectType == 17 || objectType == 19 || objectType == 20 || objectType == 23) {
               bitReader.skipBits(3);
            }

            bitReader.skipBits(1);
         }

         switch (objectType) {
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
               // Error-resilient types read a 2-bit epConfig, and values 2 and 3 are rejected.
               int epConfig = bitReader.readBits(2);
               if (epConfig == 2 || epConfig == 3) {
                  StringBuilder message = new StringBuilder(StringSizes.withInt(epConfig, 22));
                  message.append("Unsupported epConfig: ");
                  message.append(epConfig);
                  throw MediaParseException.unsupported(message.toString());
               }
               break;
            }
            default:
               break;
         }
      }

      // channelConfig has 4 bits, so it always indexes within the 16-entry table. For example,
      // configuration 7 gives 8 channels, while 8 maps to -1 and throws.
      int channelCount = channelCounts[channelConfig];
      if (channelCount != -1) {
         return new AacConfig(codecs, sampleRate, channelCount);
      } else {
         throw MediaParseException.malformed((Throwable)null, (String)null);
      }
   }

   /**
    * Index 15 means an explicit 24-bit rate follows, which needs at least 24 bits left. Indexes 0
    * to 12 map through samplingRates, so 4 gives 44100. Indexes 13 and 14 throw.
    */
   public static int readSamplingFrequency(BitReader bitReader) throws MediaParseException {
      int frequencyIndex = bitReader.readBits(4);
      if (frequencyIndex == 15) {
         if (bitReader.bitsLeft() < 24) {
            throw MediaParseException.malformed((Throwable)null, "AAC header insufficient data");
         } else {
            return bitReader.readBits(24);
         }
      } else if (frequencyIndex < 13) {
         return samplingRates[frequencyIndex];
      } else {
         throw MediaParseException.malformed((Throwable)null, "AAC header wrong Sampling Frequency Index");
      }
   }

   /**
    * Logs the code, then forwards message and error to the runtime's error reporter unless
    * errorCode is 3.
    */
   public static void reportAdFailure(int errorCode, String message, Throwable error) {
      int length = String.valueOf(errorCode).length();
      AdsLog.info(new StringBuilder(length + 20).append("Ad failed to load : ").append(errorCode).toString());
      AdsLog.trace();
      if (errorCode == 3) {
         return;
      }
      AdsRuntime.instance.errorReporter.report(message, error);
   }

   /**
    * Builds the intents for a notification tap. A "category" or "template" deeplink opens
    * TemplateActivity and passes the trimmed category_id as initial_category_id when it is not
    * blank. Null extras, a missing or blank deeplink, any other deeplink or any exception falls
    * back to the editor intent.
    */
   public static Intent[] buildNotificationIntents(Activity activity, Bundle extras) {
      Intent intent;
      try {
         if (extras == null) {
            intent = EditStatusActivity.newIntent(activity);
         } else {
            String rawDeeplink = extras.getString("deeplink");
            String deeplink = null;
            if (rawDeeplink != null) {
               String trimmed = rawDeeplink.trim();
               if (!trimmed.isEmpty()) {
                  deeplink = trimmed;
               }
            }

            if (deeplink == null) {
               intent = EditStatusActivity.newIntent(activity);
            } else {
               switch (deeplink) {
                  case "category":
                  case "template": {
                     String categoryId = null;
                     String rawCategoryId = extras.getString("category_id");
                     if (rawCategoryId != null) {
                        String trimmed = rawCategoryId.trim();
                        if (!trimmed.isEmpty()) {
                           categoryId = trimmed;
                        }
                     }

                     intent = new Intent(activity, TemplateActivity.class);
                     if (categoryId != null && !categoryId.trim().isEmpty()) {
                        intent.putExtra("initial_category_id", categoryId.trim());
                     }
                     break;
                  }
                  default:
                     intent = EditStatusActivity.newIntent(activity);
               }
            }
         }
      } catch (Exception e) {
         intent = EditStatusActivity.newIntent(activity);
      }

      intent.putExtra("entry_via", "notification");
      // The root activity comes first and the chosen target comes last; the target carries
      // entry_via set to notification.
      return new Intent[]{new Intent(activity, ComposeRootActivity.class), intent};
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
