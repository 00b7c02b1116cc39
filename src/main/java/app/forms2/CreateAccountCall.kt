/*
 * Holds an account slug and a request; run() sends both to the repository's account API
 * createAccount.
 */
package app.forms2

import fr.syvator.app.domain.entities.account.CreateAccountRequest

class CreateAccountCall(
    private val repository: RegisterRepository,
    private val accountSlug: String,
    private val request: CreateAccountRequest,
) {
    suspend fun run() = repository.balancerApi.createAccount(accountSlug, request)
}
