/*
 * Lombok generates the accessors, equals and hashCode for uri. Because callSuper is false,
 * equality ignores the BaseItemDTO fields, including the id.
 */
package app.core;

import android.net.Uri;

import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * An animated GIF item on the canvas, loaded from its uri. The item id is the view id of
 * {@link BaseItemDTO}.
 */
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class GifItem extends BaseItemDTO {
    private Uri uri;

    /**
     * Answers the viewId inherited from BaseItemDTO.
     */
    public UUID getId() {
        return viewId;
    }
}
