/*
 * Holds several unrelated form callbacks under one (Any?) -> Unit type. Kind picks the branch, and
 * both input and captured are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException. Kinds 1 to 6 set up single fields, fill a group or update state. Any other
 * kind, zero included, builds the contact search group.
 */
package app.ui.form

import androidx.compose.runtime.MutableState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.chan.module.ChanModuleViewModel
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.EntityButtonAppearance
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PasswordField
import app.ui2.AttachmentOpener
import app.text.StringResource

/** Form field and group builders, chosen by [kind], working on [captured]. */
class FormConfigLambda2(
  private val kind: Int,
  private val captured: Any?,
) : (Any?) -> Unit {
  /**
   * Needed for kind 6, whose cast of captured to a MutableState of TextFieldValue cannot be
   * checked at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?) {
    when (kind) {
      1 -> {
        val element = input as DropDownField<*>
        element.addRule(RequiredFieldRule())
        // The field's enabled state follows the captured Condition, so captured must be one for
        // this kind.
        element.enabledCondition = captured as Condition
      }
      2 -> {
        val field = input as InputField
        // Prefills the input with the query name taken from the captured filter.
        field.value = (captured as PatientVaubanFilter).queryName
      }
      3 -> {
        val config = input as AsthmaConfig
        // Only the first and last names are passed on, under the keys firstname and lastname.
        val map = mapOf("firstname" to config.firstname, "lastname" to config.lastname)
        (captured as ChanModuleConfigViewModel).fillGroup(map)
      }
      4 -> {
        val item = input as SharedFilesDetailsViewModel.FileProgress
        val opener = (captured as SharedFilesDetailFragment).store
        // Opens the local file being uploaded, under its name.
        opener.openDocument(AttachmentOpener.Document.Uri(item.uri, filename = item.filename))
      }
      5 -> {
        val builder = input as GroupBuilder
        val viewModel = captured as PrilaTorViewModel
        // Adds the entity-search button, whose click calls onSearchEntityClicked, followed by the
        // chan step label.
        with(builder) {
          +buttonField(
              "configuration-add-entity-button",
              StringResource(R.string.invitation_configuration_step_directory_entity_button),
              EntityButtonAppearance,
              viewModel::onSearchEntityClicked,
          )
          +label(text = StringResource(R.string.invitation_configuration_step_chan))
        }
      }
      6 -> {
        // Writes the edited text back into the captured state, so readers of that state see the
        // new value.
        val newValue = input as androidx.compose.ui.text.input.TextFieldValue
        (captured as MutableState<androidx.compose.ui.text.input.TextFieldValue>).value = newValue
      }
      else -> {
        val builder = input as GroupBuilder
        val viewModel = captured as ContactAddViewModel
        // Builds, in order, an email label and input, a phone label and field, then a next button
        // whose click calls submitSearchForm.
        with(builder) {
          +label(text = StringResource(R.string.email))
          +input(
              "email",
              StringResource(R.string.email),
              appearance = { ContactAddViewModel.InputAppearanceProvider() },
              init = InputConfigLambda(5),
          )
          +label(text = StringResource(R.string.contact_add_search_form_phone_label))
          +phone("phone")
          +buttonField(
              "next-button",
              StringResource(R.string.next),
              { ContactAddViewModel.ButtonAppearanceProvider() },
              viewModel::submitSearchForm,
              init = { FormCallback(12, viewModel).invoke(this) },
          )
        }
      }
    }
  }
}
