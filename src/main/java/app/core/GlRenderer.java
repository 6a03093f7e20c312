/*
 * Frame renderer that creates an EGL display and a frame-processing session lazily, on the first
 * frame submitted, sized from that frame. Frames queued or flushed are passed to the current
 * FrameListener, which is told it is ready after each call and when it is installed. Errors during
 * session setup are reported asynchronously through the configured executor. stop closes the
 * session and releases EGL, while release only frees the frame store.
 */
package app.core;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class GlRenderer implements FrameRenderer {
   public final Context context;
   public final Callback3 config;
   public final RenderOptions options;
   /**
    * -1 until the first setupSession call records the frame size; later calls never change it, so
    * the session keeps the first frame's dimensions.
    */
   public int width;
   public int height;
   public FrameListener frameListener = new DefaultFrameListener();
   public FrameStore frameStore = new ProrationConfig(15);
   public EventSink eventCallback = new DefaultEventCallback(18);
   public Executor executor = DirectExecutor.INSTANCE;
   public EGLDisplay display;
   public FrameInfo2 session;

   public GlRenderer(Context context, Callback3 config, RenderOptions options) {
      this.context = context;
      this.config = config;
      this.options = options;
      this.width = -1;
      this.height = -1;
   }

   /**
    * The display and the session are each created once; the session gets a single output of the
    * recorded size, and mode 2 when the options' mode is 1, otherwise 0.
    */
   public final void setupSession(int width, int height) throws EglException {
      if (this.display == null) {
         this.display = EglHelper.createDisplay();
      }

      EGL14.eglGetCurrentContext();
      if (this.width == -1 || this.height == -1) {
         this.width = width;
         this.height = height;
      }

      this.config.getClass();
      if (this.session == null) {
         ArgChecks.checkNonNegative(4, "initialCapacity");
         // A four-slot array holds the one FrameSize and is wrapped as a one-element list for the
         // session outputs.
         Object[] items = new Object[4];
         FrameSize size = FrameSize.of(this.width, this.height, 0);
         int capacity = CapacityUtils.expandedCapacity(4, 1);
         if (capacity > 4) {
            items = Arrays.copyOf(items, capacity);
         }

         items[0] = size;
         ImmutableItems outputs = Collectors.asList(items, 1);
         ImmutableItems empty = ImmutableItems.EMPTY;
         RenderOptions options = this.options;
         int mode;
         if (options.mode == 1) {
            mode = 2;
         } else {
            mode = 0;
         }

         this.session = FrameInfo2.create(this.context, outputs, empty, options, mode);
      }

   }

   @Override
   public final void flush() {
      // Flushes the session if one exists, then signals the listener with onFlush followed by
      // onReady.
      BaseTaskParent session = this.session;
      if (session != null) {
         session.flush();
      }

      this.frameListener.onFlush();
      this.frameListener.onReady();
   }

   @Override
   public final void queueFrame(FrameBuffer frame) {
      this.frameListener.onFrame(frame);
      this.frameListener.onReady();
   }

   @Override
   public final void release() {
      this.frameStore.release();
   }

   @Override
   public final void setBufferPool(AccountInfo store) {
      this.frameStore = store;
   }

   @Override
   public final void setCallback(Executor executor, FrameCallback callback) {
      this.eventCallback = callback;
      this.executor = executor;
   }

   @Override
   public final void setListener(FrameListener listener) {
      // A newly set listener is told at once that it is ready.
      this.frameListener = listener;
      listener.onReady();
   }

   @Override
   public final void stop() {
      FrameInfo2 session = this.session;
      if (session != null) {
         session.close();
      }

      try {
         EglHelper.release();
      } catch (EglException e) {
         // An EglException from the release is rethrown wrapped in TimedException.
         throw new TimedException(e);
      }
   }

   @Override
   public final void submitFrame(DecoderFactory decoder, FrameBuffer frame, long timestamp) {
      try {
         setupSession(frame.width, frame.height);
         this.session.getClass();
      } catch (TimedException | EglException e) {
         // A failed setup is reported on the callback executor together with the frame's
         // timestamp, and the frame is not processed further.
         this.executor.execute(new FrameErrorTask(this, e, timestamp, 0));
         return;
      }

      throw null;
   }
}
