/*
 * Static helpers for a media app. The largest part turns content, document and file URIs into
 * local files: resolveFileFromUri reads the `_data` column through queryDataColumn and, when no
 * path is found, creates a file with createTempFileFromUri or a name-deduplication loop and fills
 * it with copyUriToFile. Other helpers set up a lazily composed list whose remembered objects
 * depend on per-parameter change bits, adapt typefaces, fan coroutine exceptions out to registered
 * handlers, encode length-delimited fields, and wrap streams and sockets in timed sinks and
 * sources. The shared mutable state is the lazily created backgroundExecutor and the
 * ClientState.mode value written by awaitPlayerResult. Subclasses supply createIntent and
 * parseResult.
 */
package app.core;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.EdgeEffect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

public abstract class MediaUtils {
   public static final int NINE = 9;
   public static final int SIX = 6;
   public static final int TEN = 10;
   public static final int FIVE = 5;
   public static final int FIFTEEN = 15;
   public static final String[] EASING_NAMES = new String[]{"standard", "accelerate", "decelerate", "linear"};
   public static final QuadValues DEFAULT_QUAD = new QuadValues(0.16F, 0.1F, 0.08F, 0.1F);
   public static final ConfigFlag CSI_SERVER_FLAG = new ConfigFlag("gads:sdk_csi_server", "https://csi.gstatic.com/csi", 4);
   public static final IntConfig DEFAULT_CONFIG = new IntConfig(4);

   public MultiTypeHolder createAdapter(final Context context, Object card) {
      return null;
   }

   /**
    * Returns the font unchanged unless it is a Typeface and a requested adjustment applies. Bit 1
    * of options asks for weight synthesis: it applies only when the base weight is at or above
    * SYNTHESIS_THRESHOLD and the variation's weight is below it. Bit 2 asks for style synthesis:
    * it applies whenever baseStyle is non-zero, though only baseStyle 1 makes the result italic.
    * Example: options 3, baseStyle 1 and a weight that needs synthesis give style 3 (bold italic)
    * before API 28, or the base weight with italic true from API 28 on.
    */
   public static final Object applyFontVariation(int options, Object font, FontSpec fontVariation, WeightValue baseWeight, int baseStyle) {
      if (!(font instanceof Typeface)) {
         return font;
      } else {
         boolean needsWeight = (options & 1) != 0 && !Preconditions.areEqual(fontVariation.weight, baseWeight) && baseWeight.compareTo(WeightValue.SYNTHESIS_THRESHOLD) >= 0 && Preconditions.compare(fontVariation.weight.value, WeightValue.SYNTHESIS_THRESHOLD.value) < 0;
         boolean needsItalic = (options & 2) != 0 && baseStyle != 0;
         if (!needsItalic && !needsWeight) {
            return font;
         } else if (Build.VERSION.SDK_INT < 28) {
            boolean wantItalic = needsItalic && baseStyle == 1;
            int style = 0;
            if (needsWeight && wantItalic) {
               style = 3;
            } else if (needsWeight) {
               style = 1;
            } else {
               style = wantItalic ? 2 : 0;
            }

            return Typeface.create((Typeface)font, style);
         } else {
            // From API 28 on, the exact numeric weight can be passed. Without weight synthesis,
            // the variation's own weight is kept.
            int weight = needsWeight ? baseWeight.value : fontVariation.weight.value;
            boolean italic = needsItalic && baseStyle == 1;
            return Typeface.create((Typeface)font, weight, italic);
         }
      }
   }

   /**
    * Joins entries with '+', adding no separator before the first one: appending "a" and then "b"
    * to an empty builder gives "a+b".
    */
   public static final void appendWithSeparator(String text, StringBuilder sb) {
      if (sb.length() > 0) {
         sb.append('+');
      }

      sb.append(text);
   }

   /**
    * Runs action with value while the thread context holds newValue, and restores the previous
    * context in finally, so the context is put back even when the action throws. Actions that are
    * not continuation implementations are started through CoroutineLauncher.startUnintercepted.
    * The others must take two arguments and are invoked directly. Either way the call's result is
    * returned as is, including the COROUTINE_SUSPENDED marker.
    */
   public static final Object withSnapshotFrame(ExecutionContext context, Object value, Object newValue, Callable2 action, Continuation frame) {
      Object prev = ThreadContextHelper.updateThreadContext(context, newValue);

      Object result;
      try {
         // The action resumes through this wrapper around the caller's frame and context, not
         // through the bare frame.
         FrameContinuation emitAction = new FrameContinuation(frame, context);
         if (!ContinuationChecks.isContinuationImpl(action)) {
            result = CoroutineLauncher.startUnintercepted(action, value, emitAction);
         } else {
            TypeChecks.checkFunctionArity(2, action);
            result = action.invoke(value, emitAction);
         }
      } finally {
         ThreadContextHelper.restoreThreadContext(context, prev);
      }

      // A suspended result is only meaningful if there is a frame to resume later, so frame must
      // not be null in that case.
      if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
         Preconditions.checkParameterNotNull("frame", frame);
      }

