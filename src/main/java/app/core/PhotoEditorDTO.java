package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.Generated;
import lombok.Getter;

@Getter
public class PhotoEditorDTO {
    BackgroundDto backgroundDTO;
    private List<FontSpec> textItemDTOList = new ArrayList<>();
    private List<ImageDTO> imageDTOList = new ArrayList<>();
    private List<EmojiItem> emojiDTOList = new ArrayList<>();
    private List<GifItem> gifDTOList = new ArrayList<>();
    private List<ShapeDTO> shapeDTOList = new ArrayList<>();
    List<StrokeDto> drawingDTOList = new ArrayList<>();

    @Generated
    public PhotoEditorDTO() {}

    public static <T extends BaseItemDTO> T findByViewId(List<T> items, UUID viewId) {
        for (T item : items) {
            if (item.viewId.equals(viewId)) {
                return item;
            }
        }
        return null;
    }

    public static boolean removeByViewId(List<? extends BaseItemDTO> items, UUID viewId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).viewId.equals(viewId)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    public final FontSpec findTextItemDTO(UUID viewId) {
        return PhotoEditorDTO.<FontSpec>findByViewId(this.textItemDTOList, viewId);
    }

    public final void removeTextItemDTO(UUID viewId) {
        PhotoEditorDTO.removeByViewId(this.textItemDTOList, viewId);
    }

    public final ImageDTO findImageDTO(UUID viewId) {
        return PhotoEditorDTO.<ImageDTO>findByViewId(this.imageDTOList, viewId);
    }

    public final void removeImageDTO(UUID viewId) {
        PhotoEditorDTO.removeByViewId(this.imageDTOList, viewId);
    }

    public final EmojiItem findEmojiDTO(UUID viewId) {
        return PhotoEditorDTO.<EmojiItem>findByViewId(this.emojiDTOList, viewId);
    }

    public final void removeEmojiDTO(UUID viewId) {
        PhotoEditorDTO.removeByViewId(this.emojiDTOList, viewId);
    }

    public final GifItem findGifDTO(UUID viewId) {
        return PhotoEditorDTO.<GifItem>findByViewId(this.gifDTOList, viewId);
    }

    public final void removeGifDTO(UUID viewId) {
        PhotoEditorDTO.removeByViewId(this.gifDTOList, viewId);
    }

    public final ShapeDTO findShapeDTO(UUID viewId) {
        return PhotoEditorDTO.<ShapeDTO>findByViewId(this.shapeDTOList, viewId);
    }

    public final void removeShapeDTO(UUID viewId) {
        PhotoEditorDTO.removeByViewId(this.shapeDTOList, viewId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoEditorDTO other)) return false;
        final Object this$textItemDTOList = this.textItemDTOList;
        final Object other$textItemDTOList = other.textItemDTOList;
        if (this$textItemDTOList == null ? other$textItemDTOList != null : !this$textItemDTOList.equals(other$textItemDTOList))
            return false;
        final Object this$imageDTOList = this.imageDTOList;
        final Object other$imageDTOList = other.imageDTOList;
        if (this$imageDTOList == null ? other$imageDTOList != null : !this$imageDTOList.equals(other$imageDTOList))
            return false;
        final Object this$emojiDTOList = this.emojiDTOList;
        final Object other$emojiDTOList = other.emojiDTOList;
        if (this$emojiDTOList == null ? other$emojiDTOList != null : !this$emojiDTOList.equals(other$emojiDTOList))
            return false;
        final Object this$gifDTOList = this.gifDTOList;
        final Object other$gifDTOList = other.gifDTOList;
        if (this$gifDTOList == null ? other$gifDTOList != null : !this$gifDTOList.equals(other$gifDTOList))
            return false;
        final Object this$shapeDTOList = this.shapeDTOList;
        final Object other$shapeDTOList = other.shapeDTOList;
        if (this$shapeDTOList == null ? other$shapeDTOList != null : !this$shapeDTOList.equals(other$shapeDTOList))
            return false;
        final Object this$backgroundDTO = this.backgroundDTO;
        final Object other$backgroundDTO = other.backgroundDTO;
        if (this$backgroundDTO == null ? other$backgroundDTO != null : !this$backgroundDTO.equals(other$backgroundDTO))
            return false;
        final Object this$drawingDTOList = this.drawingDTOList;
        final Object other$drawingDTOList = other.drawingDTOList;
        return this$drawingDTOList == null ? other$drawingDTOList == null : this$drawingDTOList.equals(other$drawingDTOList);
    }

    public final void addTextItemDTO(FontSpec value) {
        this.textItemDTOList.add(value);
    }

    public final void addImageDTO(ImageDTO value) {
        this.imageDTOList.add(value);
    }

    public final void addEmojiDTO(EmojiItem value) {
        this.emojiDTOList.add(value);
    }

    public final void addGifDTO(GifItem value) {
        this.gifDTOList.add(value);
    }

    public final void addShapeDTO(ShapeDTO value) {
        this.shapeDTOList.add(value);
    }

    public final void setBackgroundDTO(BackgroundDto backgroundDTO) {
        this.backgroundDTO = backgroundDTO;
    }

    /** The current background, as the filter sheet reads it. */
    public final BackgroundDto current() {
        return this.backgroundDTO;
    }

    public final void addDrawingDTO(StrokeDto value) {
        this.drawingDTOList.add(value);
    }

    public final int countItems() {
        int count = 0;
        var texts = this.textItemDTOList;
        if (texts != null) count += texts.size();
        var images = this.imageDTOList;
        if (images != null) count += images.size();
        var emojis = this.emojiDTOList;
        if (emojis != null) count += emojis.size();
        var gifs = this.gifDTOList;
        if (gifs != null) count += gifs.size();
        var shapes = this.shapeDTOList;
        if (shapes != null) count += shapes.size();
        var drawings = this.drawingDTOList;
        if (drawings != null) count += drawings.size();
        return count;
    }

    @Override
    public String toString() {
        return "PhotoEditorDTO(textItemDTOList=" + this.textItemDTOList + ", imageDTOList=" + this.imageDTOList + ", emojiDTOList=" + this.emojiDTOList + ", gifDTOList=" + this.gifDTOList + ", shapeDTOList=" + this.shapeDTOList + ", backgroundDTO=" + this.backgroundDTO + ", drawingDTOList=" + this.drawingDTOList + ")";
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $textItemDTOList = this.textItemDTOList;
        result = result * PRIME + ($textItemDTOList == null ? 43 : $textItemDTOList.hashCode());
        final Object $imageDTOList = this.imageDTOList;
        result = result * PRIME + ($imageDTOList == null ? 43 : $imageDTOList.hashCode());
        final Object $emojiDTOList = this.emojiDTOList;
        result = result * PRIME + ($emojiDTOList == null ? 43 : $emojiDTOList.hashCode());
        final Object $gifDTOList = this.gifDTOList;
        result = result * PRIME + ($gifDTOList == null ? 43 : $gifDTOList.hashCode());
        final Object $shapeDTOList = this.shapeDTOList;
        result = result * PRIME + ($shapeDTOList == null ? 43 : $shapeDTOList.hashCode());
        final Object $backgroundDTO = this.backgroundDTO;
        result = result * PRIME + ($backgroundDTO == null ? 43 : $backgroundDTO.hashCode());
        final Object $drawingDTOList = this.drawingDTOList;
        result = result * PRIME + ($drawingDTOList == null ? 43 : $drawingDTOList.hashCode());
        return result;
    }
}
