package app.core;

/** An event of the project dashboard's UI that changes how its list is shown. */
public abstract class ActionBase extends ProjectEvent {
}
