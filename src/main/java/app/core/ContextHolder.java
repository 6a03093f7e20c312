/*
 * Builds a holder around a Context: a state store, a preference store, the first Activity found in
 * the context chain, and observers on the store's registry. Construction then posts a state
 * supplier.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

public final class ContextHolder {
  public final PreferenceStore prefs;
  public final StateStore stateStore;
  public boolean changed;
  public final Context context;
  public final Activity activity;
  public final boolean active;
  public final HandlerCallback callbackHandler;

  public ContextHolder(Context context) {
    Preconditions.requireNonNull("context", context);
    this.context = context;
    this.stateStore = new StateStore(this, new StateSupplier(this, 0));
    this.prefs = new PreferenceStore(context);
    // Walks the sequence starting from the given context and keeps the first Activity; activity
    // stays null when none is found.
    Iterator flow = SequenceUtils.flowOrEmpty(context, new ValueMapper(7)).iterator();
    Activity activity = null;
    while (flow.hasNext()) {
      Context next = (Context) flow.next();
      if (next instanceof Activity) {
        activity = (Activity) next;
        break;
      }
    }
    this.activity = activity;
    this.callbackHandler = new HandlerCallback(3, this);
    this.active = true;
    ObserverRegistry viewModel = this.stateStore.registry;
    RegistryObserver delegate = new RegistryObserver(viewModel);
    viewModel.add(delegate);
    this.stateStore.registry.add(new ContextObserver(this.context));
    // Posted last, after both observers have been added to the registry.
    StateFactory.post(new StateSupplier(this, 1));
  }
}
