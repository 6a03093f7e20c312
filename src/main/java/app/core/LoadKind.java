/*
 * Three cases, whose ordinals follow the order REFRESH, PREPEND, APPEND.
 */
package app.core;

/**
 * Which end of a paged list a load fills: the whole list, before it or after it.
 */
public enum LoadKind {
    REFRESH,
    PREPEND,
    APPEND
}
