/*
 * One function object that acts on a form builder, a form transaction or a view model, depending
 * on kind. Its three constructor values are untyped and are cast inside invoke to what that kind
 * needs. Pairing a kind with the wrong values therefore fails only when invoked, with a
 * ClassCastException.
 */
package app.braterel

import app.util.TextChecks
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.PhoneField
import patient.survey.PatientSurveyAddSurveyFormViewModel

// kind 0: builds the share form; kind 1: removes fields and re-adds a phone field if none is left;
// kind 2: updates whether the survey can be sent to the patient
class BrateRelFormActions(
  val items: List<*>,
  val target: Any?,
  val extra: Any?,
  val kind: Int
) : (Any?) -> Any? {

  /**
   * Kind 2 layout: the documents become items, the view model becomes target and the selected
   * survey becomes extra.
   */
  constructor(
    viewModel: PatientSurveyAddSurveyFormViewModel,
    selectedSurvey: PatientSurveyGeneric?,
    documents: List<*>
  ) : this(documents, viewModel, selectedSurvey, 2)

  /** The share form (kind 0) of [viewModel]'s [branch] section, starting from [shares]. */
  constructor(
    branch: String,
    viewModel: BrateRelViewModel,
    shares: List<*>
  ) : this(shares, viewModel, branch, 0)

  /**
   * Every kind returns Unit. The Any? result only satisfies the function type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val builder = value as FormBuilder
        // The selection group is added first and the save-button group second, so the button comes
        // after the options it saves.
        builder.unaryPlus(builder.group(SelectionFormGroups(0, builder, items) as GroupBuilder.() -> Unit))
        builder.unaryPlus(
          builder.group(ShareFormGroups(0, target as BrateRelViewModel, extra as String) as GroupBuilder.() -> Unit)
        )
      }
      1 -> {
        val transaction = value as Transaction
        val group = target as Group
        transaction.remove(items as ArrayList<Field<*>>, group)
        // The removal is committed before the phone count, so the count sees the group without the
        // removed fields.
        transaction.commit()
        // Example: removing the only PhoneField of a group leaves a count of 0, and a new phone
        // field is added through the same transaction.
        if (group.fields.count { it is PhoneField } == 0) {
          (extra as RegisterEmailPhoneFormViewModel).addPhoneField(transaction, group)
        }
      }
      else -> {
        val viewModel = target as PatientSurveyAddSurveyFormViewModel
        // If the form has no field with this tag, nothing changes.
        viewModel.form.getFieldByTag("send-survey-to-patient")?.let {
          val selectedSurvey = extra as PatientSurveyGeneric?
          it.enabledCondition = Condition(
            (TextChecks.hasValue(selectedSurvey?.email) || TextChecks.hasValue(selectedSurvey?.phone)) &&
                viewModel.isSelectedSurveyEditable(items as List<Config.PatientSurveyTemplate>)
          )
        }
      }
    }
    return Unit
  }
}
