package app.repository

import fr.syvator.app.domain.entities.JoinPublicTeamRequest

internal class JoinPublicTeamLambda(
	private val balancer: BalancerRepository,
	private val teamSlug: String,
	private val publicTeamId: String,
) {
	/** JoinPublicTeamJob's form: the path's slug as [teamSlug], the team joined as [code]. */
	constructor(teamSlug: String, code: String, registerRepository: BalancerRepository) :
		this(registerRepository, teamSlug, code)

	/**
	 * Joins the public team publicTeamId through the balancer API of team teamSlug.
	 */
	suspend operator fun invoke() {
		val body = JoinPublicTeamRequest(team = publicTeamId)
		balancer.balancerApi.joinPublicTeam(teamSlug, body)
	}
}
