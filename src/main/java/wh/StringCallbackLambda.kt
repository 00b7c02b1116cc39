/*
 * Selects the captured message as target on the fragment; the String passed to invoke is ignored.
 */
package wh

import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

class StringCallbackLambda(
    private val fragment: ChatSearchMessageFragment,
    private val message: ChatMessage,
) : kotlin.Function1<String, kotlin.Unit> {
    override fun invoke(it: String) {
        fragment.selectMessageTarget(message)
    }
}
