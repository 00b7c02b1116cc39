/*
 * Exposes the current team, the current user and every registered team with its unread channels as
 * flows. The current slug comes from the router's navigation state. teamFlow and userFlow switch
 * to the matching team or user source whenever that slug changes, and emit null when there is no
 * slug. The aggregated team list is shared eagerly in the app scope, so it starts collecting when
 * the repository is built and starts with an empty list.
 */
package app.repository

import fr.syvator.app.domain.entities.AggregatedTeam
import app.datasource2.AccountStateHolder
import app.datasource2.ChanStore
import app.datasource2.TeamRegistry
import app.datasource2.TeamSessionStore
import app.datasource2.UnreadStore
import app.datasource2.UserStore
import app.navigation2.Router
import app.navigation2.getId
import fr.syvator.app.team.flows.unreadChannelsFlow
import fr.syvator.app.team.flows.userFlowForTeam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class MainRepository(
    appScope: CoroutineScope,
    router: Router,
    internal val accountDataSource: AccountStateHolder,
    private val chanDataSource: ChanStore,
    private val sessionDataSource: TeamSessionStore,
    internal val teamDataSource: TeamRegistry,
    private val unreadDataSource: UnreadStore,
    private val userDataSource: UserStore
) {
    /**
     * Null when the current route yields no id. Repeated equal slugs are not filtered here, so
     * each emission restarts the flatMapLatest flows below.
     */
    val slugSource: Flow<String?> = router.navigationState.map { currentRoute -> currentRoute.getId() }

    /**
     * flatMapLatest cancels the previous team's observation as soon as a new slug arrives, so only
     * the team for the latest route is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val teamFlow = slugSource
        .flatMapLatest { slug ->
            slug?.let { slugStr ->
                teamDataSource.observeTeam(slugStr)
            } ?: flowOf(
                null
            )
        }

    /**
     * Rebuilt on every change to the registry entries, pairing each team with its unread channels
     * while keeping registry order.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val aggregatedTeamsFlow = teamDataSource.entries.flatMapLatest { teams ->
        if (teams.isEmpty()) {
            // An empty registry maps straight to an empty list, without building any per-team
            // flows.
            flowOf(emptyList())
        } else {
            val flows = teams.map { team ->
                combine(
                    flowOf(team),
                    unreadChannelsFlow(chanDataSource, sessionDataSource, unreadDataSource, team.slug)
                ) { domainTeam, unreadChannels ->
                    AggregatedTeam(domainTeam, unreadChannels)
                }
            }
            // Emit an empty list until every team flow has produced a value
            combine(flows) { it.toList() }.onStart { emit(emptyList()) }
        }

    }.stateIn(appScope, SharingStarted.Eagerly, emptyList())

    /**
     * Emits null for a null slug, otherwise the user for that team, resubscribing on each slug
     * change.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val userFlow = slugSource
        .flatMapLatest { slug ->
            if (slug == null) flowOf(null)
            else userFlowForTeam(
                slug = slug,
                sessionDataSource = sessionDataSource,
                repository = userDataSource
            )
        }
}
