/*
 * Each node owns its own PendingFetcher, made along with the node.
 */
package app.core;

/**
 * The node of a sheet, holding the fetcher of its content.
 */
public class SheetNode {
    public final PendingFetcher sheet = new PendingFetcher();
}
