package fr.syvator.app.ui.chat.details.member

import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.search.UserSearchItem
import fr.syvator.app.domain.entities.search.UserSearchRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import results.Outcome

/*
 * The user calls of the members settings' add-user search (SearchUserCoroutine); [searchUsers] is also the user
 * search screen's (SearchUserViewModel).
 */

/** Every user of [team] that the app knows, as full users; a new or changed user gives a new list. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun UserRepository.getAll(team: String): Flow<List<FullUser>> =
    observeUsers(team).flatMapLatest { users -> getUsers(team, users.map { it.slug }) }

/** The users of [team] that the server finds for [request] (user/search), on the IO dispatcher. */
internal suspend fun UserRepository.searchUsers(team: String, request: UserSearchRequest): Outcome<List<UserSearchItem>> =
    runInDispatcher { requireNotNull(getTeamApi(team)) { "No user API for $team" }.searchUsers(request) }
