/*
 * Dispatches on id to one of nine form-building or form-event actions, each casting p1 and
 * capturedValue to the types that id expects, so a mismatched pair throws ClassCastException.
 * Builder ids add groups, fields, rules and conditions. Value ids react to a switch change, hide
 * the keyboard, report NotificationScope.ALL, test view-model selections and rights, or copy a
 * survey. Any other id sets a LabelField's visibility condition.
 */
package app.forms

import actions.ButtonClickLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel as RegisterViewModel
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.SwitchField
import pelbevan.ButtonAppearances
import app.pelbevan.planning.PelbeVanPlanningViewModel
import app.forms2.FormBuilderLambda as RegisterConditionLambda
import app.text.StringResource

class FormConfigurator(
	private val id: Int,
	private val capturedValue: Any?
) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? = when (id) {
		0 -> {
			val builder = p1 as FormBuilder
			val group = builder.group { app.support.VideoConferencingFormConfigurator(2).invoke(this) }
			// The rule is built with the group it checks and is attached before the group is added
			// to the form.
			group.addRule(VideoConferencingShareFragment.EmailOrPhoneRule(group))
			builder.unaryPlus(group)
			builder.unaryPlus(builder.group(ShareGroupLambda(0, capturedValue as VideoConferencingShareFragment)))
			Unit
		}

		1 -> {
			val field = p1 as InputField
			field.enabledCondition = Condition(
				predicate = RegisterConditionLambda(0, capturedValue as RegisterViewModel)
			)
			// The field is enabled only while the predicate over the register view model returns
			// true, and it carries a RequiredFieldRule.
			field.validationOption = ValidationOption.ALWAYS
			field.addRule(RequiredFieldRule())
			Unit
		}

		2 -> {
			// Only true clears the other switches; false and null do nothing. A detached field, a
			// missing tag or a non-switch field is skipped through the safe calls.
			if (p1 as Boolean? == true) {
				val field = capturedValue as SwitchField
				(field.form?.getFieldByTag("isVhc") as? SwitchField)?.value = false
				(field.form?.getFieldByTag("isAsthma") as? SwitchField)?.value = false
			}
			Unit
		}

		3 -> {
			(capturedValue as androidx.compose.ui.platform.SoftwareKeyboardController?)?.hide()
			Unit
		}

		// Counterpart of NotificationFormConfigurator id 2, which reports NotificationScope.NONE.
		4 -> {
			(capturedValue as (NotificationScope) -> Unit)(NotificationScope.ALL)
			Unit
		}

		5 -> {
			val viewModel = capturedValue as PrilaTorViewModel
			// True only when all three selections and the patient-attachment right hold; && stops
			// at the first false check.
			viewModel.isSelected("patient-access") &&
				viewModel.isSelected("partner-anthadine") &&
				viewModel.isSelected("partner-vauban") &&
				viewModel.hasRight("patient-attachment", null)
		}

		6 -> {
			val builder = p1 as GroupBuilder
			builder.visibleCondition = Condition(arrayOf("actionPlanning")) { app.navigation.ExchangeFormLambda(2).invoke(it) as Boolean }
			builder.unaryPlus(builder.paragraph(init = { app.ui.form.GroupFormLambda(5).invoke(this) }))
			builder.unaryPlus(builder.buttonField(
				"submit-button-stop",
				StringResource(R.string.ok_chimio_stop_cycle_button_label),
				ButtonAppearances.STOP_CYCLE,
				ButtonClickLambda(1, capturedValue as PelbeVanPlanningViewModel)
			))
			Unit
		}

		// A null survey stays null; otherwise the copy gets the captured infos as its first
		// parameter.
		7 -> (p1 as PatientSurveyCreateSurvey?)?.copy(
			capturedValue as PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos
		)

		else -> {
			(p1 as LabelField).visibleCondition = capturedValue as Condition
			Unit
		}
	}
}
