package app.core;

import java.util.UUID;

/**
 * A queued job on one project, named by its uuid; kind 0 hard-deletes the project's row.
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
        if (kind == 0) {
            dao.deleteByUuid(id.toString());
        }
    }
}
