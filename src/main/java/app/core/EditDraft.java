/*
 * A draft record for the editor that keeps the render parameters it was built with. Each new draft
 * gets a random UUID, starts with no name or template, and is not auto-saved. Callers set the
 * name, template id, data and UUID through setters, and the draft reports type 1 through the
 * draft-item interface.
 */
package app.core;

import java.util.UUID;

public class EditDraft implements DraftItem {
    RenderParams status;
    String name;
    UUID templateId;
    long updatedAt;
    UUID uuid;
    boolean autoSaved;
    String data;

    public EditDraft(RenderParams status) {
        uuid = UUID.randomUUID();
        name = null;
        templateId = null;
        autoSaved = false;
        this.status = status;
    }

    public final String getName() {
        return name;
    }

    public final UUID getTemplateId() {
        return templateId;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public final RenderParams getStatus() {
        return status;
    }

    @Override
    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTemplateId(UUID templateId) {
        this.templateId = templateId;
    }

    /** The editor's project data, kept with the draft. */
    public final void setData(String data) {
        this.data = data;
    }
}
