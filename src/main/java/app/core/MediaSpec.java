/*
 * Holds a kind number, a byte array and a read-only list; the kind picks a size limit.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaSpec {

    public final List items;
    public final byte[] data;
    public final int kind;

    /**
     * Both switch branches assign alike: a null list becomes the shared empty list, otherwise a
     * read-only view that still shows later changes by the list's owner.
     */
    public MediaSpec(int i, String str, int i2, ArrayList arrayList, byte[] bArr, int i3) {
        switch (i3) {
            case 1:
                this.kind = i2;
                if (arrayList == null) {
                    this.items = Collections.EMPTY_LIST;
                } else {
                    this.items = Collections.unmodifiableList(arrayList);
                }
                this.data = bArr;
                break;
            default:
                this.kind = i2;
                if (arrayList == null) {
                    this.items = Collections.EMPTY_LIST;
                } else {
                    this.items = Collections.unmodifiableList(arrayList);
                }
                this.data = bArr;
                break;
        }
    }


    /**
     * Kind 2 gives 2048, kind 3 gives 512 and any other kind 0, exactly as getMaxDimension does.
     */
    public int getMaxBitmapSize() {
        switch (this.kind) {
            case 2: return 2048;
            case 3: return 512;
            default: return 0;
        }
    }

    public int getMaxDimension() {
        switch (this.kind) {
            case 2: return 2048;
            case 3: return 512;
            default: return 0;
        }
    }

}
