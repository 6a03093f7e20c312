/*
 * A named bucket whose list receives songs as they are grouped.
 */
package app.core;

import java.util.ArrayList;

/**
 * The songs that share an artist, an album or a folder, under that name.
 */
public final class AudioGroup {
    public final String title;
    public final ArrayList items = new ArrayList();

    public AudioGroup(String title) {
        this.title = title;
    }
}
