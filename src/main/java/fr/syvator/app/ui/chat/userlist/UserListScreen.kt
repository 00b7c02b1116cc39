/*
 * Sets onSurface as the default content color, then draws the user list fragment's content inside
 * it.
 */
package fr.syvator.app.ui.chat.userlist

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun UserListScreen(fragment: UserListFragment) {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
        // with(fragment) makes the fragment the receiver that UserListContent is called on.
        with(fragment) {
            UserListContent()
        }
    }
}
