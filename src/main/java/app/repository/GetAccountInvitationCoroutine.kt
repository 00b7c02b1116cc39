package app.repository

/**
 * Passes straight through to the balancer API with no team session and no caching.
 */
suspend fun BalancerRepository.getAccountInvitation(accountCode: String, invitationCode: String): Any? {
    return balancerApi.getAccountInvitationByCode(accountCode, invitationCode)
}
