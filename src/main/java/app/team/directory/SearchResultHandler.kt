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
                // Both arguments are cast first, so a wrong type throws before onReplyToMessage
                // runs.
                storeKey as MessageStoreKey
                messageId as String
                (target as ChatSearchMessageFragment).onReplyToMessage(messageId)
                // Both branches return Unit to satisfy the Function2 return type.
                Unit
            }
            else -> {
                // Recomposition entry: redraws the card with the given composer
                val composer = storeKey as Composer
                messageId as Int
                OrganizationCardForField(target as WrappedOrgField, composer, androidx.compose.runtime.updateChangedFlags(1))
                Unit
            }
        }
    }
}
