/*
 * Holds the mutable limit, cursor and parts list for splitting, plus shared static splitters on
 * ':' and '*'.
 */
package app.core;

import java.util.ArrayList;

public final class DelimiterSplitter {
    public static final TokenSplitter colonSplitter = TokenSplitter.on(new SingleCharMatcher(':'));
    public static final TokenSplitter starSplitter = TokenSplitter.on(new SingleCharMatcher('*'));
    public int limit;
    public final ArrayList parts = new ArrayList<>();
    public int cursor = 0;
}
