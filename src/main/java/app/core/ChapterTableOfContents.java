/*
 * Holds an ID3 chapter table of contents frame, passing the id CTOC to Id3Frame. It carries the
 * element id, the ordered and top-level flags, the child element ids and any nested frames. equals
 * accepts only this exact class (not subclasses) and compares both arrays element by element,
 * while hashCode uses only the flags and elementId.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterTableOfContents extends Id3Frame {
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;
    public final String[] childElementIds;
    public final Id3Frame[] subFrames;

    public ChapterTableOfContents(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (ChapterTableOfContents.class == cls) {
                ChapterTableOfContents other = (ChapterTableOfContents) obj;
                return this.isOrdered == other.isOrdered && this.isTopLevel == other.isTopLevel && Objects.equals(this.elementId, other.elementId) && Arrays.equals(this.childElementIds, other.childElementIds) && Arrays.equals(this.subFrames, other.subFrames);
            }

        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: isOrdered true and isTopLevel false give ((1 + 527) * 31 + 0) * 31 = 507408,
        // and elementId's hash is added to that.
        int i = ((((this.isOrdered ? 1 : 0) + 527) * 31) + (this.isTopLevel ? 1 : 0)) * 31;
        return this.elementId.hashCode() + i;
    }
}
