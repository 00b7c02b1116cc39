package app.forms

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.PhoneData

/**
 * Groups of the conference share forms; [kind] selects the group. Kind 0 closes the external-user
 * share form (FormConfigurator kind 0, after the name/email/phone/moderator group): one button that,
 * once the form validates, hands the share fragment an ExternalUserShare built from those fields.
 */
class ShareGroupLambda(
    private val kind: Int,
    private val fragment: VideoConferencingShareFragment,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                lateinit var button: ButtonField
                button = buttonField(title = StringResource(R.string.add), onClick = { share(button.form) })
                +button
            }
        }
    }

    private fun share(form: Form?) {
        if (form == null || form.validate().isNotEmpty()) return
        val values = form.allValues()
        val name = values["name"] as? String ?: return
        fragment.dismissWithResult(
            ShareTarget.ExternalUserShare(
                name = name,
                email = (values["email"] as? String)?.takeIf { it.isNotBlank() },
                phone = (values["phone"] as? PhoneData)?.formatted?.takeIf { it.isNotBlank() },
                isModerator = values["isModerator"] as? Boolean ?: false,
            )
        )
    }
}
