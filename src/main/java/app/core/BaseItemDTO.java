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
}
