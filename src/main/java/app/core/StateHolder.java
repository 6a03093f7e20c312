package app.core;

public final class StateHolder implements AppInfoSource {
   /**
    * Null until assigned.
    */
   public AppInfo2 appInfo;
}
