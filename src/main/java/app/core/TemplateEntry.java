package app.core;

import java.util.UUID;

/**
 * A status template: a draft with its config (audio and background), the category it was picked
 * in, whether it is premium, and the URL of its preview.
 * It is read from the template's JSON and gets its id from its catalogue document.
 */
public class TemplateEntry extends EditDraft implements IdentifiableEntity {
    private String categoryId;
    private boolean premium;
    private String preview;
    private TemplateConfig config;

    public TemplateEntry() {
        super(null);
    }

    public TemplateEntry(RenderParams status) {
        super(status);
    }

    public UUID getId() {
        return getUuid();
    }

    @Override
    public void setId(UUID id) {
        setUuid(id);
    }

    /** What the template sets up in the editor. */
    public TemplateConfig getConfig() {
        return config;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
