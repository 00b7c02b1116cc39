package app.datasource2

import fr.syvator.app.domain.entities.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the signed-in account; null when no account is signed in.
 */
class AccountStateHolder {

    val accountState = MutableStateFlow<Account?>(null)

    val accountFlow: StateFlow<Account?> get() = accountState

    val account: StateFlow<Account?> get() = accountState

    fun currentAccount(): Account? = accountState.value

    fun currentSlug(): String? = accountState.value?.slug

    /** Replaces the held account with the one the server pushed. */
    fun applyUpdate(account: Account) {
        accountState.value = account
    }
}
