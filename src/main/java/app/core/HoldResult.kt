package app.core

/** The press was held past the hold timeout. */
object HoldResult : PressOutcome
