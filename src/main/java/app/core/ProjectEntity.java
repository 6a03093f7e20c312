/*
 * Plain mutable holder of one project_table row; the DAO's readRow fills every field, decoding the
 * integer columns isDeleted, isSynced and isFavorite to booleans.
 */
package app.core;

import java.util.UUID;

/**
 * One row of project_table: a saved project, its JSON and its bookkeeping columns.
 */
public final class ProjectEntity {
    public long id;
    public String json;
    public UUID uuid;
    public UUID templateId;
    public String label;
    public String description;
    public long createdAt;
    public long updatedAt;
    public boolean isDeleted;
    public String tags;
    public int version;
    public boolean isSynced;
    public String ownerId;
    public boolean isFavorite;
}
