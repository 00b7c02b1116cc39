package app.ui.chat

import fr.syvator.app.ui.chat.details.ChanMembersUiState

/**
 * The chan members list's item key: a member's slug. [kind] is the selector of the merged lambda
 * class this stands for; only kind 0 (the member key) is built.
 */
class MemberKeyLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = (p1 as ChanMembersUiState.Member).slug
}
