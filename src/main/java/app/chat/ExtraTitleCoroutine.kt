/*
 * Resolves extraData's title resource to a string, or returns null when there is none.
 */
package app.chat

import android.content.res.Resources
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import kotlinx.coroutines.CoroutineScope

class ExtraTitleCoroutine(
    val resources: Resources?,
    val extraData: IMessage.ExtraData,
    val message: ChatMessage,
    val fallbackTitle: String?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        // Requires non-null resources, since !! throws otherwise.
        val resources = this.resources!!
        val strRes = extraData.strResTitle
        val title0 = strRes?.resolveWith(resources)
        // Three no-break spaces are appended only for a current message that has no fallbackTitle.
        return if (message.isCurrent && fallbackTitle == null) title0?.plus("\u00a0\u00a0\u00a0") else title0
    }
}
