/*
 * Holds a background in two ways. Documents fill the public fields through the empty constructor,
 * and local kinds use the three-argument one. getIsPremium and resolveGridPath each prefer one
 * value and fall back to another.
 */
package app.core;

/**
 * One background the editor can show: its kind ({@code type}), name, the storage path of its
 * image and of its grid thumbnail, whether it is premium, and where a picked image came from. The
 * remote backgrounds are read from their documents through the no-argument constructor and the
 * public fields (premium as {@code isPremium}); the local kinds pass their values up.
 */
public class BackgroundItem implements BoundView {
    public String id;
    public int type;
    public String name;
    public String path;
    public String gridPath;
    /**
     * Boxed, so that a document without the field leaves it null and the local flag applies.
     */
    public Boolean isPremium;
    public boolean premium;
    public String sourceName;
    public String sourceUrl;

    public BackgroundItem() {
    }

    public BackgroundItem(int type, String name, boolean premium) {
        this.type = type;
        this.name = name;
        this.premium = premium;
    }

    public String getPath() {
        return path;
    }

    /** Whether the background is premium: the document's flag, or else the local one. */
    public Boolean getIsPremium() {
        // Example: isPremium null and premium true gives true; isPremium false beats premium true.
        // The result is never null.
        return isPremium != null ? isPremium : premium;
    }

    /** The storage path of the grid thumbnail, or the image's own path when there is none. */
    public String resolveGridPath() {
        // Both null and an empty gridPath fall back to path.
        return gridPath != null && !gridPath.isEmpty() ? gridPath : path;
    }

    /** Takes the id of the document this background was read from. */
    @Override
    public void setId(String id) {
        this.id = id;
    }
}
