/*
 * Records the chat input style for one other user inside a team's configuration entry. It starts
 * from a default entry when the team has none and returns a rebuilt configuration.
 */
package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

fun updateChatInputStyleBlock(
    config: AccountConfiguration,
    teamSlug: String,
    otherUserSlug: String,
    chatInputStyle: AccountConfigurationEntry.ChatInputStyle
): AccountConfiguration {
    val entry =
        config.getEntriesOrDefault(teamSlug, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .putStyle(otherUserSlug, chatInputStyle)
            .build()

    return config.toBuilder().putEntries(teamSlug, entry).build()
}
