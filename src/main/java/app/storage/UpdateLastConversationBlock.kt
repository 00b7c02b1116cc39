/*
 * Saves the last conversation with one other user under a team's entry and returns a new
 * AccountConfiguration.
 */
package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

fun updateLastConversationBlock(
    config: AccountConfiguration,
    teamSlug: String,
    otherUserSlug: String,
    lastConversation: AccountConfigurationEntry.Conversation
): AccountConfiguration {
    val entry =
        config
            .getEntriesOrDefault(
                teamSlug,
                AccountConfigurationEntry.getDefaultInstance()
            ).toBuilder()
            .putLastConversation(otherUserSlug, lastConversation)
            .build()

    // The entry read from config is immutable, so the rebuilt entry must be put back or the change
    // is lost.
    return config.toBuilder().putEntries(teamSlug, entry).build()
}
