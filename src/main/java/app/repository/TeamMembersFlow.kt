package app.repository

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The team's other members that the user store holds (the side bar's user conversations), each
 * with its unread count; the current user is left out.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun UserRepository.getTeamMembersFlow(team: String): Flow<List<FullUser>> =
    userDataSource.userStore.readOnlyValuesFlow.combine(observeSession(team)) { users, me ->
        users.keys.filter { it.team == team && it.slug != me }.map { it.slug }
    }.flatMapLatest { slugs -> getUsers(team, slugs) }
