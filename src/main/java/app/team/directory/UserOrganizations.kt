package app.team.directory

import app.repository.TeamRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The organizations of the signed-in user over all the account's teams, each once (by slug) and
 * wrapped with those teams and the teams whose user made it their favorite. Emits again whenever
 * the teams or one of the team users change; a team whose user is not loaded yet holds the list
 * back until it is.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun userOrganizations(teamRepository: TeamRepository, userRepository: UserRepository): Flow<List<WrappedOrg>> =
    teamRepository.dataSource.entries.flatMapLatest { accounts ->
        if (accounts.isEmpty()) {
            flowOf(emptyList())
        } else {
            val perTeam = accounts.map { account ->
                OrgListFlow(userRepository.getFullUser(TeamStoreKey(account.slug, account.userSlug)).filterNotNull(), account)
            }
            combine(perTeam) { users: Array<Pair<String, FullUser>> ->
                val favorites: Array<Pair<String, FullUser?>> = Array(users.size) { users[it] }
                users.asSequence()
                    .map(FullUserExtractor)
                    .filterNotNull()
                    .flatMap(UserOrganizationsMapper)
                    .distinctBy(OrganizationSlugMapper)
                    .map(OrganizationWrapper(accounts, favorites))
                    .toList()
            }
        }
    }
