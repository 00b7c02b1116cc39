package fr.syvator.app.ui.register

import app.repository.BalancerRepository
import app.repository.BalancerTeamsPublicSuspendLambda
import fr.syvator.app.domain.entities.TeamDetails
import results.Outcome

/** The teams anyone may join, from the balancer; failures come back as an Outcome. */
internal suspend fun BalancerRepository.getPublicTeams(): Outcome<List<TeamDetails>> =
    runInDispatcher { BalancerTeamsPublicSuspendLambda(this).invoke() }
