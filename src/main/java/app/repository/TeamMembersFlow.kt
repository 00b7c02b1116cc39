package app.repository

import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The team's other members that the user store holds (the side bar's user conversations), each
 * with its unread count; the current user is left out, and [SideBarUserContinuation] keeps those
 * that the side bar lists.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun UserRepository.getTeamMembersFlow(team: String): Flow<List<FullUser>> =
    userDataSource.userStore.readOnlyValuesFlow.combine(observeSession(team)) { users, me ->
        users.entries.firstOrNull { it.key.team == team && it.key.slug == me }?.value to
            users.keys.filter { it.team == team && it.slug != me }.map { it.slug }
    }.flatMapLatest { (currentUser, slugs) ->
        getUsers(team, slugs).map { SideBarUserContinuation(this)(currentUser, it) }
    }

/** The statuses of a member who is in the team: such a member is listed whether or not anything is unread. */
val UserRepository.activeStatuses: Set<AccountTeamStatus>
    get() = setOf(AccountTeamStatus.ACTIVE)
