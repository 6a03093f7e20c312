/*
 * A single-setter interface whose implementers accept a UUID once parsing has finished.
 */
package app.core;

import java.util.UUID;

/**
 * An object read from JSON whose id is given to it afterwards, from the id of its document.
 */
public interface IdentifiableEntity {

    void setId(UUID id);
}
