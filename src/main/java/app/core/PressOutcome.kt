package app.core

/** How a press that may be held ended: HoldResult, ReleasedResult or CanceledResult. */
sealed interface PressOutcome
