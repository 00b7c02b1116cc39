package progress

/**
 * A file upload as the documents tab shows it (SelectDocumentsScreens.UploadProgressContent): the
 * share sent so far while bytes go out, then its answer once the upload is done.
 */
sealed interface UploadProgress<out T> {
    /** The upload is running: [progress] is the share sent, from 0 to 1. */
    data class Progress(val progress: Float) : UploadProgress<Nothing>

    /** The upload is done: [data] is the server's answer. */
    data class Success<T>(val data: T) : UploadProgress<T>
}
