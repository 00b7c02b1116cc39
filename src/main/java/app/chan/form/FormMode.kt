package app.chan.form

/** Whether a channel form creates a new channel or edits an existing one. */
enum class FormMode {
    CREATE,
    EDIT,
}
