/*
 * Saves a preference toggle through the balancer repository, then clears that preference's loading
 * flag. The class wraps this as a suspend lambda taking a CoroutineScope.
 */
package app.ui.account

import app.repository.JsonMapper
import app.repository.TogglePreferenceCoroutine
import results.Outcome

suspend fun AccountInterfaceViewModel.savePreference(accountSlug: String, preferenceSlug: String) {
        val outcome = JsonMapper.runInDispatcher(balancerRepository, TogglePreferenceCoroutine(
                accountSlug,
                preferenceSlug,
                balancerRepository
        ))
        // Only failures are reported, as the error's message on messageEvents.
        if (outcome is Outcome.OutcomeError) {
                messageEvents.emit(outcome.error.message())
        }

        // This runs after both success and failure, so the row is re-enabled either way. It may
        // wait while emit hands the message to a collector.
        updatePreference(preferenceSlug, false)
}

/**
 * What AutoLockOptionList launches when a preference's switch is tapped: [savePreference] for the
 * account [accountSlug] and the preference [preferenceSlug].
 */
class SavePreference(
        private val viewModel: AccountInterfaceViewModel,
        private val accountSlug: String,
        private val preferenceSlug: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
                viewModel.savePreference(accountSlug, preferenceSlug)
}
