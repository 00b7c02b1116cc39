package app.ui2

/** An error message as the error snackbar event that shows it ([createSnackbarEvent]); none for no message. */
fun String?.toSnackBarEvent(): PlSnackbarEvent? = createSnackbarEvent(this)
