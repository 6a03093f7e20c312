package com.brarolor.audiostatusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.core.CrashReporter;
import app.core.SignatureVerifier;

/**
 * Trampoline for incoming shares. It forwards to SetupActivity or to a background editor task, and
 * always finishes itself.
 */
public class ShareReceiverActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forwardShareIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        forwardShareIntent(intent);
    }

    public final void forwardShareIntent(Intent src) {
        try {
            Intent target = new Intent(this, SetupActivity.class);
            if (src != null) {
                target.setAction(src.getAction());
                if (src.getExtras() != null) target.putExtras(src.getExtras());
                // EXTRA_STREAM takes priority. Otherwise only the first ClipData item is
                // forwarded; any further items are dropped.
                Uri stream = (Uri) src.getParcelableExtra(Intent.EXTRA_STREAM);
                if (stream == null && src.getClipData() != null && src.getClipData().getItemCount() > 0) {
                    android.content.ClipData.Item item = src.getClipData().getItemAt(0);
                    stream = item.getUri();
                }
                if (stream != null) {
                    target.putExtra(Intent.EXTRA_STREAM, stream);
                    // setDataAndType is used together with the read grant so SetupActivity can
                    // open the URI. A separate setType call would clear the data.
                    target.setDataAndType(stream, src.getType());
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    target.setType(src.getType());
                }
            }

            // Bring a background editor with unsaved work to the front instead
            // of launching a fresh one; otherwise start setup in a new task.
            if (!bringEditorToFront(target)) {
                // NEW_TASK plus CLEAR_TASK replaces any existing app task with a fresh setup.
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(target);
            }
        } catch (Exception e) {
            CrashReporter.getInstance()
                    .recordException(e);
            try {
                // Fallback drops all share data and only opens setup. A failure here is swallowed
                // so that finish still runs.
                Intent fallback = new Intent(this, SetupActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(fallback);
            } catch (Exception ignored) {
            }
        }
        // Runs on every path, including errors.
        finish();
    }

    /**
     * If an editor task with unsaved work is still in the background, routes
     * the incoming share intent to it.
     *
     * Returns {@code true} only when the front-task path was actually
     * performed; {@code false} (no signal, no saved pointer, stale pointer,
     * or any error) lets the caller fall back to {@code startActivity}.
     */
    public final boolean bringEditorToFront(Intent incoming) {
        try {
            android.content.SharedPreferences gate =
                    getApplicationContext().getSharedPreferences(
                            "com.brarolor.audiostatusmaker.share_gate",
                            MODE_PRIVATE);
            if (!gate.getBoolean("unsaved_editor_in_background", false)) {
                return false;
            }
            int taskId = gate.getInt("editor_task_id", -1);
            if (taskId == -1) {
                // The flag is cleared when the pointer is unusable, so later shares skip the task
                // lookup.
                gate.edit().putBoolean("unsaved_editor_in_background", false).apply();
                return false;
            }
            boolean found = false;
            try {
                android.app.ActivityManager am =
                        (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                java.util.List<android.app.ActivityManager.AppTask> tasks = am != null ? am.getAppTasks() : null;
                if (tasks != null) {
                    for (android.app.ActivityManager.AppTask task : tasks) {
                        android.app.ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                        int id;
                        // Task IDs are read from taskId on API 29 and up, and from persistentId on
                        // earlier versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            id = info.taskId;
                        } else {
                            //noinspection deprecation
                            id = info.persistentId;
                        }
                        if (id == taskId) {
                            found = true;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
                // A failed lookup counts as a missing task.
            }
            if (!found) {
                // Task no longer exists (killed / cleared) -> clear pointer,
                // fall through to fresh launch.
                gate.edit().putBoolean("unsaved_editor_in_background", false).apply();
                return false;
            }

            // Route the new share intent to the running editor task.
            Intent returnIntent = SignatureVerifier.resolveRouteIntent(this, incoming);
            // No route: returns false but leaves the flag set, so the caller launches setup fresh.
            if (returnIntent == null) {
                return false;
            }
            // SINGLE_TOP plus CLEAR_TOP delivers the share to the existing top instance in that
            // task.
            returnIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            startActivity(returnIntent);
            return true;
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            return false;
        }
    }
}
