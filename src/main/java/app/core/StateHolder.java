package app.core;

public final class StateHolder implements AppInfoSource {
   /**
    * Null until assigned.
    */
   public AppInfo2 appInfo;

   /**
    * The load whose callback a DispatchTask2 of kind 20 touches; null until assigned.
    */
   public LoadState state;

   /** Whether the holder's state is on, as its observers see it; false at first. */
   public final MutableState stateFlow = new MutableState(Boolean.FALSE);
}
