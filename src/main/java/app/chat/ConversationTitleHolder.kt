/*
 * Exposes a composable lambda that draws the fixed text "Conversation" through a private
 * composable.
 */
package app.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ConversationTitleHolder {
    val TitleComposable: @Composable () -> Unit = { ConversationTitleContent() }

    @Composable
    private fun ConversationTitleContent() {
        Text(text = "Conversation")
    }
}
