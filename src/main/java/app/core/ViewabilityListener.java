/*
 * Callback that, on a visible event, marks its key in the owning tracker's reportedKeys and asks
 * the tracker to recompute viewability from the bound view, asset views and clickable views. A
 * boolean config flag decides whether this runs while holding this listener's lock or without it.
 * Invisible events and a tracker without a binder do nothing on either path.
 */
package app.core;

public final class ViewabilityListener implements Callback4 {
    public final String key;
    public final ViewTracker owner;

    public ViewabilityListener(ViewTracker owner, String key) {
        this.key = key;
        this.owner = owner;
    }

    @Override // app.core.Callback4
    public final void onEvent(VisibilityEvent event) {
        BooleanFlag booleanFlag = FlagKeys.SYNC_VIEWABILITY_EVENTS;
        if (((Boolean) ConfigHolder.instance.flags.get(booleanFlag)).booleanValue()) {
            synchronized (this) {
                if (event.visible && this.owner.binderStub != null) {
                    this.owner.reportedKeys.put(this.key, Boolean.TRUE);
                    BinderStub binderStub = this.owner.binderStub;
                    // The binder is read again into a local and checked for null before its views
                    // are fetched.
                    if (binderStub == null) {
                        return;
                    }
                    this.owner.updateViewability(((BinderImpl) binderStub).getView(), ((BinderImpl) this.owner.binderStub).getAssetViews(), ((BinderImpl) this.owner.binderStub).getClickableViews(), true);
                }
            }
            // The return stops the unlocked path below from running a second time.
            return;
        }
        // Same steps as the locked path, but all three getters use a single local copy of the
        // binder.
        if (event.visible && this.owner.binderStub != null) {
            this.owner.reportedKeys.put(this.key, Boolean.TRUE);
            BinderStub binderStub2 = this.owner.binderStub;
            if (binderStub2 != null) {
                this.owner.updateViewability(((BinderImpl) binderStub2).getView(), ((BinderImpl) binderStub2).getAssetViews(), ((BinderImpl) binderStub2).getClickableViews(), true);
            }
        }
    }
}
