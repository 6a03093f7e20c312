/*
 * Takes one project through ProjectCleaner with Robolectric's application context. It writes a
 * status file, saves a draft as JSON through the store's codec and a background task, then clears
 * the pending value and deletes the project. Each store call is submitted to ProjectDao.executor
 * and awaited with get, so an exception there surfaces in the test, wrapped by get, and each
 * assert runs only after its call has finished.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.UUID;

/**
 * The project store: a project saved as the editor saves it is read back through the store's
 * codec, clearing its pending value writes it again without that value, and deleting it removes
 * its status file and its record.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectCleanerTest {

    @Test
    public void aSavedProjectIsReadBackClearedAndDeleted() throws Exception {
        ProjectCleaner store = ProjectCleaner.getInstance(RuntimeEnvironment.getApplication());
        File statusFile = new File(store.appContext.getFilesDir(), "status.mp4");
        // createNewFile returns false when the file already exists, so a leftover file fails the
        // test here.
        assertTrue(statusFile.createNewFile());
        RenderParams status = new RenderParams(null, null, null, null, 720, 1280);
        status.uri = statusFile.getPath();
        // The pending value is what clearStatusAndSave must drop, and the name shows that the rest
        // of the draft survives.
        status.setPendingValue("trim");
        EditDraft draft = new EditDraft(status);
        draft.setName("Morning");
        UUID id = draft.getUuid();
        ProjectEntity record = new ProjectEntity();
        record.uuid = id;
        record.json = ((JsonCodec) store.target).toJson(draft);
        // get blocks until the task has stored the record, so the store calls below see it.
        BackgroundTasks.executor.submit(new TaskRunner(store, 24, record)).get();

        // The store reads and writes on its own thread, as the program calls it.
        ProjectDao.executor.submit(() -> store.clearStatusAndSave(id)).get();
        // FALSE is expected after the clear, while the end of the test expects null once the
        // record is gone.
        assertEquals(Boolean.FALSE, ProjectDao.executor.submit(() -> store.isAutoSaved(id)).get());
        String json = ProjectDao.executor.submit(() -> ((ProjectDaoImpl) store.projectDao).findByUuid(id).json).get();
        EditDraft read = (EditDraft) ((JsonCodec) store.target).fromJson(EditDraft.class, json);
        assertEquals("Morning", read.getName());
        assertNull(read.getStatus().getPendingValue());

        ProjectDao.executor.submit(() -> store.deleteProjectFully(id)).get();
        assertFalse(statusFile.exists());
        assertNull(ProjectDao.executor.submit(() -> store.isAutoSaved(id)).get());
    }
}
