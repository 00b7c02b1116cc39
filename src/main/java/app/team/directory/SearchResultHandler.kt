package app.team.directory

import androidx.compose.runtime.Composer
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

/**
 * kind selects the branch: 1 for the chat fragment target, 0 for the organization card.
 */
class SearchResultHandler : Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any

    constructor(target: ChatSearchMessageFragment) {
        kind = 1
        this.target = target
    }

    constructor(target: WrappedOrgField, changed: Int) {
        kind = 0
        this.target = target
    }

    override fun invoke(storeKey: Any?, messageId: Any?): Any? {
        return when (this.kind) {
            1 -> {
                // Both arguments are cast first, so a wrong type throws before editMessage
                // runs.
                storeKey as MessageStoreKey
                messageId as String
                (target as ChatSearchMessageFragment).editMessage(messageId)
                // Both branches return Unit to satisfy the Function2 return type.
                Unit
            }
            else -> {
                // Kind 0 was the organization card's restart callback: Compose now restarts
                // OrganizationCardForField itself, so nothing is left to draw here.
                Unit
            }
        }
    }
}
