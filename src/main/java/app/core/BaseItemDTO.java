package app.core;

import java.util.UUID;

import lombok.Data;

@Data
public class BaseItemDTO {
    UUID viewId;
    ViewState2 viewState;
    int viewIndex;
    Boolean closeable = Boolean.TRUE;
    Boolean hasMultiTouchListener = Boolean.TRUE;
    AnimationDTO animation;
    String binding;

    public BaseItemDTO() {
    }

    /** Whether the item shows its close button and may be removed. */
    public boolean isDeletable() {
        return closeable == null || closeable;
    }

    public void setDeletable(boolean deletable) {
        this.closeable = deletable;
    }

    /** Whether the item answers touches (moves, scales, selects). */
    public boolean isEditable() {
        return hasMultiTouchListener == null || hasMultiTouchListener;
    }

    public void setEditable(boolean editable) {
        this.hasMultiTouchListener = editable;
    }
}
