package app.core

/** The press ended with the pointer lifted, in the given change. */
class ReleasedResult(val change: PointerChange) : PressOutcome
