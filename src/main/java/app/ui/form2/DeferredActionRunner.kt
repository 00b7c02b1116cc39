package app.ui.form2

/**
 * FieldRow's second action: handed to ArchiveReminderCard as its reminder button's click.
 */
typealias DeferredActionRunner = () -> Unit
