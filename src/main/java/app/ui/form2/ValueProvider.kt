package app.ui.form2

/**
 * FieldRow's first action: handed to ArchiveReminderCard as its archive button's click.
 */
typealias ValueProvider = () -> Unit
