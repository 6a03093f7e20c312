package app.core;

/**
 * The content of a lazy list: a block run with the list scope to declare the items.
 */
public interface ListContent extends kotlin.jvm.functions.Function1 {
}
