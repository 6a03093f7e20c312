// Stand-in for Compose animation's AnimatedContentScope, which is not on the class path.
package app.core;

/**
 * The scope a navigation destination's content is composed in; nothing animates here.
 */
public final class ContentScope {
    public static final ContentScope INSTANCE = new ContentScope();

    private ContentScope() {
    }
}
