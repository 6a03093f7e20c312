package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

@lombok.EqualsAndHashCode(
    callSuper = false
)
@lombok.ToString
@lombok.NoArgsConstructor
@lombok.Data
public
class ImageDTO extends BaseItemDTO {
    private Uri imageUri;
    ImageType imageType;
    private Map<String, String> metadata = new HashMap<>();
    private boolean editable;
    private ClipShape clipShape = ClipShape.NONE;
    private int cornerRadiusPercent = 0;
    private ShapeDTO.ShapeKind maskKind;
    private CompositeDTO composite;
    private Integer tintColor;
    private String tag;
    private Map<String, Integer> tileMeta = new HashMap<>();

    public Uri getUri() {
        return imageUri;
    }

    public void setUri(Uri uri) {
        this.imageUri = uri;
    }

    public ImageType getType() {
        return imageType;
    }

    public void setType(ImageType type) {
        this.imageType = type;
    }

    public Integer getTint() {
        return tintColor;
    }

    public void setTint(Integer tint) {
        this.tintColor = tint;
    }

    /** The item's id, the view id of the base item. */
    public java.util.UUID getUuid() {
        return getViewId();
    }

    public void setUuid(java.util.UUID uuid) {
        setViewId(uuid);
    }

    /** The template binding key, such as "user.photo". */
    public String getKey() {
        return getBinding();
    }

    /** Extra string values carried with the image. */
    public Map<String, String> getExtras() {
        return metadata;
    }

    /** The edit button shows for a template tile that carries values to edit. */
    public boolean isEditVisible() {
        return tileMeta != null && !tileMeta.isEmpty();
    }

    public enum ClipShape {
        NONE,
        CIRCLE,
        ROUNDED_RECT
    }
}
