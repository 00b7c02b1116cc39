package fr.syvator.app.team.flows

import app.datasource2.ChanStore
import app.datasource2.TeamSessionStore
import app.datasource2.UnreadStore
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.Unread
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The unread sum of one team: its known chans' unread entries and its user conversations', the
 * current user's own conversation left out.
 */
fun unreadChannelsFlow(
    chanDataSource: ChanStore,
    sessionDataSource: TeamSessionStore,
    unreadDataSource: UnreadStore,
    teamSlug: String,
): Flow<Unread> = combine(
    chanDataSource.chans.readOnlyValuesFlow,
    unreadDataSource.chanUnreads.readOnlyValuesFlow,
    unreadDataSource.userUnreads.readOnlyValuesFlow,
    sessionDataSource.getUserSlugFlow(teamSlug),
) { chans, chanUnreads, userUnreads, me ->
    val chanSum = chanUnreads.filterKeys { it.team == teamSlug && it in chans }.values
        .fold(Unread()) { sum, unread -> sum + unread }
    userUnreads.filterKeys { it.team == teamSlug && it.slug != me }.values
        .fold(chanSum) { sum, unread -> sum + unread }
}

/** The team's current user as the user store holds it; null while the team has no user. */
@OptIn(ExperimentalCoroutinesApi::class)
fun userFlowForTeam(slug: String, sessionDataSource: TeamSessionStore, repository: UserStore) =
    sessionDataSource.getUserSlugFlow(slug).flatMapLatest { me ->
        if (me == null) flowOf(null) else repository.observeUser(TeamStoreKey(slug, me))
    }
