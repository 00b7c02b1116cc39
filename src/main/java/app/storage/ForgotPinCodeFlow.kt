/*
 * Wraps the downstream collector so each upstream configuration becomes one boolean; nothing runs
 * until collect is called, and every collect starts a new upstream collection.
 */
package app.storage

// Maps each account configuration to the forgot-pin-code flag of the entry stored under accountKey.
class ForgotPinCodeFlow(private val upstream: kotlinx.coroutines.flow.Flow<fr.syvator.app.AccountConfiguration>, private val accountKey: String?) : kotlinx.coroutines.flow.Flow<Boolean>  {

    private class ForgotPinCodeCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean> , private val accountKey: String?) : kotlinx.coroutines.flow.FlowCollector<fr.syvator.app.AccountConfiguration>  {

        override suspend fun emit(value: fr.syvator.app.AccountConfiguration): kotlin.Unit {

            // A null accountKey or a key absent from the entries map both yield the default entry,
            // whose flag reads false.
            val entry = if (accountKey == null) fr.syvator.app.AccountConfigurationEntry.getDefaultInstance()
                else value.getEntriesOrDefault(accountKey, fr.syvator.app.AccountConfigurationEntry.getDefaultInstance())
            val forgotPinCode = entry.forgotPinCode
            downstream.emit(forgotPinCode)
        }
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean> ) {

        upstream.collect(ForgotPinCodeCollector(collector, accountKey))
    }
}
