/*
 * Recomputes a form field's disabled and required state from attribute conditions each time it is
 * invoked with an element and its form. It reads the current values of the watched slugs and
 * converts them through the builder's conditionValues before evaluating the conditions. Condition
 * results override the document field's own flags. The field's enabled condition is replaced, and
 * a required rule is added or removed to match.
 */
package app.fields

import fr.syvator.app.domain.entities.form.AttrCondition
import fr.syvator.app.domain.entities.form.evaluateAttrCondition
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Element
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.ValidationTriggerSource
import kotlinx.collections.immutable.ImmutableSet

class ConditionApplier(
  val fields: ImmutableSet<String>,
  val attrCondition: List<AttrCondition>,
  val builder: FormBuilder2,
  val field: Field<Any?>,
  val documentField: fr.syvator.app.domain.entities.form.Field
) : kotlin.jvm.functions.Function2<Element<*>, Form, kotlin.Unit> {

  override fun invoke(element: Element<*>, form: Form) {
    val valuesMap = fields.associateWith { key -> form.fieldValue<Any?>(key) }

    val updatedValues = builder.conditionValues(valuesMap)

    val result = evaluateAttrCondition(
         attrCondition,
        updatedValues
      )

    // A condition result wins; without one the document's flag applies, and with neither the field
    // stays enabled.
    val disabled: Boolean = result["disabled"] ?: documentField.disabled ?: false
    field.enabledCondition = Condition(!disabled)

    val required = result["required"] ?: documentField.required ?: false

    // Checked first so repeated invocations never add a second required rule.
    val ruleRequired = field.rules.any { it is RequiredFieldRule<*> }
    if (required) {
      if (!ruleRequired) {
        field.addRule(
          RequiredFieldRule<Any?>()
        )

        // With other validation options there is no revalidation here, so the new rule first
        // applies at the field's next validation.
        if (field.validationOption === ValidationOption.ALWAYS) {
          field.validate(
            ValidationTriggerSource.VALUE_CHANGE,
            false
          )
        }
      }
    } else {
      // Every required rule is removed and the field revalidated, so an error left by a removed
      // rule is recomputed; a field with none is left alone.
      val rules = field.rules.filter { it is RequiredFieldRule<*> }
      if (rules.any()) {
        for (rule in rules) {
          field.removeRule(rule)
        }

        field.validate(
          ValidationTriggerSource.VALUE_CHANGE,
          false
        )
      }
    }
  }
}
