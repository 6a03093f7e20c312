package app.core;

/**
 * Base callback whose methods do nothing by default.
 * Extend this class and override only the methods you need.
 */
public abstract class CallbackAdapter3 {
    public void onStart() {}
    
    public void onPrepared() {}
    
    /**
     * Unless a subclass overrides this, the error is dropped without any record.
     */
    public void onError(final LoadError error) {}
    
    public void onStop() {}
    
    public void onPause() {}
    
    public void onResume() {}
}
