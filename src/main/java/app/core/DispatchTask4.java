/*
 * Runs one of four deferred actions chosen by type, with target, arg and flag meaning something
 * different in each branch. The actions are applying a status in the editor, finishing after an
 * optional success count, configuring the notification delegate, or draining an event loop before
 * running a task. Any type other than 0, 1 or 2 takes the event-loop branch.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

import java.util.ArrayDeque;

public final class DispatchTask4 implements Runnable {

    public final int type;
    public final Object target;
    public final boolean flag;
    public final Object arg;

    /**
     * General form: the caller must pair the type with the target and arg classes that its branch
     * casts to, or run() throws ClassCastException.
     */
    public DispatchTask4(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.target = obj;
        this.flag = z;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EditStatusActivity editStatusActivity = (EditStatusActivity) this.target;
                String str = (String) this.arg;
                boolean z = this.flag;
                int i = EditStatusActivity.activeCount;
                // The flag picks the callback: an ActivityRunnable on the activity with code 3
                // when set, otherwise a DefaultCallback with code 4.
                editStatusActivity.applyStatus(str, z ? new ActivityRunnable(editStatusActivity, 3) : new DefaultCallback(4));
                return;
            case 1:
                StatusEditorController statusEditorController = (StatusEditorController) this.target;
                // The success count rises only when the flag is set, but the finisher is called
                // either way.
                if (this.flag) {
                    AppHelpers.incrementSuccessfulStatusCount((EditStatusActivity) statusEditorController.host);
                }
                ((Finisher) this.arg).finish();
                return;
            case 2:
                Context context = (Context) this.target;
                boolean z2 = this.flag;
                CompletionSource resultCallback = (CompletionSource) this.arg;
                try {
                    int callingUid = Binder.getCallingUid();
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // A caller uid that differs from the app's own only logs an error, and
                    // preferences and delegate stay untouched.
                    if (callingUid != applicationInfo.uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    } else {
                        SharedPreferences.Editor edit = Prefs.getPreferences(context).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        // A set flag enables the delegate. A clear flag disables it only when the
                        // current delegate is the Google Play services package, leaving any other
                        // delegate in place.
                        if (z2) {
                            NotificationDelegateUtils.enableDelegate(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            NotificationDelegateUtils.disableDelegate(notificationManager);
                        }
                    }
                    return;
                } finally {
                    // The finally block completes the source with null on the uid-mismatch path,
                    // the success path and a thrown exception alike.
                    resultCallback.setResult(null);
                }
            default:
                EventLoop eventLoop = (EventLoop) this.target;
                boolean z3 = this.flag;
                Task2 task2 = (Task2) this.arg;
                try {
                    Object obj = eventLoop.lock;
                    synchronized (obj) {
                        // When the loop is active and the flag is set, the given task is neither
                        // run nor queued here.
                        if (eventLoop.active && z3) {
                            return;
                        }
                    }
                    // Drain the queued tasks, then run this one.
                    while (true) {
                        Task2 next;
                        // The lock is held only while polling, so tasks run outside it and other
                        // threads can enqueue during a run.
                        synchronized (eventLoop.lock) {
                            next = (Task2) ((ArrayDeque) eventLoop.queue).poll();
                        }
                        if (next == null) {
                            task2.run();
                            return;
                        }
                        next.run();
                    }
                } catch (Exception e) {
                    // An exception from any task stops the drain, leaves the remaining tasks
                    // queued and goes to onFailure.
                    eventLoop.onFailure(e);
                    return;
                }
        }
    }

    public DispatchTask4(EditStatusActivity editStatusActivity, String str, boolean z) {
        this.type = 0;
        this.target = editStatusActivity;
        this.arg = str;
        this.flag = z;
    }

    public DispatchTask4(StatusEditorController statusEditorController, boolean z, Finisher finisher, Uri uri, StatusType editorState) {
        this.type = 1;
        this.target = statusEditorController;
        this.flag = z;
        this.arg = finisher;
    }
}
