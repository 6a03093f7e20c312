/*
 * Dispatches a deferred call chosen by kind: values 0 to 28 each have their own branch, and any
 * other value falls to default. Each branch casts target and argument to the types it expects, so
 * whoever builds the task must pair kind with matching objects, or run throws ClassCastException.
 * The branches cover credential and reachability changes for a sync store, applying local view
 * changes, project database writes with preview cleanup, network type detection, media metrics
 * reporting, and simple listener callbacks. Apart from the three final fields, the object holds no
 * state, so the same instance can be run again with the same inputs.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.media3.ui.PlayerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.brarolor.audiostatusmaker.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

// Runs one of several deferred tasks; kind selects the task, target and argument are its inputs.
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Starting network type used only by kind 18. The mobile subtypes that the switch lists
        // without assigning a value keep this 4.
        int networkType = 4;
        switch (this.kind) {
            case 0:
                ValueForwarder forwarder = (ValueForwarder) this.target;
                ValuePair payload = (ValuePair) this.argument;
                // Kind 0 unpacks the pair and hands both values to the forwarder's listener in a
                // single call.
                forwarder.listener.onValues(payload.first, payload.second);
                return;
            case 1:
                CrashReporter2 firestoreClient = (CrashReporter2) this.target;
                UserIdentity user = (UserIdentity) this.argument;
                // Kind 1 applies a credential change. The check throws if the sync coordinator has
                // not been created yet, so this task must run after it exists.
                Assertions.check(
                        ((SyncCoordinator)firestoreClient.syncCoordinator) != null, "SyncEngine not yet initialized");
                UriCopier.log(
                        1, "FirestoreClient",
                        "Credential changed. Current user: %s", user.uid);
                SyncCoordinator syncCoordinator = (SyncCoordinator)firestoreClient.syncCoordinator;
                // Equality is tested before the new user is stored, because the comparison needs
                // the previous value.
                boolean userUnchanged = ((UserIdentity)syncCoordinator.currentUser).equals(user);
                syncCoordinator.currentUser = user;
                if(!userUnchanged) {
                    // A different user fails every waiting pending-writes callback with a
                    // CANCELLED error and then clears the map, since those waits belonged to the
                    // previous user.
                    HashMap pendingCallbacks = (HashMap)syncCoordinator.pendingWriteCallbacks;
                    Iterator entries = pendingCallbacks.entrySet().iterator();
                    while(entries.hasNext()) {
                        for(Object callback : ((List) ((Map.Entry)entries.next()).getValue())) {
                            ((CompletionSource)callback).setException(new StoreException("\'waitForPendingWrites\' task is cancelled due to User change.", StoreErrorCode.CANCELLED));
                        }
                    }

                    pendingCallbacks.clear();
                    LocalDataStore localStore = (LocalDataStore)syncCoordinator.localStore;
                    PersistenceLayer persistence = localStore.persistence;
                    // Batches are read before and after handleUserChange, so keys written under
                    // the old user's queue and the new user's queue are both collected.
                    List previousBatches = localStore.mutationQueue.allBatches();
                    localStore.handleUserChange(user);
                    // The index manager and then the mutation queue are started for the new user
                    // before the new batch list is read.
                    persistence.runTask("Start IndexManager", new StartupTask(localStore, 0));
                    persistence.runTask("Start MutationQueue", new StartupTask(localStore, 1));
                    List currentBatches = localStore.mutationQueue.allBatches();
                    // insert returns a set that is assigned back on each step, so the loop builds
                    // the keys of every write in both batch lists.
                    SortedKeySet changedKeys = Key.emptySet;
                    for(Object batchList : Arrays.asList(new List[]{previousBatches, currentBatches})) {
                        for(Object batch : ((List)batchList)) {
                            for(Object write : ((PendingBatch)batch).writes) {
                                changedKeys = changedKeys.insert(((PendingWrite)write).key);
                            }
                        }
                    }

                    // Documents for the collected keys are loaded and emitted as new snapshots,
                    // with null as the second argument.
                    syncCoordinator.emitNewSnapshots(localStore.documentsView.getDocuments(changedKeys), null);
                }

                RemoteConnection remoteConnection = (RemoteConnection)syncCoordinator.remoteConnection;
                // This runs whether or not the user changed: an active connection always restarts
                // its streams under the new credential.
                if(remoteConnection.active) {
                    UriCopier.log(1, "RemoteStore", "Restarting streams for new credential.");
                    remoteConnection.restartStreams();
                }

                return;
            case 2:
                ((Disposable)this.target).onUpdate(((StateUpdate)this.argument));
                return;
            case 3:
                ValueSupplier supplier = (ValueSupplier)this.target;
                CompletionSource resultCallback = (CompletionSource)this.argument;
                // Kind 3 completes the callback with compute's result. An Exception thrown
                // anywhere in this try block is passed to setException instead.
                try {
                    resultCallback.setResult(supplier.compute());
                }
                catch(Exception exception) {
                    resultCallback.setException(exception);
                }

                return;
            case 4:
                JobService jobService = (JobInfoSchedulerService)this.target;
                JobParameters jobParameters = (JobParameters)this.argument;
                int schedulerConstant = JobInfoSchedulerService.x;
                // Kind 4 tells the job scheduler that the job is done and, by passing false, that
                // it should not be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 5:
                EventSink2 eventSink = (EventSink2)this.target;
                Runnable task = (Runnable)this.argument;
                Semaphore semaphore = eventSink.permits;
                // Kind 5 releases the permit and schedules the next task in finally. A throwing
                // task therefore still frees its slot and keeps the queue moving, while its
                // exception still leaves run.
                try {
                    task.run();
                }
                finally {
                    semaphore.release();
                    eventSink.scheduleNext();
                }

                return;
            case 6:
                LocalDataStore tokenStore = (LocalDataStore)this.target;
                ByteString streamToken = (ByteString)this.argument;
                FrameQueue frameQueue = tokenStore.mutationQueue;
                // Kind 6 stores the stream token on the mutation queue and then saves it. The
                // getClass calls throw NullPointerException on a null queue or token before
                // anything is stored.
                frameQueue.getClass();
                streamToken.getClass();
                frameQueue.lastStreamToken = streamToken;
                frameQueue.saveStreamToken();
                return;
            case 7:
                LocalDataStore changesStore = (LocalDataStore)this.target;
                ArrayList changesList = (ArrayList)this.argument;
                SparseArray targetDataById = changesStore.targetDataById;
                RequestBodyConverter referenceSet = changesStore.referenceSet;
                // Kind 7 handles each view's changes in list order. Added keys gain a reference
                // for the target. Removed keys are first passed to the persistence reference
                // delegate and then lose the target's reference.
                for(Object change : ((ArrayList<Object>)changesList)) {
                    ViewChanges viewChanges = (ViewChanges)change;
                    int targetId = viewChanges.targetId;
                    SortedKeySet addedKeys = viewChanges.addedKeys;
                    referenceSet.getClass();
                    Iterator addedIterator = addedKeys.iterator();
                    while(true) {
                        KeyIterator keys = (KeyIterator)addedIterator;
                        if(!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        Key documentKey = (Key)keys.next();
                        IndexedRange addedReference = new IndexedRange(documentKey, targetId);
                        // Each reference is inserted into both the key-ordered and target-ordered
                        // sets, with each result assigned back, so the two sets stay in step.
                        referenceSet.keyReferences = ((SortedKeySet)(referenceSet.keyReferences)).insert(addedReference);
                        referenceSet.targetReferences = ((SortedKeySet)(referenceSet.targetReferences)).insert(addedReference);
                    }

                    SortedKeySet removedKeys = viewChanges.removedKeys;
                    Iterator removedIterator = removedKeys.iterator();
                    while(true) {
                        KeyIterator keys = (KeyIterator)removedIterator;
                        if(!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        Key documentKey = (Key)keys.next();
                        // Removals reach the delegate in this loop, before the target's own
                        // references are erased by the next loop.
                        changesStore.persistence.getReferenceDelegate().removeReference(documentKey);
                    }

                    // A fresh iterator walks removedKeys again, because the previous loop
                    // exhausted its own.
                    Iterator releasedIterator = removedKeys.iterator();
                    while(true) {
                        KeyIterator keys = (KeyIterator)releasedIterator;
                        if(!((Iterator)keys.delegate).hasNext()) {
                            break;
                        }
                        Key documentKey = (Key)keys.next();
                        IndexedRange removedReference = new IndexedRange(documentKey, targetId);
                        referenceSet.keyReferences = ((SortedKeySet)(referenceSet.keyReferences)).erase(removedReference);
                        referenceSet.targetReferences = ((SortedKeySet)(referenceSet.targetReferences)).erase(removedReference);
                    }

                    // Only changes not served from cache touch the target. A copy is made with
                    // snapshotVersion passed for both version arguments, and every other field is
                    // kept.
                    if(!viewChanges.fromCache) {
                        QueryTargetInfo previousTarget = (QueryTargetInfo)targetDataById.get(targetId);
                        // An unknown target id throws here instead of creating a new entry.
                        Assertions.check(previousTarget != null, "Can\'t set limbo-free snapshot version for unknown target: %s", targetId);
                        VersionStamp snapshotVersion = previousTarget.snapshotVersion;
                        QueryTargetInfo updatedTarget = new QueryTargetInfo(previousTarget.target, previousTarget.targetId, previousTarget.sequenceNumber, previousTarget.purpose, snapshotVersion, snapshotVersion, previousTarget.resumeToken, previousTarget.expectedCount);
                        targetDataById.put(targetId, updatedTarget);
                        // The copy always replaces the in-memory entry, but it is written to the
                        // target cache only when shouldPersist approves the change.
                        if(LocalDataStore.shouldPersist(previousTarget, updatedTarget, null)) {
                            changesStore.targetCache.updateTarget(updatedTarget);
                        }
                    }
                }

                return;
            case 8:
                ((ErrorReporter)this.target).reportError(((Exception)this.argument).getMessage());
                return;
            case 9:
                ((CaptureController)this.target).pendingRequest.set(((CaptureController)this.target).buildRequest(((CaptureCallback)this.argument), ((CaptureController)this.target).sessionConfig, 0));
                return;
            case 10:
                // Kinds 10 to 14 each forward one media metrics event to the matching static
                // report method, with the session as the first argument.
                PlaybackSession.reportTrackChange(((PlaybackSession)this.target), ((TrackChangeEvent)this.argument));
                return;
            case 11:
                PlaybackSession.reportNetworkEvent(((PlaybackSession)this.target), ((NetworkEvent)this.argument));
                return;
            case 12:
                PlaybackSession.reportPlaybackError(((PlaybackSession)this.target), ((PlaybackErrorEvent)this.argument));
                return;
            case 13:
                PlaybackSession.reportMetrics(((PlaybackSession)this.target), ((PlaybackMetrics)this.argument));
                return;
            case 14:
                PlaybackSession.reportStateChange(((PlaybackSession)this.target), ((PlaybackStateEvent)this.argument));
                return;
            case 15:
                ((ValueConsumer)this.target).accept(this.argument);
                return;
            case 16:
                Dispatcher dispatcher = (Dispatcher)this.target;
                TimedException timedException = (TimedException)this.argument;
                // Kind 16 sends the timed exception through the dispatcher's transmitter.
                dispatcher.transmitter.send(timedException);
                return;
            case 17:
                NetworkMonitor monitor = (NetworkMonitor)this.target;
                Context registerContext = (Context)this.argument;
                // Kind 17 registers a new receiver, built with 4 and the monitor, for connectivity
                // change broadcasts on the given context.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerContext.registerReceiver(new MultiReceiver(4, monitor), intentFilter);
                return;
            case 18:
                MultiReceiver receiver = (MultiReceiver)this.target;
                Context receiverContext = (Context)this.argument;
                NetworkMonitor monitorToNotify = (NetworkMonitor)(receiver.owner);
                // Kind 18 classifies the active connection and reports the type to the monitor
                // held as the receiver's owner. A null manager leaves the labelled block and gives
                // 0.
                ConnectivityManager connectivityManager = (ConnectivityManager)receiverContext.getSystemService("connectivity");
                // Maps the active network to a type code; mobile subtypes without their own code keep 4.
                resolved: {
                    // Falling out of this block sets type 0. That happens when there is no
                    // manager, when reading the network throws SecurityException, or for subtype
                    // 20 below SDK 29.
                    unavailable: {
                        if(connectivityManager != null) {
                            NetworkInfo networkInfo;
                            try {
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            }
                            catch(SecurityException ignored) {
                                break unavailable;
                            }
                            // No active network, or one that is not connected, gives 1.
                            if(networkInfo == null || !networkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int connectionType = networkInfo.getType();
                            // Types 0, 4 and 5 go to the subtype switch. Otherwise type 1 gives 2,
                            // type 6 gives 5, type 9 gives 7, and any other type gives 8.
                            if(connectionType != 0) {
                                if(connectionType == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if(connectionType != 4 && connectionType != 5) {
                                    if(connectionType != 6) {
                                        if(connectionType != 9) {
                                            networkType = 8;
                                            break resolved;
                                        }
                                        networkType = 7;
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // Subtypes 1 and 2 give 3, 13 gives 5, 18 gives 2, and 20 gives 9 on
                            // SDK 29 and later. The listed subtypes 3 to 17 keep 4, and unlisted
                            // ones such as 16 or 19 give 6.
                            switch(networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    if(Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }

                    networkType = 0;
                }

                // On SDK 31 and later, a result of 5 is not reported from here. A telephony
                // callback tied to the monitor is registered and then unregistered, and this
                // branch returns without calling updateNetworkType unless registration throws.
                if(Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager)receiverContext.getSystemService("phone");
                        telephonyManager.getClass();
                        NetworkDisplayCallback displayCallback = new NetworkDisplayCallback(0, monitorToNotify);
                        telephonyManager.registerTelephonyCallback(((Executor)(monitorToNotify.executor)), displayCallback);
                        telephonyManager.unregisterTelephonyCallback(displayCallback);
                    }
                    catch(RuntimeException ignored) {
                        // A RuntimeException from the telephony calls falls back to reporting 5
                        // directly.
                        monitorToNotify.updateNetworkType(5);
                    }

                    return;
                }

                monitorToNotify.updateNetworkType(networkType);
                return;
            case 19:
                ((DeliveryQueue)this.target).deliver(((DeliveryItem)this.argument));
                return;
            case 20:
                ((PlayerView)this.target).setDefaultArtwork(new android.graphics.drawable.BitmapDrawable(((PlayerView)this.target).getResources(), ((Bitmap)this.argument)));
                return;
            case 21:
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor)this.target;
                Runnable priorityTask = (Runnable)this.argument;
                Checks.checkParameter("this$0", backgroundExecutor);
                Checks.checkParameter("$runnable", priorityTask);
                try {
                    // Kind 21 lowers the current thread to priority 10 before running the task.
                    // Any Throwable from the priority call is ignored, so the task runs
                    // regardless.
                    android.os.Process.setThreadPriority(10);
                }
                catch(Throwable ignored) {
                }

                priorityTask.run();
                return;
            case 22:
                ((UpdateListener)this.target).onResult(((ResultEvent)this.argument));
                return;
            case 23:
                // Kind 23 inserts one project. It must not run on the main thread, because the
                // assertion is checked first.
                ProjectDaoImpl projectDaoImpl = (ProjectDaoImpl)this.target;
                ProjectEntity insertedProject = (ProjectEntity)this.argument;
                RoomDatabase database = projectDaoImpl.database;
                // The statement is released before the transaction ends. setTransactionSuccessful is skipped
                // if the insert throws, so endTransaction then rolls the insert back.
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    InsertAdapter insertAdapter = projectDaoImpl.insertAdapter;
                    androidx.sqlite.db.SupportSQLiteStatement statement = insertAdapter.acquire();
                    try {
                        insertAdapter.bind(statement, insertedProject);
                        statement.executeInsert();
                    }
                    finally {
                        insertAdapter.release(statement);
                    }

                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }

                return;
            case 24:
                ProjectCleaner cleaner = (ProjectCleaner)this.target;
                ProjectEntity deletedProject = (ProjectEntity)this.argument;
                ProjectDao projectDao = cleaner.projectDao;
                String previousPreview = null;
                // Kind 24 first looks up the stored copy's preview path. Any lookup error is
                // swallowed and leaves previousPreview null, which skips the file cleanup but not
                // the update.
                try {
                    UUID projectId = deletedProject.uuid;
                    if(projectId != null) {
                        ProjectEntity storedProject = ((ProjectDaoImpl)projectDao).findById(projectId);
                        if(storedProject != null) {
                            String storedPreview = storedProject.json;
                            if(storedPreview != null) {
                                previousPreview = cleaner.resolveLocalPath(storedPreview);
                            }
                        }
                    }
                }
                catch(Exception ignored) {
                }

                ProjectDaoImpl daoImpl = (ProjectDaoImpl)projectDao;
                RoomDatabase cleanupDatabase = daoImpl.database;
                cleanupDatabase.assertNotMainThread();
                cleanupDatabase.beginTransaction();
                try {
                    // The update commits in its own transaction. If handle throws,
                    // setTransactionSuccessful is skipped, endTransaction rolls the update back,
                    // and the exception leaves run before any file is touched.
                    daoImpl.updateAdapter.handle(deletedProject);
                    cleanupDatabase.setTransactionSuccessful();
                }
                finally {
                    cleanupDatabase.endTransaction();
                }

                // Cleanup runs only when an old path was resolved and differs from the new one.
                // For example, a project whose preview path is unchanged deletes nothing.
                if(previousPreview != null && !previousPreview.equals(cleaner.resolveLocalPath(deletedProject.json))) {
                    try {
                        File previewFile = new File(previousPreview);
                        if(previewFile.isFile()) {
                            File previewDir = new File(new File(cleaner.appContext.getFilesDir(), "projects"), "preview");
                            // Both paths are made canonical so that '..' segments or links cannot
                            // carry a file outside the folder past the prefix test. The separator
                            // added to the folder path stops a sibling such as preview2 from
                            // matching.
                            String previewDirPath = previewDir.getCanonicalPath();
                            String previewFilePath = previewFile.getCanonicalPath();
                            Checks.checkResult("getCanonicalPath(...)", previewFilePath);
                            // Only delete files that live inside the preview folder.
                            if(!TextUtil.startsWith(previewFilePath, previewDirPath + File.separator, false)) {
                                return;
                            }
                            String previewName = previewFile.getName();
                            Checks.checkResult("getName(...)", previewName);
                            // Only the file name, not the full path, is passed to
                            // isReferencedByAnyProject. The file is deleted only when that returns
                            // false, and delete's result is ignored.
                            if(!cleaner.isReferencedByAnyProject(previewName)) {
                                previewFile.delete();
                            }
                        }
                    }
                    catch(Exception ignored) {
                    }
                }

                return;
            case 25:
                RemoteConnection reachabilityConnection = (RemoteConnection)this.target;
                Reachability reachability = (Reachability)this.argument;
                ConnectionStateTracker tracker = (ConnectionStateTracker)(reachabilityConnection.onlineStateTracker);
                // Kind 25 ignores a report that matches the tracked state: REACHABLE while the
                // state is 2, or UNREACHABLE while it is 3. Any other report restarts the streams
                // if the connection is active.
                if(reachability.equals(Reachability.REACHABLE) && StringUtils.isSame(tracker.state, 2) || reachability.equals(Reachability.UNREACHABLE) && StringUtils.isSame(tracker.state, 3)) {
                    return;
                }

                if(reachabilityConnection.active) {
                    UriCopier.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    reachabilityConnection.restartStreams();
                }

                return;
            case 26:
                StartupInitializer initializer = (StartupInitializer)this.target;
                CountDownLatch latch = (CountDownLatch)this.argument;
                try {
                    TransportHolder transportHolder = initializer.transportHolder;
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    // Kind 26 schedules the transport context, raised to HIGHEST priority, with 1.
                    // An Exception while scheduling is ignored, so it cannot keep the latch from
                    // being counted down.
                    EventContext prioritizedContext = ((EventContext)(transportHolder.context)).withPriority(priority);
                    TransportRegistry.getInstance().scheduler.schedule(prioritizedContext, 1);
                }
                catch(Exception ignored) {
                }

                latch.countDown();
                return;
            case 27:
                ((BackgroundTrace)this.target).applyTypeface(((Typeface)this.argument));
                return;
            case 28:
                ((ImageTarget)this.target).onBitmapReady(((Bitmap)this.argument));
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity)this.target;
                BillingManager billingManager = (BillingManager)this.argument;
                int settingsConstant = SettingsActivity.NO_REQUEST_CODE;
                // The default branch acts only while the activity is neither finishing nor
                // destroyed. It then marks billing as not ready and refreshes the hero visibility;
                // otherwise neither object is touched.
                if(!settingsActivity.isFinishing() && !settingsActivity.isDestroyed()) {
                    billingManager.billingReady = false;
                    settingsActivity.updateHeroVisibility();
                }
        }
    }
}
