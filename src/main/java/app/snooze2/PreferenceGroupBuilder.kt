package app.snooze2

import app.prescription.documents.PrescriptionFormAction
import app.text.StringResource
import app.ui.form.ChatFormLambda
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.switch

/**
 * The team notification form's e-mail preference group (AccountFormLambda kind 4's sixth group,
 * named there FormCallback(3, viewModel), a name the pack filters' form holds here): tagged
 * "preferenceGroup", which PreferenceSaver enables again once a toggle is saved, with the two
 * switches that UserInfoCollector sets from the user's opt-out flags. The unread-messages switch
 * gets its handler from PrescriptionFormAction's last kind (MultiCaseLambda kind 9), the video-call
 * switch from ChatFormLambda's last kind; both turn the view model's notification preference.
 */
class PreferenceGroupBuilder(private val viewModel: NotificationSettingsViewModel) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        builder.tag = "preferenceGroup"
        builder.unaryPlus(
            builder.switch(
                "preferenceEmailNotification",
                StringResource(R.string.team_settings_notification_email),
                init = { PrescriptionFormAction(5, viewModel).invoke(this) },
            )
        )
        @Suppress("UNCHECKED_CAST")
        builder.unaryPlus(
            builder.switch(
                "preferenceVisioEmailNotification",
                StringResource(R.string.team_settings_notification_visio_email),
                init = { onValueChange = ChatFormLambda(7, viewModel) as (Boolean?) -> Unit },
            )
        )
    }
}
