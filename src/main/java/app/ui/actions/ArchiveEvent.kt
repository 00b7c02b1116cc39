package app.ui.actions

/** One-off events of [CareTeamViewModel]. */
sealed interface ArchiveEvent {
    /** The entity is archived: the screen leaves. */
    data object PopBackStack : ArchiveEvent
}
