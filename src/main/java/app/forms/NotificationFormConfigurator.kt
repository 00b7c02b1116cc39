/*
 * Dispatches on id to build notification-related form parts. Id 0 builds the share form's two
 * groups, id 1 clears two other switches when one is turned on, and id 2 reports
 * NotificationScope.NONE. Any other id fills a group with a mention title, a paragraph and two
 * switches, wired to app.conference.FormConfigurator and ScreenFormLambda with the captured view
 * model.
 */
package app.forms

import app.ui.form.ScreenFormLambda
import app.conference.FormConfigurator as ConferenceFormConfigurator
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.SwitchField
import app.snooze2.NotificationSettingsViewModel
import app.text.StringResource

class NotificationFormConfigurator(
	private val id: Int,
	private val capturedValue: Any?
) : (Any?) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?) {
		when (id) {
			0 -> {
				val builder = p1 as FormBuilder
				val group = builder.group { app.ui.sharedfiles.PrilaTorBuilder(0).invoke(this) }
				// Same shape as app.forms.FormConfigurator id 0, but PrilaTorBuilder id 0 fills
				// the contact group and app.conference.FormConfigurator id 1 fills the second
				// group.
				group.addRule(VideoConferencingShareFragment.EmailOrPhoneRule(group))
				builder.unaryPlus(group)
				builder.unaryPlus(builder.group { app.conference.FormConfigurator(1, capturedValue as VideoConferencingShareFragment).invoke(this) })
			}

			1 -> {
				// Turning this switch on clears "isPelbeVan" and "isAsthma". FormConfigurator id 2
				// clears "isVhc" instead of "isPelbeVan".
				if (p1 as Boolean? == true) {
					val field = capturedValue as SwitchField
					(field.form?.getFieldByTag("isPelbeVan") as? SwitchField)?.value = false
					(field.form?.getFieldByTag("isAsthma") as? SwitchField)?.value = false
				}
			}

			2 -> (capturedValue as (NotificationScope) -> Unit)(NotificationScope.NONE)

			else -> {
				val builder = p1 as GroupBuilder
				builder.unaryPlus(builder.title(
					title = builder.setTagAndLabel(
						"mentionGroup", R.string.team_settings_notification_mention_group
					)
				))
				builder.unaryPlus(builder.paragraph("mentionInfo", NotificationSettingsViewModel.Paragraphs.LARGE))
				val viewModel = capturedValue as NotificationSettingsViewModel
				// Configured by app.conference.FormConfigurator id 7, not by the survey-copying id
				// 7 of app.forms.FormConfigurator.
				builder.unaryPlus(builder.switch(
					"isMentionsOnly",
					StringResource(R.string.team_settings_notification_is_mention_only),
					init = { app.conference.FormConfigurator(7, viewModel).invoke(this) }
				))
				// Each new value of this switch is passed to ScreenFormLambda id 4 together with
				// the view model.
				builder.unaryPlus(builder.switch(
					"forceMentionsWhileSnoozed",
					StringResource(R.string.team_settings_notification_force_mention_while_snoozed),
					init = { onValueChange = { ScreenFormLambda(4, viewModel).invoke(it) } }
				))
			}
		}
	}
}
