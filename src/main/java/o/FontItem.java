/*
 * Immutable value of one font entry; the constructor checks nothing, so a null name or path is
 * kept as given.
 */
package o;

/**
 * A font the text editor offers: its name, its file once downloaded, and whether it is premium.
 */
public class FontItem {
    private final String name;
    private final String path;
    private final boolean premium;

    public FontItem(String name, String path, boolean premium) {
        this.name = name;
        this.path = path;
        this.premium = premium;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isPremium() {
        return premium;
    }
}
