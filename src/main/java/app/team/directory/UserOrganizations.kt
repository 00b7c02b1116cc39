package app.team.directory

import app.repository.TeamRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.WrappedOrg
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The organizations of the signed-in user over all the account's teams, each once (by slug) and
 * wrapped with those teams and the teams whose user made it their favorite:
 * `OrgListFlowCoroutine` on each change of the account's teams.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun userOrganizations(teamRepository: TeamRepository, userRepository: UserRepository): Flow<List<WrappedOrg>> =
    teamRepository.dataSource.entries.transformLatest<List<AccountTeamImpl>, Any?> { accounts ->
        OrgListFlowCoroutine(userRepository).execute(this, accounts)
    } as Flow<List<WrappedOrg>>
