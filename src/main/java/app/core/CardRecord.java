/*
 * A data holder for one catalogue card. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString from the seven boxed fields.
 */
package app.core;

import lombok.Data;

/**
 * A song card as the remote catalogue stores it: its style spec (JSON), whether it is deleted,
 * active or premium, the engine version it needs, its sort order and its label. Values the record
 * leaves out are null.
 */
@Data
public class CardRecord {
    private String spec;
    private Boolean isDeleted;
    private Boolean isActive;
    private Integer minEngine;
    private Boolean isPremium;
    private Integer sortOrder;
    private String label;
}
