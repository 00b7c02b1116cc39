package pelbevan.ui

/**
 * What the action screen is told by its confirmation (app.compose2.FormSectionLambda kind 7 sends
 * [Confirmed] when the confirmation's answer is true).
 */
sealed interface PelbeVanActionEvent {
    /** The user confirmed. */
    data object Confirmed : PelbeVanActionEvent
}
