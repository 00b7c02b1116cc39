package app.team

import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.User
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The team's current user as its full [User] (with rights), null while the team has no user slug
 * or the store holds no such user; it follows the slug as it changes (ChatViewModel.loadObservations,
 * VideoCallLauncher).
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun userFlowForTeam(slug: String, sessionDataSource: TeamSessionStore, userDataSource: UserStore): Flow<User?> =
    sessionDataSource.getUserSlugFlow(slug).flatMapLatest { me ->
        if (me == null) flowOf(null) else userDataSource.userStore.getStateFlow(TeamStoreKey(slug, me))
    }
