package fr.syvator.app.storage

import fr.syvator.app.AccountConfigurationEntry
import java.time.Instant

/**
 * One entry of the account configuration to store under [key] (the account slug that the session
 * reads it by): [start] is the time the location modal was last ignored. Where [key] has no entry
 * yet, [defaultEntry] is the one that gets the time (the empty entry when null), as
 * `getEntriesOrDefault` takes it.
 */
data class AccountEntry(
    val key: String,
    val start: Instant,
    val defaultEntry: AccountConfigurationEntry?
)
