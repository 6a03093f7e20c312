/*
 * DEFAULT_VALUE is set to 0 in the static block, so it is not a compile-time constant and reading
 * it initializes the class.
 */
package app.core;

// -----------------------------------------------------------
// class Constants2
// 功能：存放全局常量
// -----------------------------------------------------------
public abstract class Constants2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Constants2.class.getClassLoader();
    }
}
