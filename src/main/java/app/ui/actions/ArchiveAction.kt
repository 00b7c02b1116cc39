package app.ui.actions

/** What the care-team screen asks of [CareTeamViewModel]: archive the entity, or close the confirmation. */
sealed interface ArchiveAction {
    data object OnArchive : ArchiveAction

    data object OnCancelArchive : ArchiveAction
}
