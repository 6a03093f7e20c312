package app.core;

/** Something that holds the app info of a request, such as {@link StateHolder}. */
public interface AppInfoSource {
}
