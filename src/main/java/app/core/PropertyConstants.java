/*
 * Static table of Mapper2 and TransformPair constants, each pairing an Attribute entry with the
 * ValuePolicy or Unit entry of the same letter. Static blocks and field initializers run in source
 * order when the class is first initialized. The opening block therefore reads
 * Defaults.DEFAULT_PROPERTY before any field here is set. resolveOrFalse is the only method and
 * does not touch the table.
 */
package app.core;

// -----------------------------------------------------------
// 类：PropertyConstants
// 用于存放多个 Mapper2 和 TransformPair 常量属性
// -----------------------------------------------------------
public abstract class PropertyConstants {

    // 创建但不保存的实例
    static {
        Attribute attribute = Attribute.PROPERTY_A;
        ValuePolicy policy = ValuePolicy.FOR_PROPERTY_A;
        Mapper2 defaults = Defaults.DEFAULT_PROPERTY;
        new Mapper2(attribute, policy);
    }

    public static final Mapper2 propertyB = new Mapper2(Attribute.PROPERTY_B, ValuePolicy.FOR_PROPERTY_B);
    public static final Mapper2 propertyC = new Mapper2(Attribute.PROPERTY_C, ValuePolicy.FOR_PROPERTY_C);

    public static final Mapper2 propertyD = new Mapper2(Attribute.PROPERTY_D, Unit.FOR_PROPERTY_D);
    public static final Mapper2 propertyE = new Mapper2(Attribute.PROPERTY_E, Unit.FOR_PROPERTY_E);

    public static final Mapper2 propertyF = new Mapper2(Attribute.PROPERTY_F, ValuePolicy.FOR_PROPERTY_F);
    public static final Mapper2 propertyG = new Mapper2(Attribute.PROPERTY_G, ValuePolicy.FOR_PROPERTY_G);

    public static final Mapper2 propertyH = new Mapper2(Attribute.PROPERTY_H, Unit.FOR_PROPERTY_H);
    public static final Mapper2 propertyI = new Mapper2(Attribute.PROPERTY_I, Unit.FOR_PROPERTY_I);
    public static final Mapper2 propertyJ = new Mapper2(Attribute.PROPERTY_J, Unit.FOR_PROPERTY_J);
    public static final Mapper2 propertyK = new Mapper2(Attribute.PROPERTY_K, Unit.FOR_PROPERTY_K);
    public static final Mapper2 propertyL = new Mapper2(Attribute.PROPERTY_L, Unit.FOR_PROPERTY_L);
    public static final Mapper2 propertyM = new Mapper2(Attribute.PROPERTY_M, Unit.FOR_PROPERTY_M);
    public static final Mapper2 propertyN = new Mapper2(Attribute.PROPERTY_N, ValuePolicy.FOR_PROPERTY_N);

    public static final Mapper2 propertyO = new Mapper2(Attribute.PROPERTY_O, ValuePolicy.FOR_PROPERTY_O);

    static {
        new Mapper2(Attribute.PROPERTY_P, Unit.FOR_PROPERTY_P);
    }

    public static final Mapper2 propertyQ = new Mapper2(Attribute.PROPERTY_Q, Unit.FOR_PROPERTY_Q);

    /**
     * R, S and T are TransformPair rather than Mapper2 and take the same two kinds of arguments.
     */
    public static final TransformPair propertyR = new TransformPair(Attribute.PROPERTY_R, ValuePolicy.FOR_PROPERTY_R);
    public static final TransformPair propertyS = new TransformPair(Attribute.PROPERTY_S, Unit.FOR_PROPERTY_S);
    public static final TransformPair propertyT = new TransformPair(Attribute.PROPERTY_T, ValuePolicy.FOR_PROPERTY_T);

    public static final Mapper2 propertyU = new Mapper2(Attribute.PROPERTY_U, ValuePolicy.FOR_PROPERTY_U);
    public static final Mapper2 propertyV = new Mapper2(Attribute.PROPERTY_V, ValuePolicy.FOR_PROPERTY_V);
    public static final Mapper2 propertyW = new Mapper2(Attribute.PROPERTY_W, ValuePolicy.FOR_PROPERTY_W);

    /**
     * Maps a missing value or a missing resolution to Boolean.FALSE. A null input returns FALSE
     * without calling the resolver; otherwise a non-null result from the resolver is returned as
     * is. Example: value "x" with a resolver returning null gives FALSE, and one returning 5 gives
     * 5.
     */
    public static Object resolveOrFalse(Object value, ValueResolver function, ResolveContext complianceEditor) {
        if (value == null) return Boolean.FALSE;
        Object result = function.resolve(complianceEditor, value);
        return result == null ? Boolean.FALSE : result;
    }
}
