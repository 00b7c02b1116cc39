package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

/**
 * Updates the account configuration for the given [entryKey] by resetting its forgot pin code flag.
 */
class ForgotPinCodeResetJob(
    private val entryKey: String
) : suspend (AccountConfiguration) -> AccountConfiguration {

    /**
     * Update [account] with the current values and return it.
     *
     * @param account the account to edit
     * @return an account reflecting the current status
     */
    override suspend operator fun invoke(account: AccountConfiguration): AccountConfiguration {
        // An absent key falls back to the default instance, so a reset also creates the entry when
        // it does not exist yet.
        val updatedEntry = account.getEntriesOrDefault(entryKey, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .setForgotPinCode(false)
            .build()
        // putEntries replaces any entry already stored under entryKey and leaves the other entries
        // unchanged.
        return account.toBuilder().putEntries(entryKey, updatedEntry).build()
    }
}
