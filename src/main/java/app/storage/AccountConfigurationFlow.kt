/*
 * Turns the account-configuration stream into a stream of one entry: each configuration the source
 * emits becomes the entry stored under entryKey, or null when it has none.
 */
package app.storage

import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountConfigurationFlow(
    private val source: Flow<AccountConfiguration>,
    private val entryKey: String,
) : Flow<AccountConfigurationEntry?> {
    override suspend fun collect(collector: FlowCollector<AccountConfigurationEntry?>) {
        source.collect { value ->
            collector.emit(value.entriesMap[entryKey])
        }
    }

}
