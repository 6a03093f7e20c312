/*
 * Persists editor state as JSON text in an editor_state folder under the app's no-backup
 * directory, one name.json file per name. buildStateJson turns a session and item details into a
 * versioned JSON document, writeFileAtomically stores text through a temp file and rename, and
 * readFile loads it back as UTF-8. A task queue runs work at once or holds it while deferred is
 * true, until flushPending drains it in order.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Pattern;

public final class EditorStateManager {
    /**
     * Finds a slash or backslash, then a file name with a 2 to 5 character alphanumeric extension,
     * then a closing quote; group 1 is the name, e.g. photo.jpg from /img/photo.jpg" inside a JSON
     * string.
     */
    public static final Pattern FILE_PATH_PATTERN =
            Pattern.compile("[/\\\\]([^/\\\\\"\\s]+\\.[A-Za-z0-9]{2,5})\"");
    public final Context context;
    public final Gson gson = GsonHolder.INSTANCE;
    public String pendingName;
    public boolean ready;
    public boolean deferred;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public EditorStateManager(EditStatusActivity editStatusActivity) {
        this.context = editStatusActivity.getApplicationContext();
    }

    /**
     * Builds the path only; writeFileAtomically creates the folder, and a name of draft gives
     * editor_state/draft.json.
     */
    public final File stateFile(String name) {
        File noBackupFilesDir = context.getNoBackupFilesDir();
        return new File(
                new File(noBackupFilesDir, "editor_state"),
                StringUtils.concat(name, ".json"));
    }

    /**
     * A missing path or a directory gives null; read errors propagate as IOException, and the
     * stream is closed either way.
     */
    public static String readFile(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream fileInputStream = new FileInputStream(file)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                    (int) Math.max(0, file.length()));
            byte[] buffer = new byte[16384];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Any JSON primitive gives its text, so the number 1 gives "1" and true gives "true"; a
     * missing key, JSON null, array or object gives null.
     */
    public static String getStringValue(JsonObject jsonObject, String key) {
        JsonElement jsonElement = jsonObject.get(key);
        if (jsonElement != null && (jsonElement instanceof JsonPrimitive)) {
            return jsonElement.getAsString();
        }
        return null;
    }

    public final void flushPending() {
        // Cleared before the tasks run, so a task calling runOrDefer runs at once instead of being
        // queued again.
        ready = true;
        deferred = false;
        ArrayList<Runnable> tasks = this.pendingTasks;
        if (tasks.isEmpty()) {
            return;
        }
        // Run a copy, so tasks may queue new work while running.
        ArrayList snapshot = new ArrayList(tasks);
        // If a task throws, the rest of this snapshot does not run, and having left the list it is
        // not queued again.
        tasks.clear();
        Iterator it = snapshot.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
    }

    /**
     * Runs synchronously on the caller's thread unless deferred; queued tasks keep their order for
     * flushPending.
     */
    public final void runOrDefer(Runnable runnable) {
        if (!deferred) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    public static boolean writeFileAtomically(File file, String content) throws IOException {
        File parentFile = file.getParentFile();
        // A parent folder that cannot be created yields false before anything is written.
        if (parentFile != null && !parentFile.isDirectory()) {
            if (!parentFile.mkdirs()) {
                return false;
            }
        }
        // Write to a sibling temp file first, then rename it over the target.
        File tempFile = new File(parentFile, file.getName() + ".tmp");
        try (OutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // A failed rename removes the temp file and leaves the target as it was; a failed write
        // throws before any rename.
        if (tempFile.renameTo(file)) {
            return true;
        }
        tempFile.delete();
        return false;
    }

    public final String buildStateJson(EditSession editSession, ItemDetail itemDetail, boolean unsaved) {
        PhotoEditor photoEditor = editSession.editor;
        PhotoEditorDTO photoEditorDTO = photoEditor.model;
        View view = photoEditor.editorView;
        // With no model there is nothing to save, so the result is null.
        if (photoEditorDTO == null) {
            return null;
        }
        int height = 0;
        int width = view == null ? 0 : view.getWidth();
        if (view != null) {
            height = view.getHeight();
        }
        // Non-positive sizes, from a missing or unmeasured view, are passed as null, e.g. a 1080
        // by 0 view gives width 1080 and height null.
        RenderParams renderParams = new RenderParams(
                photoEditorDTO, itemDetail.crop != null ? itemDetail.crop.snapshot() : null, null, null,
                width > 0 ? width : null, height > 0 ? height : null);
        renderParams.setOptions(itemDetail.options);
        renderParams.setExtras(itemDetail.extras);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("v", new JsonPrimitive(1));
        Gson gson = this.gson;
        // Serialize the render parameters into a JSON tree.
        JsonTreeWriter jsonTreeWriter = new JsonTreeWriter();
        gson.toJson(renderParams, RenderParams.class, jsonTreeWriter);
        // get() refuses the tree ("Expected one JSON element but was ...") when the writer's
        // stack is left non-empty after serializing.
        jsonObject.add("status", jsonTreeWriter.get());
        UUID projectId = itemDetail.projectId;
        // A missing id is stored as JSON null; present ones use the UUID's standard string form.
        jsonObject.addProperty("projectId", projectId != null ? projectId.toString() : null);
        jsonObject.addProperty("projectName", itemDetail.projectName);
        UUID templateId = itemDetail.templateId;
        jsonObject.addProperty("templateId", templateId != null ? templateId.toString() : null);
        jsonObject.add("unsaved", new JsonPrimitive(Boolean.valueOf(unsaved)));
        jsonObject.addProperty("origin", itemDetail.origin);
        jsonObject.addProperty("entryVia", itemDetail.entryVia);
        return gson.toJson(jsonObject);
    }
}
