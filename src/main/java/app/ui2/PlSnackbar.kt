package app.ui2

/**
 * The app's snackbar. [Data] is what one shows: its message (the shared files screen's upload and open errors,
 * SharedFilesLoadable).
 */
object PlSnackbar {
    data class Data(val message: String)
}
