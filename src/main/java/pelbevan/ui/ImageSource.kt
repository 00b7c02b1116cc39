/*
 * Distinguishes a camera capture from a picked image identified by its Uri.
 */
package pelbevan.ui

import android.net.Uri

sealed interface ImageSource {
    data object Camera : ImageSource
    data class Picker(val uri: Uri) : ImageSource
}
