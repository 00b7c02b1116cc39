package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

/**
 * Updates the account configuration for the given [entryKey], for the case where the user logged out of it.
 */
class LogoutAccountJob(
    private val entryKey: String,
    private val clearPin: Boolean
) {

    /**
     * Update [account] with the current values and return it.
     *
     * @param account the account to edit
     * @return an account reflecting the current status
     */
    suspend operator fun invoke(account: AccountConfiguration): AccountConfiguration {
        // An unknown key starts from the default instance, so logging out also creates the entry.
        val updatedEntry = account.getEntriesOrDefault(entryKey, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .clearTeamCertificationIgnoreTimestamp()
            .clearAnnouncements()
            .setForgotPinCode(clearPin)
            .setUseDynamicColors(false)
            .build()
        // This replaces the stored entry for entryKey.
        return account.toBuilder().putEntries(entryKey, updatedEntry).build()
    }
}
