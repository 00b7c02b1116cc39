/*
 * Dispatches on kind to one of seven unrelated callbacks, each casting its single argument and the
 * captured object to the types that branch expects. Branches 0, 1 and 5 configure a form element
 * or builder, branches 2 and 3 forward a value to a view model or fragment, and branch 4 and the
 * default branch evaluate a Form to a Boolean; every other branch returns Unit. A kind paired with
 * the wrong captured object or argument fails at the cast.
 */
package app.forms2

import app.ui.auth.FormLambda as AuthFormLambda
import strings.stringResourceOf
import fr.syvator.app.domain.entities.MineDexConstantItem
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SwitchField

class FormActionHandler(val kind: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val element = o as SwitchField
				// Visibility comes from auth.FormLambda kind 1 (the register state's isGeneric is
				// set), evaluated against the register view model.
				val viewModel = captured as RegisterFormViewModel
				element.visibleCondition = Condition(
					condition = { app.ui.auth.FormLambda(1, viewModel).invoke(it) as Boolean }
				)
				return Unit
			}

			1 -> {
				val field = o as InputField
				field.value = (captured as PatientVaubanFilter).city
				return Unit
			}

			2 -> {
				val type = (o as SurveyConfig).type
				// Wraps the survey type under the key "type", so fillGroup receives a single-entry
				// map.
				val map = mapOf("type" to type)
				(captured as ChanModuleConfigViewModel).fillGroup(map)
				return Unit
			}

			3 -> {
				val s = o as String
				SharedFilesDetailFragment.viewModelOf(captured as SharedFilesDetailFragment)
					.dispatch(ShareAction.CancelFileUpload(s))
				return Unit
			}

			4 -> {
				val form = o as Form
				// Returns the Boolean that the held condition computes for this same form.
				val result = (captured as PrilaTorViewModel.ConditionHolder).condition.condition.invoke(form) as Boolean
				return result
			}

			5 -> {
				val builder = o as SingleSelectionGroupBuilder<String>
				val item = captured as MineDexConstantItem
				// The item's slug becomes the group tag and its title becomes the group label.
				// Each option then adds a selectable field whose value is the option's slug.
				builder.tag = item.slug
				builder.enableDeselection = true
				builder.unaryPlus(builder.label(null, stringResourceOf(item.title)))
				val options = item.options
				// Null options yield a group that holds only the label.
				if (options != null) {
					for (option in options) {
						builder.unaryPlus(
							builder.selectableField(null, option.slug, stringResourceOf(option.title))
						)
					}
				}
				return Unit
			}

			else -> {
				o as Form
				val state = (captured as ContactAddViewModel).uiState.value as ContactAddViewModel.State
				// True only once the contact-add state has a current step; the form argument is
				// cast but never read.
				return if (state.step.valueOrNull() == null) false else true
			}
		}
	}
}
