/*
 * Dispatches on kind to one of six callbacks that set up form fields or react to form input,
 * casting the argument and the captured object per branch. Branch 0 wires a password field to
 * validate on every change against a required rule and a password rule. Branch 1 seeds an input
 * from an optional filter, and branch 2 adds a from/to pair of date pickers to a filter group.
 * Branches 3 and the default react to text changes, and branch 4 decides whether a form may be
 * submitted.
 */
package app.forms2

import app.ui.form2.PasswordValidationRule
import app.ui.form2.TextInputField
import app.support.FormLambda
import app.ui.form.LabelHelpers
import app.ui.form.FormCallback
import app.ui.form.LabelFieldHelpers
import app.compose.FormFieldCallback
import app.text.StringResource
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.prescription.filter.SwitchFieldInactiveCheck
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.survey.SurveyFormAction
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PasswordField
import io.github.brarotro.kotoseform.fields.SwitchField

class FormFieldConfigurer(val kind: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val field = o as PasswordField
				val textField = captured as TextInputField
				field.onValueChange = { FormLambda(1, textField).invoke(it) }
				field.validationOption = ValidationOption.ALWAYS
				field.addRule(RequiredFieldRule())
				// The password rule is built from the captured text field's stateHolder, so it is
				// checked against that holder's state.
				field.addRule(PasswordValidationRule(textField.stateHolder))
				return Unit
			}

			1 -> {
				val field = o as InputField
				// A null filter or a null title leaves the field value null.
				field.value = (captured as SharedFilesFilter?)?.title
				return Unit
			}

			2 -> {
				val builder = o as GroupBuilder
				val viewModel = captured as MineDexHomeFiltersViewModel
				// Only the "from" label is conditional, with its text depending on the
				// "activeQueue" field through SwitchFieldInactiveCheck; the "to" label is fixed.
				// Each picker's extra setup goes through a different callback class,
				// FormFieldCallback kind 4 and FormCallback kind 5, both sharing the same view
				// model.
				builder.unaryPlus(
					builder.localDatePicker(
						"date.from",
						LabelFieldHelpers.addLabelField(
							builder,
							builder.label(
								null,
								LabelHelpers.conditionalText(
									builder,
									Condition(arrayOf("activeQueue"), SwitchFieldInactiveCheck()),
									R.string.pain_care_home_filter_date_from_label
								)
							),
							R.string.pain_care_home_filter_date_from_placeholder
						)
					) { FormFieldCallback(4, viewModel).invoke(this) }
				)
				builder.unaryPlus(
					builder.localDatePicker(
						"date.to",
						LabelFieldHelpers.addLabelField(
							builder,
							builder.label(
								null,
								StringResource(R.string.pain_care_home_filter_date_to_label)
							),
							R.string.pain_care_home_filter_date_to_placeholder
						)
					) { FormCallback(5, viewModel).invoke(this) }
				)
				return Unit
			}

			3 -> {
				val s = o as String
				(captured as PrilaTorViewModel).onInputChanged()
				return Unit
			}

			4 -> {
				val form = o as Form
				// A missing field, or one that is not a SwitchField, counts as no consent.
				val fieldByTag = form.getFieldByTag("is-consent")
				val field = fieldByTag as? SwitchField
				val isConsent = field?.value == true
				// Submission is allowed only with consent given and no submit already running. For
				// example, consent on while isSubmitting is true gives false.
				return if (!isConsent || (captured as TeamSettingsLocationViewModel).isSubmitting) false else true
			}

			else -> {
				val s = o as String
				val comment = SurveyFormAction.SaveComment(s)
				(captured as (SurveyFormAction.SaveComment) -> Unit).invoke(comment)
				return Unit
			}
		}
	}
}
