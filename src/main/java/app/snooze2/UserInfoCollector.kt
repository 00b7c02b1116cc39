/*
 * Mirrors the team user state into the form. Each non-null emission is stored on the view model,
 * and the mentionInfo paragraph gets a message built with the nickname. The two email preference
 * switches are then set from the state. collectLatest abandons the update for a state when a newer
 * one arrives.
 */
package app.snooze2

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.setValue
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes user profile and preference state and mirrors values back into the form.
 */
class UserInfoCollector(
    private val viewModel: NotificationSettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.userRepository
            .observeTeamState(viewModel.teamKey.slug)
            .filterNotNull()
            .collectLatest { userState ->
                viewModel.user = userState
                val userNickname = userState.nickname
                // This is skipped if the field is absent or not a ParagraphField.
                val mentionInfo = viewModel.form.getFieldByTag("mentionInfo") as? ParagraphField
                mentionInfo?.setValue(
                    persistentListOf(
                        StringResource(
                            R.string.team_settings_notification_mention_info,
                            persistentListOf(userNickname),
                        ),
                    ),
                )
                // A switch is on unless its opt-out string is present; null preferences count as
                // an empty list, so both switches read true.
                val preference = userState.preferences?.simple ?: emptyList()
                viewModel.form.setValues(
                    mapOf(
                        "preferenceEmailNotification" to
                            preference.none { it == "email-notification-unread-off" },
                        "preferenceVisioEmailNotification" to
                            preference.none { it == "email-notification-visio-off" },
                    ),
                )
            }
    }
}
