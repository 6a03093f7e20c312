package app.core;

import kotlin.jvm.functions.Function1;

/**
 * The cover slots of the style previews, locked or not: the picture layers bound to the song's
 * cover (an empty binding, as {@link ArtworkLoader#loadCoverArt} reads it).
 */
public final class PreviewCoverTarget implements Function1<Object, Object> {
    public static final PreviewCoverTarget INSTANCE = new PreviewCoverTarget();

    private PreviewCoverTarget() {
    }

    @Override
    public Object invoke(Object layer) {
        ImageDTO picture = ((CompositeChildDTO) layer).getImage();
        return picture != null && "".equals(picture.getBinding());
    }
}
