/*
 * A no-argument action whose kind chooses how target and argument are cast and used. Kind 0 builds
 * resolved entries from a registry and config, 1 applies a state update with false as its flag,
 * and 2 hands a text value to a receiver. Any other kind runs target as an action only while the
 * argument's boolean state is false. Every kind except 0 returns the unit value.
 */
package app.core;

public final class DelegatingAction implements Invokable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelegatingAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EntryRegistry registry = (EntryRegistry) obj;
                EntryConfig config = (EntryConfig) this.argument;
                return Factories.build(new ResolvedEntries(registry, config));
            case 1:
                ((StateTarget) obj).apply((StateUpdate) this.argument, false);
                return KotlinUnit.INSTANCE;
            case 2:
                ((Receiver) obj).accept(new TextValue((String) this.argument));
                return KotlinUnit.INSTANCE;
            default:
                Invokable invokable = (Invokable) obj;
                if (!((Boolean) ((ValueState) this.argument).getValue()).booleanValue()) {
                    invokable.invoke();
                }
                return KotlinUnit.INSTANCE;
        }
    }
}
