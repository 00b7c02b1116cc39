/*
 * Holds two fixed composable icon lambdas, send and delete, as object properties, so each use
 * shares one lambda instance; neither icon has a content description.
 */
package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object ChatIcons {
    val sendIconCache: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = null,
        )
    }

    /**
     * Tinted with the theme's primary color, read at composition time; the send icon keeps the
     * default tint.
     */
    val deleteIconCache: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
