package app.ui2

/** The style of a [PlSnackbarEvent]; it picks which snackbar host shows the event. */
enum class FormValidity {
    Error,
    Success,
    Warning,
    Info,
    System
}
