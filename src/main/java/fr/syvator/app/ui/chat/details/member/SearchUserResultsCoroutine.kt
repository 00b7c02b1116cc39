/*
 * Maps each FullUser to a UserSearchItem with its slug, names, nickname and verified flag, then
 * passes the list to loadMembers.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.search.UserSearchItem

suspend fun ChanMembersSettingsViewModel.searchUserResults(response: List<FullUser>) {
    loadMembers(response.map {
        UserSearchItem(it.slug, it.firstname, it.lastname, it.nickname, it.isVerified)
    })
}
