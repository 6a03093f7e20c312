/*
 * Template model shared by the templates screen and the editor. It extends EditDraft, so its id is
 * the draft's UUID, and it adds the catalogue fields that the grid and the DNA profile read. A
 * fresh entry starts with an empty config instead of null.
 */
package app.core;

import java.util.UUID;

/**
 * A status template: a draft with its config (audio and background), the category it was picked
 * in, whether it is premium, and the URL of its preview.
 * It is read from the template's JSON and gets its id from its catalogue document.
 */
public class TemplateEntry extends EditDraft implements IdentifiableEntity, Template {
    private String categoryId;
    private boolean premium;
    private String preview;
    /**
     * A new entry's config is an empty TemplateConfig, whose audio and background are null.
     */
    private TemplateConfig config = new TemplateConfig();
    private boolean active;
    private UUID catalogTemplateId;
    private TemplateSource source;
    private String animatedThumbnailUrl;
    /**
     * These are boxed, so each stays null until its setter runs, unlike the primitive premium and
     * active flags, which default to false.
     */
    private Boolean hasVideoBackground;
    private Boolean hasAnimatedElements;
    private Boolean hasAudio;
    private String medium;
    private String lengthBand;
    private String archetypeFamily;
    private Integer elementCount;

    /**
     * The no-argument form used when the entry is read from JSON; the draft gets a null
     * RenderParams.
     */
    public TemplateEntry() {
        super(null);
    }

    public TemplateEntry(RenderParams status) {
        super(status);
    }

    /**
     * The id is the draft's UUID, so getId and setId share one value with EditDraft instead of
     * keeping a field of their own.
     */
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The id of the template's document in the catalogue. */
    public void setCatalogTemplateId(UUID catalogTemplateId) {
        this.catalogTemplateId = catalogTemplateId;
    }

    /** Where the template's preview comes from, and its size. */
    public TemplateSource getSource() {
        return source;
    }

    public void setSource(TemplateSource source) {
        this.source = source;
    }

    public void setAnimatedThumbnailUrl(String animatedThumbnailUrl) {
        this.animatedThumbnailUrl = animatedThumbnailUrl;
    }

    public void setHasVideoBackground(Boolean hasVideoBackground) {
        this.hasVideoBackground = hasVideoBackground;
    }

    public void setHasAnimatedElements(Boolean hasAnimatedElements) {
        this.hasAnimatedElements = hasAnimatedElements;
    }

    public void setHasAudio(Boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    /** The template's DNA as the catalogue gives it: medium, audio length band, archetype family. */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setLengthBand(String lengthBand) {
        this.lengthBand = lengthBand;
    }

    public void setArchetypeFamily(String archetypeFamily) {
        this.archetypeFamily = archetypeFamily;
    }

    public void setElementCount(Integer elementCount) {
        this.elementCount = elementCount;
    }
}
