package app.core;

/**
 * The app-wide component that instance providers are built from.
 */
public class AppComponent {
}
