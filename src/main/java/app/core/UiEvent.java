package app.core;

/** An event of the dashboard's UI that its view model hands on to the screen. */
public interface UiEvent {
}
