package app.snooze2

import app.repository.TogglePreferenceCoroutine
import app.repository.runInDispatcher
import io.github.brarotro.kotoseform.Condition
import results.Outcome

/**
 * Persists a single preference toggle, surfaces any error to the UI and re-enables the preference group.
 */
class PreferenceSaver(
    private val viewModel: NotificationSettingsViewModel,
    private val preference: String,
    private val preferenceField: NotificationSettingsViewModel.NotificationPreference,
) {
    /**
     * The toggle runs through the repository dispatcher. Errors go to onOutcomeError, and success
     * needs no further action.
     */
    suspend operator fun invoke() {
        val res =
            viewModel.userRepository.runInDispatcher {
                TogglePreferenceCoroutine()
                    .togglePreference(
                        viewModel.userRepository,
                        viewModel.teamKey.slug,
                        preference,
                        preferenceField.key,
                    )
            }

        when (res) {
            is Outcome.OutcomeError -> viewModel.onOutcomeError(res)
            is Outcome.OutcomeSuccess -> Unit
        }

        // This runs after either outcome, so the preference group is enabled again even when the
        // toggle failed.
        viewModel.form
            .getGroupByTag("preferenceGroup")
            ?.setEnabledCondition(Condition { true })
    }
}
