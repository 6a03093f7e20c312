/*
 * Reference-counts an encoded image. The count starts at 1 for the creator, retain raises it only
 * while it is above 0, and release lowers it but never below 0. Once it reaches 0 the task is
 * invalid for good. Width and height stay at -1 until parseMetadataIfNeeded reads them from the
 * bytes' header.
 */
package app.core;

import android.graphics.BitmapFactory;

/**
 * An encoded image shared by reference count: its bytes, and its size and format read from them
 * on demand. retain takes another reference, release and recycle give one back.
 */
public final class Task {
    public final byte[] data;
    /**
     * -1 marks "not read yet". parseMetadataIfNeeded treats width >= 0 as already parsed.
     */
    public int width = -1;
    public int height = -1;
    public Object imageFormat;
    /**
     * The count starts at 1 because the creator holds the first reference.
     */
    private int references = 1;

    public Task(byte[] data) {
        this.data = data;
    }

    public static boolean isValid(Task task) {
        return task != null && task.isValid();
    }

    public synchronized boolean isValid() {
        return references > 0 && data != null;
    }

    /** Another reference to the same image, or null when it is no longer valid. */
    public static Task retain(Task task) {
        if (task == null) {
            return null;
        }
        // Locking the task itself is the same monitor that the synchronized isValid uses, so the
        // check and the increment happen as one step.
        synchronized (task) {
            // A count that has reached 0 cannot come back. For example, new Task, then release,
            // then retain returns null.
            if (task.references <= 0) {
                return null;
            }
            task.references++;
        }
        return task;
    }

    public static void release(Task task) {
        if (task != null) {
            synchronized (task) {
                // Extra releases leave the count at 0 rather than making it negative.
                if (task.references > 0) {
                    task.references--;
                }
            }
        }
    }

    public static void recycle(Task task) {
        release(task);
    }

    /** Reads the width, height and format from the encoded bytes once. */
    public void parseMetadataIfNeeded() {
        // With null data nothing is read. If a decode fails, BitmapFactory sets outWidth to -1, so
        // a later call tries again.
        if (width >= 0 || data == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes the decode read only the header into options, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        width = options.outWidth;
        height = options.outHeight;
        // Any other MIME type leaves imageFormat as it was.
        if ("image/jpeg".equals(options.outMimeType)) {
            imageFormat = ImageFormats.JPEG;
        } else if ("image/png".equals(options.outMimeType)) {
            imageFormat = ImageFormats.PNG;
        }
    }
}
