package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The labels of the reminder screen's delete and edit buttons (MessageActions). */
object ButtonLabels {
    val deleteContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.chat_message_action_delete))
    }

    val editContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit))
    }
}
