/*
 * Shows an icon button whose click runs an AppStateUpdater over visibleState and whose icon
 * follows that state.
 */
package app.form.pager

import app.support.AppStateUpdater
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun LoginFormLambda(
    visibleState: MutableState<Boolean>
) {
    // Remembered without keys, so the updater keeps the first visibleState it was given.
    val onTrailingIconClick: () -> Unit = remember { AppStateUpdater(visibleState, 3) }

    IconButton(
        onClick = onTrailingIconClick
    ) {
        StateIconContent(visibleState)
    }
}
