/*
 * Turns each unread emission into the list of ids of its team keys.
 */
package app.repository

import app.datasource2.TeamChatUserUnreadFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class UserTeamKeysFlow(
    private val flow: TeamChatUserUnreadFlow
): Flow<List<String>> by flow.map(transform = { teams ->
    teams.keys.map { it.id }
})
