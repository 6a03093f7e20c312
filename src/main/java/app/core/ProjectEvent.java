package app.core;

/** An event of the project dashboard's UI, handed to its view model. */
public abstract class ProjectEvent implements UiEvent {
}
