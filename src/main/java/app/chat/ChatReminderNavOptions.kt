package app.chat

import androidx.navigation.NavOptionsBuilder

/**
 * The reminder screen replaces the chat destination [chatId] on the back stack (inclusive pop), as
 * ChatNavigator.openMessageReminder does.
 */
class ChatReminderNavOptions(private val chatId: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(chatId) { inclusive = true }
    }
}
