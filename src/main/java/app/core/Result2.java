/*
 * One page of loaded items, together with the token that requests the following page.
 */
package app.core;

import java.util.ArrayList;

/**
 * A loaded page: its items and the token for the next page (null on the last page).
 */
public final class Result2 {
    public final ArrayList items;
    public final Predicate nextPage;

    public Result2(ArrayList items, Predicate nextPage) {
        this.items = items;
        this.nextPage = nextPage;
    }
}
