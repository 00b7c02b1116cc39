/*
 * Exposes the account held by AccountStateHolder in two forms: as accounts, and as a derived
 * stream of slugs. Both forms read the same StateFlow, so they see the same changes.
 */
package app.repository

import fr.syvator.app.domain.entities.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.datasource2.AccountStateHolder

class AccountRepository(accountDataSource: AccountStateHolder) {

    private val accountDataSource = accountDataSource
    val accountState: StateFlow<Account?> = accountDataSource.accountState
    val slugFlow = AccountSlugFlow(accountState)

    /** The signed-in account as it changes; null while signed out. */
    fun getAccount(): Flow<Account?> = accountState

    // Maps the current account to its slug
    class AccountSlugFlow(private val accountState: StateFlow<Account?>) : Flow<String?> {
        class AccountSlugCollector(private val channel: FlowCollector<String?>) : FlowCollector<Account?> {
            override suspend fun emit(value: Account?) {
                return channel.emit(value?.slug)
            }
        }

        override suspend fun collect(collector: FlowCollector<String?>) {
            // Each account value is passed on as its slug, and a null account as null. Collection
            // does not end on its own while the StateFlow is collected. A new account with an
            // unchanged slug emits that slug again, because nothing here filters repeats.
            return accountState.collect(AccountSlugCollector(collector))
        }
    }
}
