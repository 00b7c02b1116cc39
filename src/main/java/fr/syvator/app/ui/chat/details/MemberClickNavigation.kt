/*
 * Opens a user chat with the clicked member in the fragment's team by building a Chat destination
 * from the member's slug and handing it to the fragment's router.
 */
package fr.syvator.app.ui.chat.details

import fr.syvator.app.navigation.ChatType
import app.navigation2.Destination

internal class MemberClickNavigation(
    private val fragment: ChatDetailsFragment,
) : (ChanMembersUiState.Member) -> Unit {
    override fun invoke(member: ChanMembersUiState.Member) {
        val destination: Destination = Destination.Chat(
            fragment.args.team,
            ChatType.USER,
            member.slug,
            null,
        )
        fragment.router.navigateTo(destination)
    }
}
