/*
 * A mode-dispatched lambda over a captured object that builds account and professional form
 * sections and configures single fields. invoke casts both its argument and captured to the types
 * each mode expects, acts on the builder or field, and always returns Unit. Modes 0, 5 and the
 * default add fields to a group builder. Modes 1 to 3 set the value, visibility or rules of one
 * field. Mode 4 runs a captured callback.
 */
package app.ui.form

import fr.syvator.app.R
import app.organizations.OrganizationAddAction
import app.contact.SelectableValueSetterAlt
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import app.support.spacer
import app.team.directory.DeepLinkHandler
import app.text.StringResource
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf

@Suppress("UNCHECKED_CAST")
class FormSectionBuilder(val mode: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {

            /**
             * GROUP [password-group]
             *  Title and edit button for the password
             */
            0 -> with(p1 as GroupBuilder) {
                tag = "password-group"
                +title(null, StringResource(R.string.password))
                +buttonField(
                    null,
                    StringResource(R.string.edit),
                    onClick = { ValueProvider(0, captured as AccountInformationViewModel).invoke() }
                )
            }

            1 -> {
                val field = p1 as ParagraphField
                // The paragraph shows one fixed string, and its visibility follows the Condition
                // passed in as captured.
                field.value = persistentListOf(StringResource(R.string.chan_form_patient_paragraph))
                field.visibleCondition = captured as Condition
            }

            2 -> {
                val field = p1 as DropDownField<Any?>
                // The dropdown starts at the doctor-sign filter held by the view model.
                field.value = (captured as PrescriptionHomeFiltersViewModel).filters.doctorSign
            }

            3 -> {
                val field = p1 as InputField
                field.addRule(RequiredFieldRule())
                // Unlike mode 1 of FormFieldConfigurator, validation here is ALWAYS rather than
                // ON_VALUE_CHANGE.
                field.validationOption = ValidationOption.ALWAYS
                // The reactivation group's first name and the information group's e-mail.
                field.value = if (captured is PrilaTorViewModel.FormAction.FormReady) captured.firstname
                    else (captured as PrilaTorViewModel.FormAction.FormPartial).email
            }

            4 -> {
                // The Boolean is only cast, so the callback runs whatever its value is.
                p1 as Boolean
                (captured as () -> Unit).invoke()
            }

            /**
             * Add organization and save buttons of the professional information
             */
            5 -> with(p1 as GroupBuilder) {
                // The handler supplies three things: the add action through OrganizationAddAction
                // mode 6, the save handler, and the save button's setup through GroupContentLambda
                // mode 6.
                val viewModel = captured as DeepLinkHandler
                +buttonField(
                    null,
                    StringResource(R.string.team_settings_professional_information_organization_add_button),
                    DeepLinkHandler.PlusIconButtonAppearance,
                    OrganizationAddAction(6, viewModel)
                )
                +buttonField(
                    "save-button",
                    StringResource(R.string.team_settings_professional_information_save),
                    DeepLinkHandler.ButtonFieldAppearanceFactory,
                    viewModel::save,
                    { app.forms2.GroupContentLambda(6, viewModel).invoke(this) }
                )
                +spacer()
            }

            /**
             * One selectable entry per phone number
             */
            else -> with(p1 as SingleSelectionGroupBuilder<String>) {
                // Each phone becomes a selectable entry set up by SelectableValueSetterAlt with
                // its index and number. The tag names the group's single selected string.
                tag = "selectedPhone"
                +label(null, StringResource(R.string.phone))
                (captured as List<*>).forEachIndexed { index, item ->
                    val phone = item as String
                    +selectableField(null, phone, init = SelectableValueSetterAlt(index, phone))
                }
            }
        }
        // Every branch falls through to this line, so callers always get Unit.
        return Unit
    }
}
