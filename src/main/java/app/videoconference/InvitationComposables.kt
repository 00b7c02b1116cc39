/*
 * Holds the close icon that the invitation's remove button shows as its content.
 */
package app.videoconference

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

object InvitationComposables {
    val content: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
