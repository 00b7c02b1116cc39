/*
 * Removes an SSO provider from an account through the balancer API and, when that account is the
 * one held in accountState, copies the updated profile onto it.
 */
package app.repository

import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.account.SsoRemoveRequest
import fr.syvator.app.domain.entities.toSsoAccountUpdate

internal suspend fun SsoRepository.removeSso(
    accountIdentifier: String,
    request: SsoRemoveRequest,
): Account {
    val accountResponse = balancerApi.removeAccountSso(
        accountSlug = accountIdentifier,
        body = request,
    )
    accountDataSource.apply {
        val updateAccount = accountResponse.toSsoAccountUpdate()
        // Only the currently loaded account is refreshed
        if (updateAccount.slug == accountState.value?.slug) {
            // If the slugs match but currentAccount() returns null, the state stays unchanged, and
            // the response is still returned.
            val current = currentAccount() ?: return@apply
            // Only the name, gender, email, phone and SSO-provider fields are replaced; copy keeps
            // every other field of the current account.
            accountState.value = current.copy(
                lastname = updateAccount.lastname,
                firstname = updateAccount.firstname,
                gender = updateAccount.gender,
                trustedEmails = updateAccount.trustedEmails,
                pendingEmails = updateAccount.pendingEmails,
                pendingPhones = updateAccount.pendingPhones,
                trustedPhones = updateAccount.trustedPhones,
                associatedSSOProviders = updateAccount.associatedSSOProviders,
            )
        }
    }
    return accountResponse
}
