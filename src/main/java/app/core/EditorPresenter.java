/*
 * Turns the photo editor's canvas into output files and changes its items by id. saveImage draws
 * the root view into a bitmap and writes it synchronously, while render hands the work to the
 * editor's video export and maps its outcome onto the listener. The item methods look up the view
 * through the editor and do nothing to the canvas when no view has that id.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Presents the editor's canvas for saving: draws it into an image file, renders it as a video,
 * and focuses or removes items by id.
 */
public final class EditorPresenter {
    public final PhotoEditor editor;
    public final View rootView;

    public EditorPresenter(PhotoEditor editor) {
        this.editor = editor;
        this.rootView = editor.editorView;
    }

    /**
     * Draws the canvas into a bitmap, scaled to the target size when asked, and writes it to the
     * path as PNG (format 1) or JPEG (format 2).
     */
    public void saveImage(String path, ImageSaveOptions options, ImageSaveCallback callback) {
        try {
            // Both sizes are raised to at least 1 because createBitmap throws on a zero size, for
            // example when the view has not been laid out yet.
            int width = Math.max(1, rootView.getWidth());
            int height = Math.max(1, rootView.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(bitmap));
            if (options.scaleToSize && options.targetSize != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, options.targetSize.width, options.targetSize.height, true);
                // createScaledBitmap can return the same bitmap when the size already matches, and
                // recycling it then would destroy the bitmap that is about to be written.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            // Only formatIndex 1 gives PNG, and every other value gives JPEG. PNG is lossless and
            // ignores the quality setting.
            Bitmap.CompressFormat format = options.formatIndex == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // With append set to false, any existing file at the path is overwritten rather than
            // added to.
            try (FileOutputStream out = new FileOutputStream(path, false)) {
                bitmap.compress(format, options.quality, out);
            }
            bitmap.recycle();
            callback.onSuccess(path);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Renders the canvas with its audio into a video at the output path, through the editor's
     * video export. The audio may be null for a silent render; the export plays the audio file
     * as it is, so speed and gain must already be applied to it.
     */
    public void render(String outputPath, String audioPath, Float speed, Float gain, RenderOptions options, RenderListener listener) {
        editor.exportVideo(outputPath, audioPath, null, null, new ExportOptions(), new ExportCallback() {
            @Override
            public void onExportFinished(ExportResult result) {
                // A result that carries an exportError counts as a failure and is wrapped with its
                // message. A null result, or one with no error, counts as success and reports the
                // output path.
                if (result != null && result.exportError != null) {
                    listener.onFailure(new IllegalStateException("Export failed: " + result.exportError));
                } else {
                    listener.onSuccess(outputPath);
                }
            }

            @Override
            public void onError(Exception error) {
                listener.onFailure(error);
            }
        });
    }

    /** Selects the item with this id, as a tap on it would. */
    public void focusItem(UUID id) {
        View view = editor.findView(id);
        // An unknown id is ignored silently, and nothing is selected.
        if (view != null) {
            editor.selectView(view, 0);
        }
    }

    /** Removes the item with this id from the canvas and tells the callback. */
    public void removeItem(UUID id, RemovalCallback callback) {
        View view = editor.findView(id);
        BaseItemDTO item = editor.findItem(id);
        // The callback below is told of the removal even when no view was found and nothing was
        // removed.
        if (view != null) {
            editor.removeItem(view, typeOf(item));
        }
        if (callback != null) {
            callback.onItemRemoved(id);
        }
    }

    /**
     * Maps an item's class to the type that the editor's removal expects. Any other class,
     * including a null item from an id that was not found, falls through to IMAGE.
     */
    private static ItemType typeOf(BaseItemDTO item) {
        if (item instanceof FontSpec) {
            return ItemType.TEXT;
        }
        if (item instanceof EmojiItem) {
            return ItemType.EMOJI;
        }
        if (item instanceof GifItem) {
            return ItemType.GIF;
        }
        if (item instanceof ShapeDTO) {
            return ItemType.SHAPE;
        }
        return ItemType.IMAGE;
    }
}
