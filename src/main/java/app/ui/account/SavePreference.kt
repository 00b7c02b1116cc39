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
        // Any error message is emitted first. The loading flag is then cleared on both success and
        // failure, so the toggle is re-enabled either way.
        if (outcome is Outcome.OutcomeError) {
                messageEvents.emit(outcome.error.message())
        }

        updatePreference(preferenceSlug, false)
}
