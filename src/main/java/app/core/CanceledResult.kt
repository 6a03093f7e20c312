package app.core

/** The press ended without a release: cancelled, or taken by another gesture. */
object CanceledResult : PressOutcome
