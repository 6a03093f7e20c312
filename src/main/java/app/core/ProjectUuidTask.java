/*
 * Runs one DAO write for a single project. The DAO's writes assert they are off the main thread,
 * so this must run on a worker such as ProjectDao's executor.
 */
package app.core;

import java.util.UUID;

/**
 * A queued job on one project, named by its uuid; kind 0 hard-deletes the project's row, kind 1
 * moves it to the trash and kind 2 restores it from the trash.
 */
public final class ProjectUuidTask implements Runnable {
    public final ProjectDaoImpl dao;
    public final UUID id;
    public final int kind;

    public ProjectUuidTask(ProjectDaoImpl dao, UUID id, int kind) {
        this.dao = dao;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0, 1 or 2 does nothing, and a null id throws on toString.
        if (kind == 0) {
            dao.deleteByUuid(id.toString());
        } else if (kind == 1) {
            dao.setDeleted(id.toString(), true);
        } else if (kind == 2) {
            dao.setDeleted(id.toString(), false);
        }
    }
}
