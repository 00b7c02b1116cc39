/*
 * Sets the dynamic-colours flag on one team's entry of an AccountConfiguration. The entry under
 * the slug, or a default one if absent, is rebuilt and put back. This yields a new configuration
 * and leaves the argument unchanged.
 */
package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry

fun setUseDynamicColorsBlock(
    config: AccountConfiguration,
    teamSlug: String,
    useDynamicColors: Boolean
): AccountConfiguration {
    val entry =
        config.getEntriesOrDefault(teamSlug, AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .setUseDynamicColors(useDynamicColors)
            .build()

    // putEntries replaces any entry already stored under teamSlug.
    return config.toBuilder().putEntries(teamSlug, entry).build()
}

/**
 * The data store's update for [setUseDynamicColorsBlock]: sets the dynamic-colours flag of the
 * entry under [accountSlug] (ToggleDynamicColors' call).
 */
class SetUseDynamicColorsBlock(
    private val accountSlug: String,
    private val useDynamicColors: Boolean,
) : suspend (AccountConfiguration) -> AccountConfiguration {
    /**
     * Forwards to the top-level function with the slug and flag captured at construction.
     */
    override suspend operator fun invoke(config: AccountConfiguration): AccountConfiguration =
        setUseDynamicColorsBlock(config, accountSlug, useDynamicColors)
}
