package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.brarolor.audiostatusmaker.MyApplication;
import com.brarolor.audiostatusmaker.room.ASMDatabase;
import com.brarolor.audiostatusmaker.room.ASMDatabase_Impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cleanup operations for project drafts: hard deletes of trashed projects and
 * the files they own, auto-saved draft retention, temp file cleanup and asset GC.
 *
 * Files are only deleted when they lie inside the app's files directory, and
 * asset GC reclaims only files that are older than a grace period and not
 * referenced by any project or template JSON or by the editor state snapshot.
 */
public final class ProjectCleaner extends PlayerBase {

    /**
     * Holds the current instance; getInstance assigns it.
     */
    public static volatile ProjectCleaner instance;
    public static final SyncLock lock = new SyncLock();

    /** Matches drafts flagged as unsaved in the editor state snapshot. */
    public static final CardSpecCache unsavedPattern = new CardSpecCache("\"unsaved\"\\s*:\\s*true");

    /** Re-entrancy guard for [runGuardedCleanup]. */
    public static final AtomicBoolean purgeRunning = new AtomicBoolean(false);
    public static final AtomicBoolean secondaryGuard = new AtomicBoolean(false);
    public static final AtomicBoolean tertiaryGuard = new AtomicBoolean(false);

    /** Project ids that [purgeDeletedProjects] leaves alone when asked to skip active ones. */
    public static final Set skippedIds = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<>());

    public final Context appContext;
    public final ProjectDao projectDao;
    public final MultiRoleWrapper templateDao;

    public ProjectCleaner(Context context) {
        super(2);
        appContext = context.getApplicationContext();
        // The database is fetched with the application context, so the DAOs never hold an
        // Activity.
        ASMDatabase database = DbUtils.getDatabase(context.getApplicationContext());
        projectDao = database.projectDao();
        templateDao = database.templateDao();
    }

    @Override public final String  getFolderName     () { return "projects";  }
    @Override public final String  getFilenamePrefix () { return "Project";   }
    @Override public final Class getEntityClass() { return EditDraft.class; }

    /** The project that a stored row holds, read from the row's JSON. */
    public final Object projectFromEntity(RequestType entity) {
        return ((JsonCodec) target).fromJson(EditDraft.class, entity.getJson());
    }

    /**
     * Deletes [path] unless it is null, blank or reported as protected by
     * [FutureUtils.isProtected]; the deletion itself goes through
     * [deleteInternalFile].
     */
    public final void deleteUnlessProtected(String path) {
        // The null check has to come first so that isBlank is never handed null.
        if (path == null || StringUtils2.isBlank(path)) return;
        // A protected path is skipped outright and never reaches the directory check below.
        if (FutureUtils.isProtected(appContext, path)) return;
        deleteInternalFile(path);
    }

    /**
     * Deletes [path] only when it is non-null, non-blank, and
     * rooted inside the app's files directory (i.e. in [getFilesDir]).
     */
    public final void deleteInternalFile(String path) {
        if (path == null || StringUtils2.isBlank(path)) return;
        try {
            File f = new File(path);
            if (!f.exists()) return;
            String fileAbs = f.getAbsolutePath();
            String rootAbs = appContext.getFilesDir().getAbsolutePath();
            // Only paths under the app's files directory are removed. The result of delete() is
            // ignored, so a failed delete leaves the file in place without any signal.
            if (PrefixUtils.startsWith(fileAbs, rootAbs, false)) f.delete();
        } catch (Exception ignored) {}
    }

    /** The shared cleaner, created on first use with the application context. */
    public static ProjectCleaner getInstance(Context context) {
        ProjectCleaner cleaner = instance;
        if (cleaner == null) {
            synchronized (ProjectCleaner.class) {
                cleaner = instance;
                if (cleaner == null) {
                    cleaner = new ProjectCleaner(context);
                    instance = cleaner;
                }
            }
        }
        return cleaner;
    }

    /**
     * Returns true when at least one project is not trashed. It must run off the main thread.
     */
    public final boolean hasActiveProjects() {
        ProjectDaoImpl dao = (ProjectDaoImpl) projectDao;
        SqlQuery query = QueryFactory.acquire(0, "SELECT COUNT(*) FROM project_table WHERE isDeleted = 0");
        RoomDatabaseBase database = (RoomDatabaseBase) dao.database;
        // Throws when called on the main thread, so every caller has to be on a background thread.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        int count;
        try {
            // An empty cursor counts as zero rows.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        return count > 0;
    }

    /**
     * Returns true if [filename], raw or URI-encoded, occurs in the JSON of any
     * project (live or trashed) or of any non-deleted template.
     */
    public final boolean isReferencedByAnyProject(final String filename) {
        final String encodedPath = Uri.encode(filename);
        // When encoding leaves the name unchanged, it is searched once. Otherwise both forms are
        // tried. For example, "a b.png" is also searched as "a%20b.png".
        final List<String> needles = Checks.areEqual(encodedPath, filename)
                ? ListUtils.singletonList(filename)
                : ListUtils.listOf(new String[]{filename, encodedPath});
        for (String needle : needles) {
            RoomDatabaseBase projectDb = (RoomDatabaseBase) ((ProjectDaoImpl) projectDao).database;
            // This is a substring match on the raw JSON, so any occurrence counts as a reference.
            // Trashed projects are included on purpose: their files stay until the row is
            // hard-deleted.
            SqlQuery projectQuery = QueryFactory.acquire(1, "SELECT COUNT(*) FROM project_table WHERE json LIKE '%' || ? || '%'");
            if (needle == null) {
                projectQuery.bindNull(1);
            } else {
                projectQuery.bindString(1, needle);
            }
            // Up to two queries run per needle, so a name can cost as many as four queries.
            projectDb.assertNotMainThread();
            Cursor projectCursor = projectDb.query(projectQuery);
            int projectCount;
            try {
                projectCount = projectCursor.moveToFirst() ? projectCursor.getInt(0) : 0;
            } finally {
                projectCursor.close();
                projectQuery.release();
            }
            if (projectCount > 0) return true;

            RoomDatabaseBase templateDb = (ASMDatabase_Impl) templateDao.target;
            // Unlike the project query, deleted templates are ignored here.
            SqlQuery templateQuery = QueryFactory.acquire(1, "SELECT COUNT(*) FROM template_table WHERE isDeleted = 0 AND json LIKE '%' || ? || '%'");
            if (needle == null) {
                templateQuery.bindNull(1);
            } else {
                templateQuery.bindString(1, needle);
            }
            templateDb.assertNotMainThread();
            Cursor templateCursor = templateDb.query(templateQuery);
            int templateCount = 0;
            try {
                if (templateCursor.moveToFirst()) {
                    templateCount = templateCursor.getInt(0);
                }
            } finally {
                templateCursor.close();
                templateQuery.release();
            }
            if (templateCount > 0) return true;
        }
        return false;
    }

    /**
     * Returns the concatenated text of the editor state files that contain an
     * unsaved draft, so that cleanup can protect files they reference.
     * Returns empty string on any error (best-effort).
     */
    public final String readEditorStateText() {
        try {
            File stateDir = new File(appContext.getNoBackupFilesDir(), "editor_state");
            File[] files = stateDir.listFiles();
            // listFiles returns null when the directory is missing or unreadable. That case is
            // treated as an empty snapshot.
            if (files == null) return "";
            StringBuilder sb = new StringBuilder();
            for (File f : files) {
                // Directories and files of 4 MiB (4 × 1024 × 1024 bytes) or more are skipped.
                if (!f.isFile() || f.length() >= 4_194_304L) continue;
                String content;
                try {
                    InputStreamReader reader = new InputStreamReader(new FileInputStream(f), TextCharsets.DEFAULT);
                    try {
                        content = IoUtils.readText(reader);
                    } catch (Throwable t) {
                        // The reader is closed and the original failure is rethrown. The catch
                        // below then skips only this file, so the rest of the snapshot is kept.
                        Closeables.closeFinally(reader, t);
                        throw t;
                    }
                    reader.close();
                } catch (Exception e) {
                    continue;
                }
                // Only files containing "unsaved": true are kept. Each one is followed by a
                // newline so that separate files do not run together.
                if (unsavedPattern.pattern.matcher(content).find()) sb.append(content).append('\n');
            }
            return sb.toString();
        } catch (Exception ignored) { return ""; }
    }

    /**
     * Returns the local file path from [json] if the project is local
     * (file:// or no scheme). Null for remote (https://) projects.
     */
    public final String resolveLocalPath(String json) {
        if (json == null || StringUtils2.isBlank(json)) return null;
        try {
            EditDraft project = (EditDraft) ((JsonCodec) target).fromJson(EditDraft.class, json);
            if (project == null || project.status == null) return null;
            Uri uri = project.status.getUri();
            if (uri == null) return null;
            // A missing scheme or "file" scheme yields the path. Any other scheme, such as https,
            // yields null.
            if (uri.getScheme() == null || Checks.areEqual(uri.getScheme(), "file")) return uri.getPath();
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Hard-deletes every soft-deleted (trashed) project plus the files it
     * references. When [skipActive] is true, projects whose id is in
     * [skippedIds] are left alone.
     */
    public final void purgeDeletedProjects(boolean skipActive) {
        ProjectDaoImpl dao = (ProjectDaoImpl) projectDao;
        // All trashed rows are loaded and the cursor is closed before any file or row is deleted.
        SqlQuery query = QueryFactory.acquire(0, "SELECT * FROM project_table WHERE isDeleted = 1");
        RoomDatabaseBase database = (RoomDatabaseBase) dao.database;
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        ArrayList<ProjectEntity> deleted;
        try {
            // Column lookups throw if the schema lacks a column. That would abort the whole purge
            // before anything is deleted.
            int idIndex = DbUtils.getColumnIndexOrThrow(cursor, "id");
            int jsonIndex = DbUtils.getColumnIndexOrThrow(cursor, "json");
            int uuidIndex = DbUtils.getColumnIndexOrThrow(cursor, "uuid");
            int templateIdIndex = DbUtils.getColumnIndexOrThrow(cursor, "templateId");
            int labelIndex = DbUtils.getColumnIndexOrThrow(cursor, "label");
            int descriptionIndex = DbUtils.getColumnIndexOrThrow(cursor, "description");
            int createdAtIndex = DbUtils.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = DbUtils.getColumnIndexOrThrow(cursor, "updatedAt");
            int isDeletedIndex = DbUtils.getColumnIndexOrThrow(cursor, "isDeleted");
            int tagsIndex = DbUtils.getColumnIndexOrThrow(cursor, "tags");
            int versionIndex = DbUtils.getColumnIndexOrThrow(cursor, "version");
            int isSyncedIndex = DbUtils.getColumnIndexOrThrow(cursor, "isSynced");
            int ownerIdIndex = DbUtils.getColumnIndexOrThrow(cursor, "ownerId");
            int isFavoriteIndex = DbUtils.getColumnIndexOrThrow(cursor, "isFavorite");
            // The list is sized from the row count to avoid regrowth.
            deleted = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProjectEntity row = new ProjectEntity();
                row.id = cursor.getLong(idIndex);
                row.json = cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex);
                row.uuid = UuidConverter.fromString(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex));
                row.templateId = UuidConverter.fromString(cursor.isNull(templateIdIndex) ? null : cursor.getString(templateIdIndex));
                row.label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                row.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                row.createdAt = cursor.getLong(createdAtIndex);
                row.updatedAt = cursor.getLong(updatedAtIndex);
                row.isDeleted = cursor.getInt(isDeletedIndex) != 0;
                row.tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                row.version = cursor.getInt(versionIndex);
                row.isSynced = cursor.getInt(isSyncedIndex) != 0;
                row.ownerId = cursor.isNull(ownerIdIndex) ? null : cursor.getString(ownerIdIndex);
                row.isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                deleted.add(row);
            }
        } finally {
            cursor.close();
            query.release();
        }
        for (ProjectEntity entity : deleted) {
            // Only rows with a non-null uuid found in skippedIds are spared.
            if (skipActive) {
                UUID skipId = entity.uuid;
                if (skipId != null && skippedIds.contains(skipId)) continue;
            }
            try {
                // Failing to parse the JSON skips the file deletions, but the row is still
                // hard-deleted below.
                EditDraft p = (EditDraft) ((JsonCodec) target).fromJson(EditDraft.class, entity.json);
                if (p != null && p.status != null) {
                    Uri statusUri = p.status.getUri();
                    if (statusUri != null) {
                        String statusPath = (statusUri.getScheme() == null
                                || Checks.areEqual(statusUri.getScheme(), "file")) ? statusUri.getPath() : null;
                        // The status file is only restricted to the files directory. The audio
                        // paths below must also pass the protection check.
                        deleteInternalFile(statusPath);
                    }
                    AudioClip audioSpec = p.status.getAudioClip();
                    deleteUnlessProtected(audioSpec != null ? audioSpec.getEditFilePath() : null);
                    AudioClip audioSpec2 = p.status.getAudioClip();
                    deleteUnlessProtected(audioSpec2 != null ? audioSpec2.getOriginalAudioFilePath() : null);
                }
            } catch (Exception ignored) {}
            // Rows with a null uuid cannot be deleted by uuid, so they remain trashed on every
            // run.
            if(entity.uuid != null) {
                final UUID uuid = entity.uuid;
                try {
                    dao.deleteByUuid(uuid.toString());
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Hard-deletes a single project by [id]: removes the files it references
     * (local status file, edited and original audio) and then queues the
     * removal of the entity.
     */
    public final void deleteProjectFully(UUID id) {
        try {
            // Files are removed first while the JSON is still readable. The row removal comes
            // after.
            ProjectEntity entity = ((ProjectDaoImpl) projectDao).getByUuid(id);
            if (entity != null) {
                EditDraft p = (EditDraft) ((JsonCodec) target).fromJson(EditDraft.class, entity.json);
                if (p != null && p.status != null) {
                    Uri statusUri = p.status.getUri();
                    if (statusUri != null) {
                        String statusPath = (statusUri.getScheme() == null
                                || Checks.areEqual(statusUri.getScheme(), "file")) ? statusUri.getPath() : null;
                        deleteInternalFile(statusPath);
                    }
                    AudioClip audioSpec = p.status.getAudioClip();
                    deleteUnlessProtected(audioSpec != null ? audioSpec.getEditFilePath() : null);
                    AudioClip audioSpec2 = p.status.getAudioClip();
                    deleteUnlessProtected(audioSpec2 != null ? audioSpec2.getOriginalAudioFilePath() : null);
                }
            }
        } catch (Exception ignored) {}
        ProjectDaoImpl dao = (ProjectDaoImpl) projectDao;
        // Row removal is queued on the DAO executor and runs even when the lookup or parsing
        // failed. The row can therefore still exist when this method returns.
        ProjectDao.executor.submit(new ProjectUuidTask(dao, id, 0));
    }

    /**
     * Reclaims files in the app's asset directories that are older than the
     * directory's grace period and are not held by [MyApplication], not named
     * in the editor state snapshot and not referenced by any project or
     * template. When [storeOnly] is true only the picked backgrounds are scanned.
     *
     * The counts of reclaimed, held and failed files are logged.
     */
    public final void reclaimUnusedAssets(boolean storeOnly) {
        // The snapshot is read once per run and shared by every root.
        final String stateText   = readEditorStateText();

        final File remoteRoot = new File(appContext.getFilesDir(), "remote_templates");
        // Grace periods are 3_600_000 ms (1 hour) for picked backgrounds and 86_400_000 ms (24
        // hours) for every other root.
        final List<ValuePair> roots = storeOnly
                ? ListUtils.singletonList(new ValuePair(new File(appContext.getFilesDir(), "picked_backgrounds"),       Long.valueOf(3_600_000L)))
                : ListUtils.listOf(new ValuePair[]{new ValuePair(new File(appContext.getFilesDir(), "catalog_backgrounds"), Long.valueOf(86_400_000L)),
            new ValuePair(new File(appContext.getFilesDir(), "unsplash_backgrounds"), Long.valueOf(86_400_000L)),
            new ValuePair(new File(appContext.getFilesDir(), "picked_backgrounds"),        Long.valueOf(3_600_000L)),
            new ValuePair(new File(new File(appContext.getFilesDir(), "projects"),
                                        "preview"),                  Long.valueOf(86_400_000L)),
            new ValuePair(new File(new File(appContext.getFilesDir(), "templates"),
                                        "audioedit"),              Long.valueOf(86_400_000L)),
            new ValuePair(new File(remoteRoot, "background"),   Long.valueOf(86_400_000L)),
            new ValuePair(new File(remoteRoot, "audio"),        Long.valueOf(86_400_000L)),
            new ValuePair(new File(remoteRoot, "edit"),         Long.valueOf(86_400_000L))});
        final long now     = System.currentTimeMillis();
        int  reclaimed = 0, held = 0, failed = 0;
        long bytesFreed = 0L;

        for (ValuePair rootPair : roots) {
            File root = (File) rootPair.first;
            // The grace period is boxed as a Number in the pair and unboxed here.
            final long maxAge = ((Number) rootPair.second).longValue();
            try {
                File[] files = root.listFiles();
                // A root that does not exist is skipped.
                if (files == null) continue;
                for (final File file : files) {
                    try {
                        if (!file.isFile()) continue;
                        final String name = file.getName();

                        final AssetDecision decision;
                        // Checks run from cheapest to most expensive. The database lookup comes
                        // last because it can run up to four queries per file.
                        if (file.lastModified() > now - maxAge) {
                            decision = AssetDecision.KEEP_YOUNG;
                        } else if (MyApplication.hasTagInAnyGroup(name)) {
                            decision = AssetDecision.KEEP_HELD;
                        } else if (StringUtils2.contains(stateText, name)) {
                            decision = AssetDecision.KEEP_SNAPSHOT;
                        } else if (isReferencedByAnyProject(name)) {
                            decision = AssetDecision.KEEP_REFERENCED;
                        } else {
                            decision = AssetDecision.RECLAIM;
                        }

                        switch (decision) {
                            case RECLAIM -> {
                                long freed;
                                // Between the decision and this point the file may have been
                                // touched or claimed. Age and hold state are therefore re-checked
                                // under FlowUtils.lock before deleting. The result is -2 to keep,
                                // -1 for a failed delete, or otherwise the number of bytes freed.
                                synchronized (FlowUtils.lock) {
                                    // Re-check age and hold state under the lock; -2 means keep.
                                    if (file.lastModified() > System.currentTimeMillis() - maxAge
                                            || MyApplication.hasTagInAnyGroup(file.getName())) {
                                        freed = -2L;
                                    } else {
                                        // The size is read before deleting, because length() is 0
                                        // once the file is gone.
                                        long size = file.length();
                                        freed = file.delete() ? size : -1L;
                                    }
                                }
                                if (freed == -2L) { held++; }
                                else if (freed < 0) { failed++; }
                                else { reclaimed++; bytesFreed += freed; }
                            }
                            // Young and referenced files are kept but do not count as held in the
                            // log.
                            case KEEP_HELD, KEEP_SNAPSHOT -> held++;
                            default -> { }
                        }
                    } catch (Exception ignored) {}
                }
            } catch (Exception ignored) {}
        }

        CrashReporter.getInstance().log("Asset GC" + (storeOnly ? " (store)" : "")
            + ": reclaimed=" + reclaimed + " bytes=" + bytesFreed + " held=" + held + " failed=" + failed);
    }

    /**
     * A new file path in the temp dir, ending in [extension] (with its dot); the dir is made when
     * missing. Files left there unreferenced are removed by [purgeStaleTempFiles].
     */
    public final String createTempPath(Context context, String extension) {
        File dir = FutureUtils.getTempDir(context);
        dir.mkdirs();
        return new File(dir, "temp_" + UUID.randomUUID() + extension).getAbsolutePath();
    }

    /**
     * Deletes files in the temp dir that were last modified before [cutoffMs]
     * and are neither named in the editor state snapshot nor referenced by any
     * project or template.
     *
     * @param cutoffMs Epoch ms — files whose [File#lastModified] is
     *                 strictly less than this value are candidates for deletion.
     */
    public final void purgeStaleTempFiles(long cutoffMs) {
        try {
            File[] files = FutureUtils.getTempDir(appContext).listFiles();
            if (files == null) return;

            // Files named in the editor state snapshot are kept.
            final String stateText   = readEditorStateText();

            for (final File file : files) {
                try {
                    // Only files strictly older than cutoffMs are candidates. With Long.MAX_VALUE,
                    // every regular file qualifies.
                    if (!file.isFile() || file.lastModified() >= cutoffMs) continue;
                    String name = file.getName();
                    // A name found in the snapshot text is kept without touching the database.
                    if (StringUtils2.contains(stateText, name))  continue;
                    if (isReferencedByAnyProject(file.getName()))   continue;
                    file.delete();
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns whether the project [id] is an auto-saved draft, or null when the
     * project is not found or its JSON cannot be read.
     */
    public final Boolean isAutoSaved(UUID id) {
        // Returns null when no row matches or the JSON cannot be parsed. That is distinct from
        // false.
        final UUID searchId = id;
        final ProjectEntity matchedEntity = ((ProjectDaoImpl) projectDao).getByUuid(searchId);
        if (matchedEntity == null) return null;
        try {
            EditDraft project = (EditDraft) ((JsonCodec) target).fromJson(EditDraft.class, matchedEntity.json);
            if (project != null) return project.autoSaved;
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Auto-saved drafts older than [days] are hard-deleted. No-op when
     * [enabled] is false or [days] is not positive.
     */
    public final void purgeOldAutoSavedDrafts(int days, boolean enabled) {
        if (!enabled || days <= 0) return;
        // The cast to long comes before the multiply. Thirty days is 2_592_000_000 ms, which is
        // above Integer.MAX_VALUE (2_147_483_647).
        long cutoffMs = System.currentTimeMillis() - (long) days * 86_400_000L;
        java.util.List<ProjectEntity> stale = null;
        // A failed query aborts the purge silently.
        try { stale = ((ProjectDaoImpl) projectDao).getOlderThan(cutoffMs); } catch (Exception ignored) {}
        if (stale == null) return;
        for (ProjectEntity entity : stale) {
            boolean autoSaved;
            try {
                EditDraft project = (EditDraft) ((JsonCodec) target).fromJson(EditDraft.class, entity.json);
                autoSaved = project != null && project.autoSaved;
            } catch (Exception ignored) { autoSaved = false; }
            if (!autoSaved) continue;
            UUID id = entity.uuid;
            if (id != null) deleteProjectFully(id);
        }
    }

    /**
     * Clears the status's pending value and queues a save. It is a no-op when the project, its
     * status or the pending value is missing. Parsing errors are not caught here.
     */
    public final void clearStatusAndSave(UUID id) {
        final JsonCodec codec = (JsonCodec) this.target;
        ProjectDaoImpl dao = (ProjectDaoImpl) projectDao;
        ProjectEntity projectEntity = dao.findByUuid(id);
        if (projectEntity == null) return;

        EditDraft project = (EditDraft) codec.fromJson(EditDraft.class, projectEntity.json);
        if (project == null || project.status == null || project.status.getPendingValue() == null) return;

        project.status.setPendingValue(null);
        projectEntity.json = codec.toJson(project);
        // The write is queued on the DAO executor, not performed inline.
        ProjectDao.executor.submit(new TaskRunner(dao, 23, projectEntity));
    }

    /**
     * Single guarded entry point for project lifecycle cleanup:
     *
     *   Purge deleted: hard-deletes trashed projects and their files.
     *   Purge old drafts: hard-deletes auto-saved drafts idle longer than
     *       the user-configured window.
     *   GC stale temps: removes temp files not referenced by
     *       any project or template.
     *   Asset GC: reclaims unreferenced files in the asset directories.
     *
     * Protected by [purgeRunning] (AtomicBoolean compareAndSet)
     * so only one thread runs the cleanup at a time.
     *
     * @param cutoffMs when non-null, active ids in [skippedIds] are spared and only
     *                 temp files older than this are purged; when null every temp
     *                 file is a candidate.
     */
    public final void runGuardedCleanup(Long cutoffMs) {
        final Context ctx = appContext;
        // A second caller returns at once instead of waiting for the running cleanup.
        if (!purgeRunning.compareAndSet(false, true)) return;
        // A non-null cutoff both spares the ids in skippedIds and limits temp purging by age.
        final boolean respectActive = cutoffMs != null;
        try {
            purgeDeletedProjects(respectActive);
            // The defaults are enabled, with a 30-day retention.
            SharedPreferences prefs = ctx.getSharedPreferences("com.brarolor.audiostatusmaker.usage",  Context.MODE_PRIVATE);
            boolean draftPurgeEnabled = prefs.getBoolean("auto_purge_drafts_enabled", true);
            int draftRetentionDays = prefs.getInt("auto_purge_drafts_days", 30);
            purgeOldAutoSavedDrafts(draftRetentionDays, draftPurgeEnabled);
            // Project deletion runs first so that its JSON no longer references files. Temp and
            // asset GC can then reclaim files only those projects used.
            purgeStaleTempFiles(cutoffMs != null ? cutoffMs : Long.MAX_VALUE);
            reclaimUnusedAssets(false);
        } finally {
            // The flag is cleared even when a step throws, so later calls are not locked out.
            purgeRunning.set(false);
        }
    }

}
