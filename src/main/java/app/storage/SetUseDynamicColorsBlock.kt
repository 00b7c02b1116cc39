package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

fun setUseDynamicColorsBlock(
    config: AccountConfiguration,
    teamSlug: String,
    useDynamicColors: Boolean
): AccountConfiguration {
    // A team with no entry starts from the default instance, so only this flag differs from
    // defaults.
    val entry =
        config.getEntriesOrDefault(teamSlug, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .setUseDynamicColors(useDynamicColors)
            .build()

    return config.toBuilder().putEntries(teamSlug, entry).build()
}
