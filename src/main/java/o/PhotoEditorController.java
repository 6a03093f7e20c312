/*
 * Keeps editable items as child views of a PhotoEditorView, and brush strokes in one full-size
 * brush layer that the constructor adds once. Every new item and every new stroke is pushed onto
 * history; undo and redo move the latest entry between history and redoViews, with the brush layer
 * standing for a stroke while its own path lists do the real work. addedViews holds the items
 * shown now, and its size is the count sent to the EditorCallback. Saving draws the whole editor
 * view into a bitmap on the main thread and may then clear everything.
 */
package o;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ShapeInteractionListener;
import app.core.ShapeTouchListener;
import com.brarolor.audiostatusmaker.R;

import ext.edit.editor.PhotoEditorView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edits the status picture in a {@link PhotoEditorView}: adds texts, emoji, images and the audio
 * art as views that can be dragged, pinched and turned, draws with a brush, filters the
 * background, undoes and redoes additions and strokes, and saves the whole picture.
 */
public class PhotoEditorController {

    /** Told where the saved picture went, or why it could not be saved. */
    public interface SaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    /** Builds the controller of a photo editor view. */
    public static class Builder {
        private final Context context;
        private final PhotoEditorView editorView;
        /**
         * Sets the text size in styleText and is also given to each item's gesture listener.
         */
        private boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView editorView) {
            this.context = context;
            this.editorView = editorView;
        }

        public Builder setPinchTextScalable(boolean scalable) {
            this.pinchTextScalable = scalable;
            return this;
        }

