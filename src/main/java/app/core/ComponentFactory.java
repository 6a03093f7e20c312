/*
 * Builds a new component on each create() call from the owner wrapper and three suppliers,
 * choosing the type by kind. Kind 1 builds a SettingsComponent. Any other kind builds a
 * ContextComponent whose last argument is 0 for kind 0 and 1 otherwise. The suppliers are queried
 * afresh on every call, in the order tea, context, pha.
 */
package app.core;

import android.content.Context;

public final class ComponentFactory implements ResultProvider {
    public final int kind; // 0 and 2 = ContextComponent, 1 = SettingsComponent
    public final OwnerWrapper ownerProvider;
    public final ValueSupplier teaProvider;
    public final ValueSupplier contextProvider;
    public final ValueSupplier phaProvider;

    public ComponentFactory(int kind, ProviderWrapper teaProvider, ProviderWrapper phaProvider, OwnerWrapper ownerProvider, OwnerWrapper contextProvider) {
        this.kind = kind;
        this.ownerProvider = ownerProvider;
        this.teaProvider = teaProvider;
        // contextProvider supplies a Context for every kind except 1, where the same supplier must
        // yield a SettingsSource. A value of the wrong type fails with ClassCastException in
        // create.
        this.contextProvider = contextProvider;
        this.phaProvider = phaProvider;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0: {
                Owner owner = (Owner) this.ownerProvider.owner;
                TeaState tea = (TeaState) this.teaProvider.supply();
                Context context = (Context) this.contextProvider.supply();
                PhaState pha = (PhaState) this.phaProvider.supply();
                return new ContextComponent(owner, tea, context, pha, 0);
            }
            case 1: {
                Owner owner = (Owner) this.ownerProvider.owner;
                TeaState tea = (TeaState) this.teaProvider.supply();
                SettingsSource settings = (SettingsSource) this.contextProvider.supply();
                PhaState pha = (PhaState) this.phaProvider.supply();
                return new SettingsComponent(owner, tea, settings, pha);
            }
            default: {
                Owner owner = (Owner) this.ownerProvider.owner;
                TeaState tea = (TeaState) this.teaProvider.supply();
                Context context = (Context) this.contextProvider.supply();
                PhaState pha = (PhaState) this.phaProvider.supply();
                return new ContextComponent(owner, tea, context, pha, 1);
            }
        }
    }
}
