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
    private MaskUtils.ShapeKind maskKind;
    private CompositeDTO composite;
    private Integer tintColor;

    public enum ClipShape {
        NONE,
        CIRCLE,
        ROUNDED_RECT
    }
}