      return result;
   }

   /**
    * Composes a scrolling list. Each parameter gets a slot of change bits, and these bits decide
    * which remembered objects (item provider, semantics state, coroutine scope, measure policy,
    * beyond-bounds state) are rebuilt. Bits 0x200, 0x400, 0x800 and 0x1000 of defaults mark the
    * horizontal alignment, vertical arrangement, vertical alignment and horizontal arrangement as
    * defaulted. A defaulted value is resolved to null and its slot is marked static.
    */
   public static final void lazyList(UiModifier modifier, ListState state, ContentPadding contentPadding, boolean isVertical,
         FlingConfig flingBehavior, boolean userScrollEnabled, ScrollEffect overscrollEffect,
         HorizontalAlignment horizontalAlignment, VerticalArrangement verticalArrangement,
         VerticalAlignment verticalAlignment, HorizontalArrangement horizontalArrangement, ListContent content,
         GroupComposer composer, int changed, int changed1, int defaults) {
      // This group must be closed by endRestartGroup at the end of the method on both paths,
      // executed or skipped.
      composer.startRestartGroup(924924659);
      // Change flags: for each parameter, record whether it differs from the previous composition.
      int dirty;
      // In each slot, a 0 in the tested bits means the caller did not know whether the value
      // changed, so the composer is asked: 4 (or the same pattern shifted left by 3 per slot)
      // means changed and 2 means unchanged. Example: changed = 0 and a new modifier give dirty =
      // 4.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(state) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(contentPadding) ? 256 : 128;
      }
      // Reused further down as the "unchanged" code for the content slot, which sits at the same
      // position (0x400) in the second word.
      int notChangedFlag = 1024;
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedBoolean(false) ? 2048 : 1024;
      }
      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedBoolean(isVertical) ? 16384 : 8192;
      }
      if ((0x30000 & changed) == 0) {
         dirty |= composer.changed(flingBehavior) ? 131072 : 65536;
      }
      if ((changed & 0x180000) == 0) {
         dirty |= composer.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
      }
      if ((changed & 0xc00000) == 0) {
         dirty |= composer.changed(overscrollEffect) ? 8388608 : 4194304;
      }
      // 0x6000000 marks the slot at that position as static. A defaulted horizontal alignment also
      // sets 0x30000000, so it is never compared.
      int dirtyAll = dirty | 0x6000000;
      int defaultHorizontalAlignment = defaults & 0x200;
      if (defaultHorizontalAlignment != 0) {
         dirtyAll = dirty | 0x36000000;
      } else if ((changed & 0x30000000) == 0) {
         dirtyAll |= composer.changed(horizontalAlignment) ? 536870912 : 268435456;
      }
      int defaultVerticalArrangement = defaults & 0x400;
      int dirty1;
      if (defaultVerticalArrangement != 0) {
         dirty1 = changed1 | 6;
      } else if ((changed1 & 6) == 0) {
         dirty1 = changed1 | (composer.changed(verticalArrangement) ? 4 : 2);
      } else {
         dirty1 = changed1;
      }
      int defaultVerticalAlignment = defaults & 0x800;
      if (defaultVerticalAlignment != 0) {
         dirty1 |= 0x30;
      } else if ((changed1 & 0x30) == 0) {
         dirty1 |= composer.changed(verticalAlignment) ? 32 : 16;
      }
      int defaultHorizontalArrangement = defaults & 0x1000;
      if (defaultHorizontalArrangement != 0) {
         dirty1 |= 0x180;
      } else if ((changed1 & 0x180) == 0) {
         dirty1 |= composer.changed(horizontalArrangement) ? 256 : 128;
      }
      if ((changed1 & 0xc00) == 0) {
         dirty1 |= composer.changedInstance(content) ? 2048 : notChangedFlag;
      }
      int changedFlag = 1;
      HorizontalAlignment resolvedHorizontalAlignment;
      HorizontalArrangement resolvedHorizontalArrangement;
      VerticalArrangement resolvedVerticalArrangement;
      VerticalAlignment resolvedVerticalAlignment;
      // The body runs unless bit 0 is clear and every slot in both words carries only its
      // "unchanged" bit (the masks select bit 1 of each slot, and 0x12492492 and 0x492 are those
      // bits all set). Otherwise the previous output is kept through skipToGroupEnd.
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
         if (defaultHorizontalAlignment != 0) {
            resolvedHorizontalAlignment = null;
         } else {
            resolvedHorizontalAlignment = horizontalAlignment;
         }
         if (defaultVerticalArrangement != 0) {
            resolvedVerticalArrangement = null;
         } else {
            resolvedVerticalArrangement = verticalArrangement;
         }
         if (defaultVerticalAlignment != 0) {
            resolvedVerticalAlignment = null;
         } else {
            resolvedVerticalAlignment = verticalAlignment;
         }
         if (defaultHorizontalArrangement != 0) {
            resolvedHorizontalArrangement = null;
         } else {
            resolvedHorizontalArrangement = horizontalArrangement;
         }
         // Moves the state slot (bits 4–6) into bits 1–3, the layout the invalidation tests below
         // expect. A state marked changed (32) becomes 4 and forces a rebuild.
         int stateBits = dirtyAll >> 3 & 0xe;
         int providerBits = stateBits | dirty1 >> 6 & 0x70;
         ValueState latestContent = StateHelpers.rememberUpdatedState(content, composer);
         // The pattern used for every remembered object below: if the slot is neither "same" nor
         // "different", ask the composer; a slot already marked "different" always invalidates.
         int providerInvalid = (providerBits & 0xe ^ 6) > 4 && composer.changed(state) || (providerBits & 6) == 4 ? 1 : 0;
         // rememberedValue and updateRememberedValue take no key, so each remembered object is
         // tied to its position in this sequence. The order of these remember blocks must stay the
         // same from one composition to the next.
         Object providerValue = composer.rememberedValue();
         EmptyMarker empty = ComposerDefaults.EMPTY;
         if (providerInvalid != 0 || providerValue == empty) {
            ItemScope itemScope = new ItemScope();
            // Both limits start at Integer.MAX_VALUE, meaning unbounded until a measurement sets
            // them.
            itemScope.maxWidthState = new MutableIntHolder(Integer.MAX_VALUE);
            itemScope.maxHeightState = new MutableIntHolder(Integer.MAX_VALUE);
            EqualityPolicy policy = EqualityPolicy.REFERENTIAL;
            StateLambda contentLambda = new StateLambda(latestContent, 3);
            SnapshotRef snapshotRef = SnapshotDefaults.CURRENT;
            Class<ValueState> ownerClass = ValueState.class;
            DerivedValue intervalContentState = new DerivedValue(contentLambda, policy);
            ProviderLambda providerLambda = new ProviderLambda(intervalContentState, state, itemScope, 5);
            DerivedValue itemProviderState = new DerivedValue(providerLambda, policy);
            // The stored object is a property reference to the derived provider state's value, so
            // reading it always sees the latest content lambda through rememberUpdatedState
            // without rebuilding the provider.
            providerValue = new PropertyReference(0, 1, ownerClass, itemProviderState, "value", "getValue()Ljava/lang/Object;");
            composer.updateRememberedValue(providerValue);
         }
         ProviderSupplier itemProvider = (ProviderSupplier) providerValue;
         int shifted9 = dirtyAll >> 9;
         int semanticBits = stateBits | shifted9 & 0x70;
         // The semantics state depends on both state and orientation: a change in either one
         // invalidates it.
         int stateChanged = (semanticBits & 0xe ^ 6) > 4 && composer.changed(state) || (semanticBits & 6) == 4 ? 1 : 0;
         int semanticInvalid = ((semanticBits & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isVertical) || (semanticBits & 0x30) == 32 ? 1 : 0) | stateChanged;
         Object semanticValue = composer.rememberedValue();
         if (semanticInvalid != 0 || semanticValue == empty) {
            semanticValue = new ListSemanticState(state, isVertical);
            composer.updateRememberedValue(semanticValue);
         }
         ListSemanticState semanticState = (ListSemanticState) semanticValue;
         // The coroutine scope is created once and never invalidated by parameter changes.
         Object scopeValue = composer.rememberedValue();
         if (scopeValue == empty) {
            scopeValue = ScopeFactory.createScope(composer);
            composer.updateRememberedValue(scopeValue);
         }
         CoroutineScopeHandle coroutineScope = (CoroutineScopeHandle) scopeValue;
         GraphicsProvider graphicsContext = (GraphicsProvider) composer.consume(CompositionLocals.GRAPHICS_CONTEXT);
         StickyPlacement stickyPlacement;
         // Sticky headers stick to the top, except while a scroll capture is in progress. In that
         // case no sticky placement is passed.
         if (!(Boolean) composer.consume(CompositionLocals.SCROLL_CAPTURE_IN_PROGRESS)) {
            stickyPlacement = StickyPlacements.STICK_TO_TOP;
         } else {
            stickyPlacement = null;
         }
         int shifted18 = dirty1 << 18;
         // Packs the slots of both words into one int so that each input of the measure policy
         // sits in its own 3-bit window. Graphics context and sticky placement are always
         // compared.
         int policyBits = dirtyAll & 0xfff0 | shifted9 & 0x70000 | shifted9 & 0x380000 | shifted18 & 0x1c00000 | shifted18 & 0xe000000
               | dirty1 << 27 & 0x70000000;
         boolean policyInvalid = ((policyBits & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyBits & 0x30) == 32)
               | ((policyBits & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding) || (policyBits & 0x180) == 256)
               | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (policyBits & 0xc00) == 2048)
               | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer.changedBoolean(isVertical) || (policyBits & 0x6000) == 16384)
               | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(resolvedHorizontalAlignment) || (policyBits & 0x180000) == 1048576)
               | ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(resolvedVerticalAlignment) || (policyBits & 0xc00000) == 8388608)
               | ((policyBits & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(resolvedHorizontalArrangement) || (policyBits & 0x6000000) == 67108864)
               | ((policyBits & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(resolvedVerticalArrangement) || (policyBits & 0x30000000) == 536870912)
               | composer.changed(graphicsContext) | composer.changed(stickyPlacement);
         Object policyValue = composer.rememberedValue();
         if (policyInvalid || policyValue == empty) {
            policyValue = new ListMeasurePolicy(state, isVertical, contentPadding, itemProvider, resolvedVerticalArrangement,
                  resolvedHorizontalArrangement, coroutineScope, graphicsContext, stickyPlacement, resolvedHorizontalAlignment,
                  resolvedVerticalAlignment);
            composer.updateRememberedValue(policyValue);
         }
         Callable2 measurePolicy = (Callable2) policyValue;
         ScrollOrientation orientation;
         if (isVertical) {
            orientation = ScrollOrientation.Vertical;
         } else {
            orientation = ScrollOrientation.Horizontal;
         }
         UiModifier beyondBoundsModifier;
         // The replace groups have distinct keys, so toggling scrolling swaps the group cleanly.
         // With scrolling disabled there is no beyond-bounds behaviour, and an empty modifier
         // takes its place.
         if (userScrollEnabled) {
            composer.startReplaceGroup(-1513147781);
            int beyondBits = stateBits | dirtyAll >> 21 & 0x70;
            int beyondInvalid = ((beyondBits & 0xe ^ 6) > 4 && composer.changed(state) || (beyondBits & 6) == 4 ? 1 : 0)
                  | ((beyondBits & 0x70 ^ 0x30) <= 32 || !composer.changedInt(0) ? 0 : changedFlag);
            Object beyondValue = composer.rememberedValue();
            if (beyondInvalid != 0 || beyondValue == empty) {
               beyondValue = new BeyondBoundsState(state);
               composer.updateRememberedValue(beyondValue);
            }
            beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a.a((BeyondBoundsState) beyondValue, state.beyondBoundsInfo, orientation);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-1512720880);
            composer.endGroup(false);
            beyondBoundsModifier = EmptyModifier.INSTANCE;
         }
         // Modifier order: remeasurement and await-layout hooks, then semantics, beyond-bounds and
         // item animation, then the scrolling wrapper built from orientation, fling, interaction
         // source and overscroll.
         LazyLayoutHost.layout(itemProvider,
               androidx.compose.foundation.a.i(androidx.compose.foundation.lazy.layout.a.b(modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier), itemProvider,
               semanticState, orientation, userScrollEnabled).then(beyondBoundsModifier).then(state.itemAnimator.modifier), state, orientation, userScrollEnabled, flingBehavior, state.interactionSource, false, overscrollEffect),
               state.prefetchState, measurePolicy, composer, 0);
      } else {
         // When skipped, the raw arguments are kept so the restart block below gets the same
         // values the caller gave.
         composer.skipToGroupEnd();
         resolvedHorizontalAlignment = horizontalAlignment;
         resolvedVerticalArrangement = verticalArrangement;
         resolvedVerticalAlignment = verticalAlignment;
         resolvedHorizontalArrangement = horizontalArrangement;
      }
      // A non-null scope means this composable can be recomposed alone. The restarter replays the
      // call with the resolved values and the original change and default masks.
      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateBlock = new ListRestarter(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled,
               overscrollEffect, resolvedHorizontalAlignment, resolvedVerticalArrangement, resolvedVerticalAlignment,
               resolvedHorizontalArrangement, content, changed, changed1, defaults);
      }
   }

   /**
    * Bitmaps are wrapped directly with defaultFlags. Drawables are converted with the context's
    * resources, and mutate() gives the drawable its own state, so changes to it do not affect
    * other users of the same resource. Any other image is wrapped as is.
    */
   public static final CanvasPainter toDrawable(Image image, Context context, int defaultFlags) {
      Object result;
      if (image instanceof BitmapImage) {
         Bitmap bitmap = ((BitmapImage)image).bitmap;
         result = PainterFactory.fromBitmap(new AndroidBitmap(bitmap), defaultFlags);
      } else if (image instanceof DrawableImage) {
         result = new DrawablePainter(ImageConversions.toDrawable(image, context.getResources()).mutate());
      } else {
         result = new ImagePainter(image);
      }

      return (CanvasPainter)result;
   }

   /**
    * Wraps the sink in a buffered sink.
    */
   public static final BufferedSinkImpl toLifecycleScope(Sink sink) {
      return new BufferedSinkImpl(sink);
   }

   /**
    * Wraps the source in a buffered source.
    */
   public static final BufferedSourceImpl toFlowScope(Source source) {
      return new BufferedSourceImpl(source);
   }

   /**
    * Each registered handler gets the exception. A handler that throws does not stop the loop: its
    * error goes to the current thread's uncaught-exception handler, wrapped with the original
    * attached as suppressed, unless the handler rethrew the original itself. The original is then
    * tagged with context information and passed to the uncaught-exception handler as well.
    */
   public static final void handleCoroutineException(Throwable e, ExecutionContext context) {
      for (ExceptionHandlerService handler : (Collection<ExceptionHandlerService>) HandlerRegistry.handlers) {
         try {
            handler.handleException(e);
         } catch (Throwable handlerError) {
            Throwable exception;
            if (e == handlerError) {
               exception = e;
            } else {
               exception = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               ExceptionUtils.addSuppressed(exception, e);
            }

            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
         }
      }

      try {
         // Attaching the context info is best effort: any failure is swallowed so that the report
         // still reaches the uncaught-exception handler.
         ExceptionUtils.addSuppressed(e, new ContextInfoException(context));
      } catch (Throwable ignored) {
      }

      Thread currentThread = Thread.currentThread();
      currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
   }

   /**
    * A non-null artworkUrl alone makes the result true. Without one, the result is true only for
    * an enabled card whose name is neither "classic" nor in sourceNames. A null card gives false.
    */
   public static final boolean isCustomSelection(SongCard card, String artworkUrl, HashSet<String> sourceNames) {
      boolean hasThumbnails = false;
      if (card != null && card.enabled && !card.name.equals("classic") && !sourceNames.contains(card.name)) {
         hasThumbnails = true;
      }

      boolean result;
      if (artworkUrl != null) {
         result = true;
      } else {
         result = hasThumbnails;
      }

      return result;
   }

   /**
    * Creates an empty file in the directory named by the third argument, creating that directory
    * first if needed. The prefix carries a timestamp using a 12-hour clock. The suffix is the MIME
    * subtype, so "audio/mpeg" gives ".mpeg"; an unknown type or one without a slash keeps ".tmp".
    */
   public static File createTempFileFromUri(Context context, Uri uri, String fileExtension) throws IOException {
      String prefix = "temp_" + (new SimpleDateFormat("ddMMyy_hhmmss.SSS")).format(new Date());
      String suffix = ".tmp";
      File outDir = new File(fileExtension);
      if (!outDir.exists()) {
         outDir.mkdirs();
      }

      String mimeType = context.getContentResolver().getType(uri);
      if (mimeType != null) {
         String[] temp = mimeType.split("/");
         if (temp != null && temp.length > 1) {
            suffix = "." + temp[1];
         }
      }

      // createTempFile inserts generated characters between prefix and suffix, so two calls in the
      // same millisecond still get different files.
      File tempFile = File.createTempFile(prefix, suffix, outDir);
      return tempFile;
   }

   /**
    * Returns the `_data` value of the first row, or null if the query gives no cursor or no rows.
    * A missing column throws IllegalArgumentException, which is recorded, and then null is
    * returned. The cursor is closed in every case.
    */
   public static String queryDataColumn(Context context, Uri item, String whereClause, String[] params) {
      String[] proj = new String[]{"_data"};
      Cursor cursor = null;

      try {
         cursor = context.getContentResolver().query(item, proj, whereClause, params, (String)null);
         if (cursor != null && cursor.moveToFirst()) {
            int cindex = cursor.getColumnIndexOrThrow("_data");
            String value = cursor.getString(cindex);
            return value;
         }
      } catch (IllegalArgumentException e) {
         CrashReporter.getInstance().recordException(e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }

      }

      return null;
   }

   public static File resolveFileFromUri(Context context, Uri uri, String fallbackDirectory) {
      String path = null;
      if (uri != null) {
         String authority;
         if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("YOUR_AUTHORITY.provider".equals(uri.getAuthority())) {
               path = DocumentsContract.getDocumentId(uri);
            } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
               String docId = DocumentsContract.getDocumentId(uri);
               // Document IDs here have the form "type:relative path". Only the "primary" volume
               // is mapped, so "primary:Music/a.mp3" becomes external storage + "/Music/a.mp3".
               // Other volumes leave path null.
               String[] split = docId.split(":");
               String type = split[0];
               if ("primary".equalsIgnoreCase(type)) {
                  path = Environment.getExternalStorageDirectory() + "/" + split[1];
               }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
               String id = DocumentsContract.getDocumentId(uri);
               // A "raw:" ID already holds the absolute path after the prefix.
               if (id != null && id.startsWith("raw:")) {
                  path = id.substring("raw:".length());
               } else {
                  String[] contentUriPrefixesToTry = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                  // Each candidate URI is tried in turn until one yields a `_data` path. A
                  // non-numeric ID makes Long.valueOf throw; the error is recorded and the next
                  // prefix is tried.
                  for (String contentUriPrefix : contentUriPrefixesToTry) {
                     try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse(contentUriPrefix), Long.valueOf(id));
                        path = queryDataColumn(context, contentUri, (String)null, (String[])null);
                        if (path != null) {
                           break;
                        }
                     } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                     }
                  }

                  if (path == null) {
                     // Copy the download into the fallback directory under its display name.
                     String fileName = null;
                     if (uri.getScheme() != null && uri.getScheme().equals("content")) {
                        Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
                        if (cursor != null && cursor.moveToFirst()) {
                           int nameIndex = cursor.getColumnIndex("_display_name");
                           fileName = cursor.getString(nameIndex);
                        }
                        if (cursor != null) {
                           cursor.close();
                        }
                     }

                     // Without a display name, the last segment of the URI path is used. A display
                     // name is reduced to its last component, so directory parts in it are
                     // dropped.
                     if (fileName == null) {
                        fileName = uri.getPath();
                        int cut = fileName.lastIndexOf('/');
                        if (cut != -1) {
                           fileName = fileName.substring(cut + 1);
                        }
                     } else {
                        fileName = new File(fileName).getName();
                     }

                     File downloadDir = new File(fallbackDirectory);
                     File temp;
                     if (fileName != null) {
                        if (!downloadDir.exists()) {
                           downloadDir.mkdirs();
                        }

                        temp = new File(downloadDir, fileName);
                        // Name collisions are numbered: "song.mp3" becomes "song(1).mp3", then
                        // "song(2).mp3". A name starting with its only dot, such as ".nomedia",
                        // keeps its whole name as the base and gets no extension.
                        if (temp.exists()) {
                           String extension = "";
                           int dotIndex = fileName.lastIndexOf(46);
                           if (dotIndex > 0) {
                              extension = fileName.substring(dotIndex);
                              fileName = fileName.substring(0, dotIndex);
                           }

                           int counter = 0;

                           while(temp.exists()) {
                              ++counter;
                              String newName = fileName + "(" + counter + ")" + extension;
                              temp = new File(downloadDir, newName);
                           }
                        }

                        try {
                           // If the file cannot be created, temp is null and no copy is made, so
                           // path stays null.
                           if (!temp.createNewFile()) {
                              temp = null;
                           }
                        } catch (IOException e) {
                           temp = null;
                        }
                     } else {
                        temp = null;
                     }

                     if (temp != null) {
                        String absolutePath = temp.getAbsolutePath();
                        copyUriToFile(context, uri, absolutePath);
                        path = absolutePath;
                     }
                  }
               }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
               String docId = DocumentsContract.getDocumentId(uri);
               // Media document IDs look like "audio:42". The type picks the collection and the
               // part after the colon is matched against _id. Unknown types leave path null.
               String[] split = docId.split(":");
               String type = split[0];
               Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                     : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                     : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
               if (contentUri != null) {
                  path = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
               }
            }
         } else {
            authority = uri.getScheme();
            if ("content".equalsIgnoreCase(authority)) {
               // For this authority, the last path segment is taken as the path without a query.
               if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                  path = uri.getLastPathSegment();
               } else {
                  path = queryDataColumn(context, uri, (String)null, (String[])null);
                  // If no `_data` path exists, the content is copied into a new temporary file,
                  // and that file's path becomes the result.
                  if (path == null) {
                     try {
                        File file = createTempFileFromUri(context, uri, fallbackDirectory);
                        copyUriToFile(context, uri, file.getAbsolutePath());
                        path = file.getAbsolutePath();
                     } catch (IOException e) {
                        CrashReporter.getInstance().recordException(e);
                     } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                     }
                  }
               }
            } else if ("file".equalsIgnoreCase(authority)) {
               path = uri.getPath();
            }
         }
      }

      return path != null && isNotHttpUrl(path) ? new File(path) : null;
   }

   public static boolean isNotHttpUrl(String path) {
      return !path.startsWith("http://") && !path.startsWith("https://");
   }

   /**
    * min and max make a reversed selection (anchor after cursor) give the same text as a forward
    * one.
    */
   public static final AnnotatedText getSelectedText(EditingValue value) {
      return value.annotated.subSequence(TextRanges.min(value.selection), TextRanges.max(value.selection));
   }

   /**
    * Up to maxChars characters before the selection start, clamped at 0: selection 10..15 with
    * maxChars 4 gives 6..10, and with maxChars 20 gives 0..10.
    */
   public static final AnnotatedText getTextBefore(EditingValue value, int maxChars) {
      return value.annotated.subSequence(Math.max(0, TextRanges.min(value.selection) - maxChars), TextRanges.min(value.selection));
   }

   /**
    * Up to maxChars characters after the selection end, clamped to the text length.
    */
   public static final AnnotatedText getTextAfter(EditingValue value, int maxChars) {
      return value.annotated.subSequence(TextRanges.max(value.selection), Math.min(TextRanges.max(value.selection) + maxChars, value.annotated.text.length()));
   }

   /**
    * key and value are checked before the put, so a null fails here and not inside the Bundle.
    */
   public static final void putBundleValue(Bundle to, String key, Bundle value) {
      Preconditions.checkParameterNotNull("key", key);
      Preconditions.checkParameterNotNull("value", value);
      to.putBundle(key, value);
   }

   public static final void putStringValue(String key, Bundle bundle, String value) {
      Preconditions.checkParameterNotNull("key", key);
      Preconditions.checkParameterNotNull("value", value);
      bundle.putString(key, value);
   }

   /**
    * An ArrayList is stored directly, with no copy. Any other collection is first copied into a
    * new ArrayList, because the Bundle method requires that type.
    */
   public static final void putStringListValue(Bundle bundle, String key, List value) {
      Collection collection = (Collection) value;
      bundle.putStringArrayList(key, collection instanceof ArrayList ? (ArrayList)collection : new ArrayList(collection));
   }

   // Writes a length-delimited field: tag byte, varint length, then the payload.
   public static ByteBuffer encodeLengthDelimited(FieldValue value) {
      ByteBuffer payload = value.payload;
      int payloadLength = payload.remaining();
      // One tag byte plus up to 8 length bytes. The check below requires the varint to take fewer
      // than 8 bytes.
      ByteBuffer output = ByteBuffer.allocate(payloadLength + 9);
      // The tag is the field number shifted left by 3 with wire type 2 (length-delimited) in the
      // low bits.
      output.put((byte)(value.fieldNumber << 3 | 2));
      int bsize = 0;
      int tmpLength;
      boolean valid;
      if (payloadLength > 0) {
         valid = true;
      } else {
         valid = false;
      }

      // An empty payload is rejected.
      Assertions.checkArgument(valid);
      tmpLength = payloadLength;

      // Counts the varint bytes: one per 7 bits of the length. Example: 300 needs 2 bytes.
      do {
         int next = bsize + 1;
         tmpLength >>= 7;
         bsize = next;
      } while(tmpLength != 0);

      tmpLength = bsize;
      ByteBuffer buf = ByteBuffer.allocate(tmpLength);
      if (tmpLength < 8) {
         valid = true;
      } else {
         valid = false;
      }

      Assertions.checkState(valid);

      // Little-endian base-128: low 7 bits first, with the high bit set while more bytes follow.
      // 300 is written as 0xAC then 0x02.
      for(bsize = 0; bsize < tmpLength; ++bsize) {
         byte posByte = (byte)(payloadLength & 127);
         payloadLength >>= 7;
         byte nextByte = posByte;
         if (payloadLength != 0) {
            nextByte = (byte)(posByte | 128);
         }

         buf.put(nextByte);
      }

      ((Buffer)buf).flip();
      // The flipped length buffer is written in full after the tag.
      output.put(buf);
      // A duplicate is written, so the caller's payload buffer keeps its position and limit.
      payload = payload.duplicate();
      output.put(payload);
      ((Buffer)output).flip();
      return output;
   }

   /**
    * Before API 31 there is no stretch distance to read, so 0 is reported.
    */
   public static float getEdgeDistance(EdgeEffect effect) {
      return Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.getDistance(effect) : 0.0F;
   }

   /**
    * From API 31 on, the return value is the distance the effect actually consumed. Older versions
    * apply the pull and report the whole delta as consumed.
    */
   public static float pullEdgeEffect(EdgeEffect effect, float deltaDistance, float displacement) {
      if (Build.VERSION.SDK_INT >= 31) {
         return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
      } else {
         EdgeEffectLegacy.onPull(effect, deltaDistance, displacement);
         return deltaDistance;
      }
   }

   /**
    * Disk reads and writes are allowed on this thread only while the supplier runs. The previous
    * policy is restored in finally, even when the supplier throws.
    */
   public static Object runWithPermissiveStrictMode(Supplier3 supplier) {
      StrictMode.ThreadPolicy previousPolicy = StrictMode.getThreadPolicy();
      try {
         StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder(previousPolicy)).permitDiskReads().permitDiskWrites().build());
         return supplier.get();
      } finally {
         StrictMode.setThreadPolicy(previousPolicy);
      }
   }

   /**
    * Each high surrogate must be followed directly by a low surrogate. A lone low surrogate, or a
    * high surrogate at the end of the string, gives false. The empty string is valid.
    */
   public static boolean isValidUtf16(String str) {
      int len = str.length();
      int ch = 0;

      do {
         if (ch == len) {
            return true;
         }

         char chr = str.charAt(ch++);
         if (Character.isSurrogate(chr)) {
            if (Character.isLowSurrogate(chr) || ch == len || !Character.isLowSurrogate(str.charAt(ch++))) {
               return false;
            }
         }
      } while(true);
   }

   /**
    * A NumberFormatException from the parser is rethrown as IOException, so callers handle a
    * single checked exception type for bad JSON.
    */
   public static JsonNode parseJsonString(String jsonString) throws IOException {
      try {
         JsonNode node = JsonStreams.parse(new JsonTokenReader(new StringReader(jsonString)));
         return node;
      } catch (NumberFormatException e) {
         throw new IOException(e);
      }
   }

   /**
    * Maps each primitive type and void to its wrapper class. Any other class is returned
    * unchanged.
    */
   public static Class toBoxedType(Class type) {
      if (type == Integer.TYPE) {
         return Integer.class;
      } else if (type == Float.TYPE) {
         return Float.class;
      } else if (type == Byte.TYPE) {
         return Byte.class;
      } else if (type == Double.TYPE) {
         return Double.class;
      } else if (type == Long.TYPE) {
         return Long.class;
      } else if (type == Character.TYPE) {
         return Character.class;
      } else if (type == Boolean.TYPE) {
         return Boolean.class;
      } else if (type == Short.TYPE) {
         return Short.class;
      } else {
         return type == Void.TYPE ? Void.class : type;
      }
   }

   /**
    * Created lazily by getBackgroundExecutor. The field is public, so it can also be assigned
    * directly.
    */
   public static ExecutorService backgroundExecutor;

   /**
    * Blocks for up to 50 seconds waiting for the task's result. An interrupt logs event 2009 and
    * gives no value, and event 3004 is logged in every case. A result sets ClientState.mode to 3
    * for status 7 and to 2 for any other status. With no result the mode is left as it was, and an
    * empty ServiceResult is returned, so the return value is never null.
    */
   public static ServiceResult awaitPlayerResult(Context context, RequestParams params, String primary, String secondary, ClientState state) {
      ServiceConnectionTask task = new ServiceConnectionTask(context, params, primary, secondary, state);
      ServiceResult value;
      try {
         value = (ServiceResult) ((LinkedBlockingQueue) task.resultQueue).poll(50000L, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
         task.logEvent(2009, task.startTime, e);
         value = null;
      }
      task.logEvent(3004, task.startTime, null);
      if (value != null) {
         if (value.status == 7) {
            ClientState.mode = 3;
         } else {
            ClientState.mode = 2;
         }
      }
      if (value == null) {
         value = new ServiceResult();
      }
      return value;
   }

   /**
    * Copies the URI's content in 1 KiB chunks and overwrites any existing file at destinationPath.
    * Copy errors are only printed. Close errors are also recorded. Both streams are closed in
    * finally whether or not the copy succeeded.
    */
   public static void copyUriToFile(Context context, Uri uri, String destinationPath) {
      InputStream inputStream = null;
      OutputStream bufferedOutputStream = null;
      try {
         inputStream = context.getContentResolver().openInputStream(uri);
         bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destinationPath, false));
         byte[] buffer = new byte[1024];
         int read;
         while ((read = inputStream.read(buffer)) != -1) {
            bufferedOutputStream.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            if (inputStream != null) {
               inputStream.close();
            }
            if (bufferedOutputStream != null) {
               bufferedOutputStream.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
         }
      }
   }

   /**
    * Synchronized so concurrent first calls create only one executor. A single thread runs its
    * tasks one at a time, in the order they are submitted.
    */
   public static synchronized Executor getBackgroundExecutor() {
      if (backgroundExecutor == null) {
         String info = MediaUtil.INFO;
         backgroundExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryImpl(2, "ExoPlayer:BackgroundExecutor"));
      }
      return backgroundExecutor;
   }

   /**
    * The socket's output stream is wrapped with a timeout tied to the socket, and the resulting
    * sink is wrapped once more with the same timeout object.
    */
   public static final TimedSink socketSink(Socket socket) throws IOException {
      SocketTimeout timeout = new SocketTimeout(socket);
      OutputStream outputStream = socket.getOutputStream();
      TimedSink sink = new TimedSink(outputStream, 1, timeout);
      return new TimedSink(timeout, 0, sink);
   }

   /**
    * A new IoTimeout is created for each call, so sources do not share a timeout.
    */
   public static final TimedSource inputSource(InputStream stream) {
      return new TimedSource(stream, new IoTimeout());
   }

   /**
    * Mirrors socketSink for reading: the socket's input stream is wrapped with a socket-bound
    * timeout and then wrapped again with that same timeout.
    */
   public static final TimedSource socketSource(Socket socket) throws IOException {
      SocketTimeout timeout = new SocketTimeout(socket);
      InputStream inputStream = socket.getInputStream();
      TimedSource source = new TimedSource(inputStream, timeout);
      return new TimedSource(timeout, source);
   }

   /**
    * Subclasses supply both halves: building an Intent from an input, and turning the returned
    * Intent and result code into a value.
    */
   public abstract Intent createIntent(Context context, Object input);
   public abstract Object parseResult(Intent intent, int resultCode);
}
