/*
 * Plain data holder for one catalogue template document; callers read the JSON and schema version
 * and may set the id after the document is read.
 */
package app.core;

/**
 * A template as stored in the template catalogue: its id, the schema version of its JSON, and the
 * JSON of the template itself. The no-argument constructor and public fields let a document be
 * read into it.
 */
public class TemplateDto implements BoundView {

    public String id;
    public String json;
    /**
     * An Integer, so it stays null when no version has been read.
     */
    public Integer schemaVersion;

    public TemplateDto() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public Integer getSchemaVersion() {
        return schemaVersion;
    }
}
