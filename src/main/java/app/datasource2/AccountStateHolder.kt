package app.datasource2

import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive.UpdateAccount.AccountUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the signed-in account; null when no account is signed in.
 */
class AccountStateHolder {

    val accountState = MutableStateFlow<Account?>(null)

    val accountFlow: StateFlow<Account?> get() = accountState

    val account: StateFlow<Account?> get() = accountState

    /**
     * The last lock for inactivity, as its message (the inactive time's label); SessionRepository writes it when the
     * auth sync locks the session, the account's interface tab shows it (AccountInterfaceInactiveTimeEffect).
     */
    val inactiveTimeUiMessage = MutableStateFlow<String?>(null)

    fun currentAccount(): Account? = accountState.value

    fun currentSlug(): String? = accountState.value?.slug

    /** Replaces the held account with the one the server pushed. */
    fun applyUpdate(account: Account) {
        accountState.value = account
    }

    /**
     * Copies the server's account update onto the held account; nothing changes when no account is
     * held or the update is for another account. A missing location keeps the held one.
     */
    fun applyUpdate(update: AccountUpdate) {
        val current = accountState.value ?: return
        if (current.slug != update.slug) return
        accountState.value = current.copy(
            lastname = update.lastname,
            firstname = update.firstname,
            gender = update.gender,
            trustedEmails = update.trustedEmails,
            pendingEmails = update.pendingEmails,
            trustedPhones = update.trustedPhones,
            pendingPhones = update.pendingPhones,
            speciality = update.speciality,
            preferences = update.preferences,
            location = update.location ?: current.location,
            associatedSSOProviders = update.associatedSSOProviders,
        )
    }
}
