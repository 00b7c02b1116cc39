package fr.syvator.app.ui.team.location

import androidx.datastore.core.DataStore
import com.google.protobuf.Timestamp
import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import fr.syvator.app.storage.AccountEntry

/**
 * Stores [entry]'s time as its key's location modal ignore time (ignoreLocationModal); the key's
 * other settings and the other entries are kept.
 */
internal suspend fun DataStore<AccountConfiguration>.store(entry: AccountEntry) {
    updateData { config ->
        val updated = config.getEntriesOrDefault(entry.key, entry.defaultEntry ?: AccountConfigurationEntry.getDefaultInstance())
            .toBuilder()
            .setLocationModalLastIgnore(Timestamp.newBuilder().setSeconds(entry.start.epochSecond).setNanos(entry.start.nano).build())
            .build()
        config.toBuilder().putEntries(entry.key, updated).build()
    }
}
