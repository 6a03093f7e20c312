/*
 * Converts catalogue documents and stored rows into TemplateEntry objects through the PlayerBase
 * conversion methods, with TemplateEntry named as the class they produce.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Turns template documents into templates: the document's JSON is read with the mapper as a
 * TemplateEntry.
 */
public final class TemplateConverter extends PlayerBase {
    /** Set once a template with an unsupported schema version has been reported. */
    public static final AtomicBoolean schemaErrorReported = new AtomicBoolean(false);

    public TemplateConverter(JsonMapper mapper) {
        super(mapper);
    }

    /**
     * Tells the base class which class fromEntity and fromDto build.
     */
    @Override
    public Class getEntityClass() {
        return TemplateEntry.class;
    }

    /** The template that a stored row holds, read from the row's JSON. */
    public Object templateFromEntity(EntityHolder entity) {
        return fromEntity(entity);
    }

    /** The templates of a loaded page of documents, in order; missing documents are skipped. */
    public List<TemplateEntry> toTemplates(List<?> dtos) {
        List<TemplateEntry> templates = new ArrayList<>(dtos.size());
        for (Object dto : dtos) {
            if (dto != null) {
                // Each non-null item must be a TemplateDto, or the cast throws.
                templates.add((TemplateEntry) fromDto((TemplateDto) dto));
            }
        }
        return templates;
    }
}
