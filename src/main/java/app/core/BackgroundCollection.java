/*
 * A mutable holder that screens fill in: backgrounds stays null until its first load arrives, and
 * loadStarted is cleared again if that load fails.
 */
package app.core;

import java.util.ArrayList;

/**
 * A background category as listed on the browse screen: its document id and title, and its first
 * backgrounds once loaded (null until then). loadStarted keeps a row from asking twice.
 */
public final class BackgroundCollection {
    public String id;
    public String title;
    public ArrayList backgrounds;
    public boolean loadStarted;

    public BackgroundCollection() {
    }
}
