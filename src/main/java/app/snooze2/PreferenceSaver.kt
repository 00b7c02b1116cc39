/*
 * Toggles one named preference for the team's user inside the repository's runInDispatcher. Any
 * error outcome goes to the view model's error handler, and then the preferenceGroup fields are
 * re-enabled.
 */
package app.snooze2

import app.repository.togglePreference
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.setEnabledCondition
import results.Outcome

/**
 * Persists a single preference toggle, surfaces any error to the UI and re-enables the preference group.
 */
class PreferenceSaver(
    private val viewModel: NotificationSettingsViewModel,
    private val preference: String,
    private val preferenceField: NotificationSettingsViewModel.NotificationType,
) {
    suspend operator fun invoke() {
        val res =
            viewModel.userRepository.runInDispatcher {
                viewModel.userRepository
                    .togglePreference(
                        viewModel.teamKey.slug,
                        preference,
                        preferenceField.key,
                    )
            }

        when (res) {
            is Outcome.OutcomeError -> viewModel.onOutcomeError(res)
            is Outcome.OutcomeSuccess -> Unit
        }

        // This runs after both outcomes, so the group is not left disabled after an error result.
        viewModel.form
            .getGroupByTag("preferenceGroup")
            ?.setEnabledCondition(Condition { true })
    }
}
