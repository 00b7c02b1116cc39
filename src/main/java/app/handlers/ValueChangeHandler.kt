package app.handlers

import app.snooze2.NotificationSettingsViewModel
import fr.syvator.app.domain.entities.track.TeamSettingsUpdateGlobalNotificationRequest

/**
 * The "isMentionsOnly" switch's change handler on the notification settings (the form builds it with
 * [kind] 6, the only kind it uses). A request is sent only for a non-null value that differs from
 * the stored one, as ScreenFormLambda 4 does for forceMentionsWhileSnoozed.
 */
class ValueChangeHandler(
    private val kind: Int,
    private val viewModel: NotificationSettingsViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value != null && viewModel.notification?.isMentionsOnly != value) {
            viewModel.updateGlobalNotification(TeamSettingsUpdateGlobalNotificationRequest(isMentionsOnly = value))
        }
    }
}
