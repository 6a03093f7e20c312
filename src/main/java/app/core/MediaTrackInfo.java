/*
 * Immutable description of a media item: a URI, a trimmed id, a track list, a chapter list and an
 * offset in microseconds. equals compares every stored field, and hashCode folds them together
 * with powers of 31 and adds the offset last.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class MediaTrackInfo {
    public final Uri uri;
    public final String mediaId;
    public final List trackList;
    public final ItemList chapters;
    public final long offsetUs;

    static {
        CollectionHelpers.listOf(0, 1, 2, 3, 4);
        KeyHelpers.keyFor(5);
        KeyHelpers.keyFor(6);
        KeyHelpers.keyFor(7);
    }

    public MediaTrackInfo(Uri uri, String id, HashFunctions item, List type,
        ItemList roleFlags, long labels) {
        super();
        this.uri = uri;
        // The trimmed id is what equals and hashCode compare.
        this.mediaId = TextTrim.trim(id);
        this.trackList = type;
        this.chapters =
            roleFlags;
        // The rebuilt list is not kept
        ItemListBuilder builder = ItemList.builder();
        // roleFlags is dereferenced here, so a null chapter list throws.
        for(int i = 0; i < roleFlags.size(); ++i) {
            builder.add(new MediaCue());
        }

        builder.build();
        this.offsetUs = labels;
    }

    @Override
    public boolean equals(Object other) {
        MediaTrackInfo another;
        if(this == other) {
            return true;
        }
        if(!(other instanceof MediaTrackInfo)) {
            return false;
        }
        another = (MediaTrackInfo)other;
        // uri must be non-null, while mediaId may be null because it is compared with
        // Objects.equals.
        if(!this.uri.equals(another.uri)) {
            return false;
        }
        if(!Objects.equals(this.mediaId, another.mediaId)) {
            return false;
        }
        if(!Objects.equals(null, null)) {
            return false;
        }
        if(!this.trackList.equals(another.trackList)) {
            return false;
        }
        if(!this.chapters.equals(another.chapters)) {
            return false;
        }
        return this.offsetUs == another.offsetUs;
    }

    @Override
    public int hashCode() {
        // The multipliers are powers of 31: 0x1F is 31, 961 is 31 squared and 29791 is 31 cubed.
        int result = this.uri.hashCode() * 0x1F;
        result = (result + (this.mediaId == null ? 0 : this.mediaId.hashCode())) * 29791;
        result = (this.trackList.hashCode() + result) * 961;
        // Multiplying by 31L switches to long arithmetic, so offsetUs is added in full before the
        // int cast keeps the low 32 bits.
        return (int)((this.chapters.hashCode() + result) * 0x1F * 31L + this.offsetUs);
    }
}
