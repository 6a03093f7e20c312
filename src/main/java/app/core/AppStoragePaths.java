/*
 * Builds the app's storage folder paths under one base directory taken from StorageHelper and
 * publishes them as static fields, so constructing an instance sets values that every reader of
 * these statics then sees. ALL gathers the folders into one list, and startTask hands a single
 * path plus a task's directory to a LoadThread that runs in the background.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppStoragePaths {
      /**
       * Starts empty and is replaced on construction with a list of nine of the ten path fields;
       * SHARED_IMPORTS is not in it.
       */
      public static List ALL = new ArrayList<>();
      public static String BACKGROUND_EDITS;
      public static String CAPTURED_IMAGES;
      public static String EDITS;
      public static String RECORDINGS;
      public static String SHARED_IMPORTS;
      public static String TEXT;
      public static String TEMP_STATUS;
      public static String TEMP_PICK_AUDIO;
      public static String TEMP_PICK_MEDIA;
      public static String TEMP_PICK_METADATA;
      public final Context context;
      public final String cacheDir;

      public AppStoragePaths(Context context) {
            this.context = context;
            String baseDir = StorageHelper.baseDir(context);
            this.cacheDir = baseDir;
            RECORDINGS = StringUtils.joinWithBuilder(TextBuilders.startBuilder(baseDir), File.separator, "recordings");
            // Each path is built from the base directory, File.separator and a folder name, in
            // that order.
            TEXT = StringUtils.join(baseDir, File.separator, "text");
            EDITS = StringUtils.join(baseDir, File.separator, "edits");
            BACKGROUND_EDITS = StringUtils.join(baseDir, File.separator, "backgrounds_edits");
            CAPTURED_IMAGES = StringUtils.join(baseDir, File.separator, "captured_images");
            TEMP_STATUS = StringUtils.join(baseDir, File.separator, "temp_status");
            TEMP_PICK_AUDIO = StringUtils.join(baseDir, File.separator, "temp_pick_audio");
            TEMP_PICK_MEDIA = StringUtils.join(baseDir, File.separator, "temp_pick_media");
            TEMP_PICK_METADATA = StringUtils.join(baseDir, File.separator, "temp_pick_mdata");
            SHARED_IMPORTS = StringUtils.join(baseDir, File.separator, "shared_imports");
            // Arrays.asList returns a fixed-size list, so ALL cannot be added to or removed from
            // after this.
            ALL = Arrays.asList(new String[]{RECORDINGS, TEXT, EDITS, BACKGROUND_EDITS, CAPTURED_IMAGES, TEMP_STATUS, TEMP_PICK_AUDIO, TEMP_PICK_MEDIA, TEMP_PICK_METADATA});
      }

      public final void startTask(StorageTask storageTask, String str) {
            // A new thread in mode 0 gets this object, a one-element list holding str and the
            // task's directory, and is started at once; the call returns without waiting for it.
            new LoadThread(0, this, Arrays.asList(new String[]{str}), storageTask.directory).start();
      }
}
