/*
 * Static function constants: one makes nodes, and four take a node and a value, in that order,
 * each returning at once.
 */
package app.core;

/**
 * What makes layout nodes, and what sets their measure policy, composition locals, key hash and
 * modifier. The nodes are {@link LayoutElement}s; the modifier is the one part of them kept here.
 */
public final class UiNodeSetters {
    /**
     * The qualifier is ignored. Each invoke of the returned supplier makes a new LayoutElement, so
     * no two nodes share one.
     */
    public static final NodeFactory constructor = qualifier -> new Supplier2() {
        @Override
        public Object invoke() {
            return new LayoutElement();
        }
    };
    public static final kotlin.jvm.functions.Function2 setMeasurePolicy = (node, policy) -> KotlinUnit.INSTANCE;
    public static final kotlin.jvm.functions.Function2 setLocals = (node, locals) -> KotlinUnit.INSTANCE;
    public static final kotlin.jvm.functions.Function2 setModifier = (node, modifier) -> KotlinUnit.INSTANCE;
    public static final KeyHashSetter setKeyHash = (node, keyHash) -> { };

    private UiNodeSetters() {
    }
}
