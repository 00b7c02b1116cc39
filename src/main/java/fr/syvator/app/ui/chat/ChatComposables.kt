package fr.syvator.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/**
 * Titles and texts of the chat details' confirmation dialogs: leaving the chan, and deleting
 * (disabling) it.
 */
object ChatComposables {
    val leaveTitle: @Composable () -> Unit = { Text(stringResource(R.string.chat_leave_chan_title)) }
    val leaveText: @Composable () -> Unit = { Text(stringResource(R.string.chat_leave_chan_dialog_text)) }
    val deleteTitle: @Composable () -> Unit = { Text(stringResource(R.string.chat_disable_chan_title)) }
    val deleteText: @Composable () -> Unit = { Text(stringResource(R.string.chat_disable_chan_dialog_text)) }
}