        public PhotoEditorController build() {
            return new PhotoEditorController(this);
        }
    }

    /** The data of an added text, kept to edit it again. */
    private static final class TextData {
        /**
         * The status type and background alpha are not kept by a TextView, so they ride along in a
         * view tag to be reported when the text is tapped.
         */
        final int statusType;
        final float backgroundAlpha;

        TextData(int statusType, float backgroundAlpha) {
            this.statusType = statusType;
            this.backgroundAlpha = backgroundAlpha;
        }
    }

    private final Context context;
    private final PhotoEditorView editorView;
    private final boolean pinchTextScalable;
    private final BrushView brushView;
    /**
     * Items shown now; it differs from history once undo has taken some of them out.
     */
    private final List<View> addedViews = new ArrayList<>();
    /** Each added view, and the brush layer for each stroke, in the order they were made. */
    private final List<View> history = new ArrayList<>();
    /** What undo took back, the brush layer standing for a stroke. */
    private final List<View> redoViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EditorCallback listener;

    PhotoEditorController(Builder builder) {
        this.context = builder.context;
        this.editorView = builder.editorView;
        this.pinchTextScalable = builder.pinchTextScalable;
        this.brushView = new BrushView(context);
        // The brush layer is the first child, so items added later sit above it until drawing mode
        // brings it to the front.
        editorView.addView(brushView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPhotoEditorListener(EditorCallback listener) {
        this.listener = listener;
    }

    public void addText(Typeface typeface, String text, int statusType, float backgroundAlpha, int color) {
        TextView view = new TextView(context);
        styleText(view, typeface, text, statusType, backgroundAlpha, color);
        view.setOnClickListener(v -> {
            // styleText sets this tag before the listener is attached, so views made by addText
            // always carry it.
            TextData data = (TextData) v.getTag(R.id.tag_text_data);
            if (listener != null) {
                listener.onEditTextChangeListener(v, ((TextView) v).getText().toString(), data.statusType,
                        ((TextView) v).getTypeface(), data.backgroundAlpha, ((TextView) v).getCurrentTextColor());
            }
        });
        addView(view, AudioStickerType.TEXT);
    }

    /** Changes an added text. */
    public void editText(View view, Typeface typeface, String text, int statusType, float backgroundAlpha, int color) {
        // Views not added here, or already taken out by undo, are ignored.
        if (view instanceof TextView && addedViews.contains(view)) {
            styleText((TextView) view, typeface, text, statusType, backgroundAlpha, color);
        }
    }

    private void styleText(TextView view, Typeface typeface, String text, int statusType, float backgroundAlpha,
            int color) {
        view.setText(text);
        view.setTypeface(typeface);
        view.setTextColor(color);
        // 30 sp when pinch scaling is on, else 24 sp.
        view.setTextSize(pinchTextScalable ? 30 : 24);
        view.setGravity(Gravity.CENTER);
        // Clamped to 0..1, then scaled, e.g. 0.5 gives round(127.5) = 128 over black.
        int alpha = Math.round(Math.max(0f, Math.min(1f, backgroundAlpha)) * 255);
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        // The unclamped alpha is stored, so reopening the text reports the value that was passed
        // in.
        view.setTag(R.id.tag_text_data, new TextData(statusType, backgroundAlpha));
    }

    public void addEmoji(String emoji) {
        TextView view = new TextView(context);
        view.setText(emoji);
        view.setTextColor(Color.BLACK);
        view.setTextSize(56);
        addView(view, AudioStickerType.EMOJI);
    }

    public void addImage(Bitmap bitmap) {
        addView(imageView(bitmap), AudioStickerType.IMAGE);
    }

    /** Adds the song's details as a picture; an earlier one is replaced. */
    public void addAudioArt(Bitmap bitmap) {
        // Removing first keeps at most one audio art item on the picture.
        removeViewsOfType(AudioStickerType.AUDIO_ART_STICKER);
        addView(imageView(bitmap), AudioStickerType.AUDIO_ART_STICKER);
    }

    private ImageView imageView(Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        view.setAdjustViewBounds(true);
        return view;
    }

    public void removeViewsOfType(AudioStickerType type) {
        Iterator<View> iterator = addedViews.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            // Enum constants are unique, so comparing by identity finds every item of the type.
            if (view.getTag(R.id.tag_sticker_type) == type) {
                iterator.remove();
                // Removed items leave history without entering redoViews, so undo and redo can't
                // bring them back.
                history.remove(view);
                editorView.removeView(view);
                if (listener != null) {
                    // Called once for each removed item, with the count after that removal.
                    listener.onRemoveViewListener(type, addedViews.size());
                }
            }
        }
        notifyCount();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addView(View view, AudioStickerType type) {
        // This type tag is what removeViewsOfType and step read back.
        view.setTag(R.id.tag_sticker_type, type);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // New items start in the centre of the editor.
        editorView.addView(view, params);
        // The editor's item gestures: a drag moves the item, a pinch scales and turns it, and a
        // tap clicks it.
        ShapeTouchListener gestures = new ShapeTouchListener(editorView, pinchTextScalable, null);
        gestures.interactionListener = new ShapeInteractionListener() {
            @Override
            public void onClick() {
                // A tap is passed on to the view's click listener, which for texts opens editing.
                view.performClick();
            }

            @Override
            public void onLongClick() {
            }
        };
        view.setOnTouchListener(gestures);
        addedViews.add(view);
        history.add(view);
        // A new item starts a new branch, so anything undone earlier can't be redone.
        redoViews.clear();
        if (listener != null) {
            listener.onAddViewListener(type, addedViews.size());
        }
        notifyCount();
    }

    private void notifyCount() {
        if (listener != null) {
            listener.onViewCountChanged(addedViews.size());
        }
    }

    /** While off, the strokes stay and touches go through to the items. */
    public void setBrushDrawingMode(boolean enabled) {
        // Turning drawing on or off always leaves eraser mode.
        brushView.erasing = false;
        brushView.drawing = enabled;
        if (enabled) {
            // At the front the layer gets touches before the items; when drawing is off, its
            // onTouchEvent returns false, so touches fall through.
            brushView.bringToFront();
        }
    }

    public void brushEraser() {
        brushView.drawing = true;
        brushView.bringToFront();
        // Erasing turns drawing on as well, so the next touch starts an erasing stroke.
        brushView.erasing = true;
    }

    public void setBrushColor(int color) {
        brushView.color = color;
    }

    public void setBrushSize(int size) {
        // Never thinner than 1 px.
        brushView.size = Math.max(1, size);
    }

    /** Opacity from 0 to 100. */
    public void setOpacity(int opacity) {
        // Clamped to 0..100, then scaled by 2.55, e.g. 50 gives alpha round(127.5) = 128; only
        // strokes started afterwards use it.
        brushView.alpha = Math.round(Math.max(0, Math.min(100, opacity)) * 2.55f);
    }

    public void setFilterEffect(PhotoFilter filter) {
        // NONE removes the filter; the filter changes how the source image is drawn, and so what
        // capture records.
        editorView.getSource().setColorFilter(filter == PhotoFilter.NONE ? null
                : new ColorMatrixColorFilter(filter.matrix()));
    }

    /** Takes back the last added view or brush stroke, whichever came last. */
    public boolean undo() {
        return step(history, redoViews, false);
    }

    /** Puts back the last view or brush stroke taken back. */
    public boolean redo() {
        return step(redoViews, history, true);
    }

    /** Moves the latest action from one list onto the other, putting it back or taking it back. */
    private boolean step(List<View> from, List<View> to, boolean putBack) {
        if (from.isEmpty()) {
            return false;
        }
        // Last in, first out: after adding a text and then drawing a stroke, the first undo takes
        // the stroke and the second takes the text.
        View view = from.remove(from.size() - 1);
        to.add(view);
        if (view == brushView) {
            // The brush entry moves between lists even when the layer has no stroke left to move;
            // the result is then false.
            return putBack ? brushView.redo() : brushView.undo();
        }
        AudioStickerType type = (AudioStickerType) view.getTag(R.id.tag_sticker_type);
        if (putBack) {
            // The view keeps the layout params it had and is placed on top of the other items.
            editorView.addView(view);
            addedViews.add(view);
            if (listener != null) {
                listener.onAddViewListener(type, addedViews.size());
            }
        } else {
            addedViews.remove(view);
            editorView.removeView(view);
            if (listener != null) {
                listener.onRemoveViewListener(type, addedViews.size());
            }
        }
        notifyCount();
        return true;
    }

    public void clearAllViews() {
        // Only shown items are detached; items taken out by undo are already out of the editor.
        for (View view : addedViews) {
            editorView.removeView(view);
        }
        addedViews.clear();
        history.clear();
        redoViews.clear();
        brushView.clear();
        notifyCount();
    }

    /** Draws the editor's picture into a bitmap on the main thread. */
    public void saveAsBitmap(SaveOptions options, BitmapSaveCallback callback) {
        // Posted even when called on the main thread, so the callback always runs later, never
        // inside this call.
        mainHandler.post(() -> {
            try {
                callback.onBitmapReady(capture(options));
            } catch (RuntimeException e) {
                callback.onFailure(e);
            }
        });
    }

    /** Writes the editor's picture to the file in the options' format. */
    public void saveAsFile(String imagePath, SaveOptions options, SaveListener listener) {
        mainHandler.post(() -> {
            try (OutputStream out = new FileOutputStream(imagePath)) {
                Bitmap bitmap = capture(options);
                // A false result from compress becomes an IOException, so every failure reaches
                // onFailure.
                if (!bitmap.compress(options.compressFormat.compressFormat, options.compressQuality, out)) {
                    throw new IOException("The picture could not be written to " + imagePath);
                }
                listener.onSuccess(imagePath);
            } catch (IOException | RuntimeException e) {
                listener.onFailure(e);
            }
        });
    }

    private Bitmap capture(SaveOptions options) {
        // At least 1x1, because createBitmap rejects a zero size, e.g. before the view is laid
        // out.
        int width = Math.max(1, editorView.getWidth());
        int height = Math.max(1, editorView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(bitmap));
        // Clearing comes after drawing, so the saved picture still holds the items.
        if (options.clearViewsEnabled) {
            clearAllViews();
        }
        return bitmap;
    }

    /** The brush layer: strokes drawn with the finger, kept for undo and redo. */
    private final class BrushView extends View {
        private final List<Path> paths = new ArrayList<>();
        private final List<Paint> paints = new ArrayList<>();
        private final List<Path> redoPaths = new ArrayList<>();
        private final List<Paint> redoPaints = new ArrayList<>();
        int color = Color.WHITE;
        int size = 25;
        int alpha = 255;
        boolean erasing;
        boolean drawing;
        private Path current;

        BrushView(Context context) {
            super(context);
            // A software layer gives the strokes their own buffer, so the eraser's CLEAR mode
            // wipes only earlier strokes of this layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false lets the touch go on to the views below.
            if (!drawing) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(event.getX(), event.getY());
                    // Each stroke gets its own Paint, so later changes of colour, size or alpha
                    // leave earlier strokes as they were.
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeWidth(size);
                    if (erasing) {
                        // The eraser makes an ordinary stroke, stored and undone like the others.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    } else {
                        paint.setColor(color);
                        paint.setAlpha(alpha);
                    }
                    paths.add(current);
                    paints.add(paint);
                    redoPaths.clear();
                    redoPaints.clear();
                    // The layer joins history once per stroke, so undo takes strokes back one at a
                    // time, mixed in order with items.
                    history.add(this);
                    redoViews.clear();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) {
                        current.lineTo(event.getX(), event.getY());
                        // Only moves trigger a redraw.
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    current = null;
                    return true;
                default:
                    return false;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // paths and paints always change together, so index i pairs a stroke with its paint.
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
        }

        boolean undo() {
            if (paths.isEmpty()) {
                return false;
            }
            // Both lists move together to keep that pairing.
            redoPaths.add(paths.remove(paths.size() - 1));
            redoPaints.add(paints.remove(paints.size() - 1));
            invalidate();
            return true;
        }

        boolean redo() {
            if (redoPaths.isEmpty()) {
                return false;
            }
            paths.add(redoPaths.remove(redoPaths.size() - 1));
            paints.add(redoPaints.remove(redoPaints.size() - 1));
            invalidate();
            return true;
        }

        /**
         * Redo is emptied too, so nothing cleared can come back.
         */
        void clear() {
            paths.clear();
            paints.clear();
            redoPaths.clear();
            redoPaints.clear();
            invalidate();
        }
    }
}
