package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

/**
 * Updates the account configuration for the given [entryKey], and adds [announcementIds] into
 * the read announcement in this case.
 */
class ReadAnnouncementJob(
    private val entryKey: String,
    private val announcementIds: List<String>
) {

    /**
     * Updates [account] with the current values and return it.
     *
     * @param account the account for which the read announcement has to be updated
     * @return an account reflecting the current status
     */
    suspend operator fun invoke(account: AccountConfiguration): AccountConfiguration {
        // An absent key falls back to the default instance, so the entry is created with just
        // these ids.
        val updatedEntry = account.getEntriesOrDefault(entryKey, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .addAllAnnouncements(announcementIds)
            .build()
        return account.toBuilder().putEntries(entryKey, updatedEntry).build()
    }
}
