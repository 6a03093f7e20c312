// Part of the stand-in for the Fotoapparat camera library (not served; no camera device runs
// here): what is made of a taken picture (its JPEG bytes).
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Kind 0 decodes the picture into a Bitmap scaled by the Float argument; kind 1 writes the
 * picture into the File argument and answers that file.
 */
public final class ResultTransformer implements UnaryFunction {
    public final int kind;
    public final Object argument;

    public ResultTransformer(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object test(Object picture) {
        byte[] jpeg = (byte[]) picture;
        if (kind == 1) {
            File file = (File) argument;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg);
            } catch (IOException e) {
                throw new IllegalStateException("Could not save the picture to " + file, e);
            }
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        float scale = (Float) argument;
        if (bitmap == null || scale == 1.0f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
