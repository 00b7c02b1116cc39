/*
 * Lets one one-argument function type do many unrelated jobs: the constructor's kind picks a
 * branch, and invoke casts both the argument and the captured receiver to that branch's types.
 * Branches update the receiver or a field, add form elements to a GroupBuilder, or compute an
 * answer. Most return Unit, but the permission and role checks return a Boolean and the search
 * branch returns what the factory creates. A mismatched argument or receiver fails with
 * ClassCastException.
 */
package app.cache

import android.content.Context
import app.exchange2.ExchangeCreateViewModel
import app.exchange2.OnServiceSelectedReference
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import app.text.StringResource
import app.prescription.filter.PrescriptionHomeFiltersViewModel as FilterFormBuilder
import app.ui.form.LabelHelpers as ConditionHelpers
import app.ui.form.FormCallback
import app.ui.form.FormSectionLambda
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.ui.patient.PatientsGenericHomeFragmentArgs as PatientsGenericHomeArgs
import app.ui.search.NoOpStop
import app.ui.search.SearchListViewModel
import kotlin.jvm.functions.Function1
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.patient.PatientsGenericHomeFragment
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import java.io.IOException
import kotlin.Unit
import androidx.compose.ui.focus.FocusRequester

/**
 * Runs one of several form, navigation and cache callbacks, selected by [kind],
 * against the captured [receiver].
 */
public class FormActionCallback(
  @JvmField public val kind: Int,
  @JvmField public val receiver: Any?,
) : Function1<Any?, Any?> {
  /**
   * An instance must always be invoked with the argument type that its kind expects, because the
   * casts are made separately in each branch.
   */
  override fun invoke(value: Any?): Any? {
    val receiver = this.receiver
    return when (kind) {
      0 -> {
        // Only the type of the error is checked; the exception is dropped, and the store just
        // records that an I/O error happened.
        value as IOException
        (receiver as CacheStore).hasIoErrors = true
        Unit
      }
      2 -> {
        // Adds one label whose text depends on a condition built around the register view model.
        val builder = value as GroupBuilder
        with(builder) {
          +label(
            null,
            ConditionHelpers.conditionalText(
              builder,
              Condition(predicate = FormCallback(2, receiver as RegisterFormViewModel)),
              R.string.register_form_label_password_not_required,
            ),
            RegisterFormViewModel.PasswordLabelLambda.INSTANCE,
          )
        }
        Unit
      }
      3 -> {
        value as androidx.lifecycle.compose.LifecycleResumePauseEffectScope
        (receiver as FocusRequester).requestFocus()
        // Unlike most kinds, this returns a NoOpStop rather than Unit.
        NoOpStop()
      }
      4 -> {
        val field = value as InputField
        // Overwrites the input's value with the filter's current patient names.
        field.value = (receiver as FilterFormBuilder).filters.patientNames
        Unit
      }
      5 -> {
        @Suppress("UNCHECKED_CAST") val field = value as DropDownField<Any?>
        // The drop-down gains a required-value rule and sends each new selection to the view
        // model.
        field.addRule(RequiredFieldRule())
        field.onValueChange = OnServiceSelectedReference(receiver as ExchangeCreateViewModel)
        Unit
      }
      6 -> {
        value as Boolean
        // The boolean is cast but ignored, so both true and false send NotificationScope.ALL to
        // the captured callback.
        val scope = NotificationScope.ALL
        @Suppress("UNCHECKED_CAST")
        val callback = receiver as Function1<NotificationScope, Any?>
        callback.invoke(scope)
        Unit
      }
      7 -> {
        val permission = value as String
        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, for a granted
        // permission, so this yields true only in that case.
        androidx.core.content.ContextCompat.checkSelfPermission(receiver as Context, permission) == 0
      }
      8 -> {
        value as Form
        val viewModel = receiver as PrilaTorViewModel
        // This is true when either role is selected, and "member" is checked only if "admin" is
        // not. The Form is used only for its cast.
        viewModel.isSelected("admin") || viewModel.isSelected("member")
      }
      10 -> {
        val factory = value as SearchListViewModel.Factory
        val args: PatientsGenericHomeArgs = (receiver as PatientsGenericHomeFragment).args
        val generic = SearchListIdentifier.PatientsGeneric
        // Creates the patients search model for the team in the fragment's navigation arguments,
        // with null for the two middle parameters.
        factory.create(args.team, null, null, generic)
      }
      11 -> {
        val builder = value as GroupBuilder
        // Kotlin evaluates nested arguments innermost first, so the lastname label and input are
        // built before the firstname ones, and those before the outer message input. Only the
        // message input is added through the unary plus, with its placeholder and appearance
        // provider.
        with(builder) {
          +input(
            "message",
            LabelFieldHelpers.addLabelField(
              builder,
              label(
                null,
                InputFieldHelpers.addInputField(
                  builder,
                  input(
                    "firstname",
                    LabelFieldHelpers.addLabelField(
                      builder,
                      label(
                        null,
                        InputFieldHelpers.addInputField(
                          builder,
                          input(
                            "lastname",
                            LabelFieldHelpers.addLabelField(
                              builder,
                              label(
                                null,
                                ConditionHelpers.conditionalText(
                                  builder,
                                  Condition(predicate = FormSectionLambda(9, receiver as ContactAddViewModel)),
                                  R.string.lastname,
                                ),
                              ),
                              R.string.lastname_label,
                            ),
                            null,
                            InputFieldAppearance.default,
                            null,
                          ),
                          R.string.firstname,
                        ),
                      ),
                      R.string.firstname,
                    ),
                    null,
                    InputFieldAppearance.default,
                    null,
                  ),
                  R.string.contact_add_invitation_form_message_label,
                ),
              ),
              R.string.contact_add_invitation_form_message_label,
            ),
            StringResource(R.string.contact_add_invitation_form_message_placeholder),
            { ContactAddViewModel.InputAppearanceProvider() },
          )
        }
        Unit
      }
      else -> {
        // Every other kind (1 and 9 included) lands here and needs a String value and an InputField
        // receiver.
        val text = value as String
        val form = (receiver as InputField).form
        // Nothing changes if the field has no form, or if the tag finds no LabelField, because the
        // safe cast yields null for other field types.
        if (form != null) {
          val field = form.getFieldByTag("available-before-tooltip") as? LabelField
          if (field != null) {
            // The incoming text becomes the only format argument of the tooltip string resource
            // and replaces the label's previous value.
            field.value = StringResource(
              R.string.video_conferencing_creation_form_available_before_tooltip,
              kotlinx.collections.immutable.persistentListOf<java.io.Serializable>(text),
            )
          }
        }
        Unit
      }
    }
  }
}
