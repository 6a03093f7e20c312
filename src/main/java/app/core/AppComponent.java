package app.core;

/**
 * The app-wide component that instance providers are built from: the navigator that is the
 * parent of the destinations they make.
 */
public class AppComponent implements ParentNode {
}
