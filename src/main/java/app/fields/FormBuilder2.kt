package app.fields

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.Option
import fr.syvator.app.domain.entities.form.evaluateStatement
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.RequiredSingleSelectionGroupRule
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import app.text.StringResource
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import androidx.compose.material3.MaterialTheme

open class FormBuilder2 {

  companion object {


    /**
     * Reads composition locals, so it may only be invoked during composition.
     */
    object DefaultLabelAppearance {
      @Composable
      operator fun invoke(): LabelFieldAppearance {
        return LabelFieldAppearance(
          FieldDefaults.fieldColors(),
          MaterialTheme.typography.titleSmall
        )
      }
    }
  }

  /**
   * The groups of a server form template, one group per field in template order: a title becomes a
   * label, an input its kotoseform field, radio options a single selection group keyed by the
   * field's slug. Dividers and unknown types give no group. Each group shows only while the
   * field's conditions hold; required and disabled flags become a required rule and a disabled
   * condition.
   */
  fun toGroups(fields: List<Field>): List<Group> = fields.mapNotNull { toGroup(it) }

  /** [toGroups] of the template's fields among [items] (the evaluation form's fieldFactory). */
  fun create(items: List<*>): List<Group> = toGroups(items.filterIsInstance<Field>())

  /** Same groups as [toGroups]; the survey and exchange screens build their forms from them. */
  fun build(fields: List<Field>): List<Group> = toGroups(fields)

  /**
   * The groups that show a closed exchange's conclusion form: the template's groups, none of them
   * editable.
   */
  fun conclusionFieldSlugs(fields: List<Field>): List<Group> =
    toGroups(fields).onEach { group ->
      group.enabledCondition = Condition(false)
      group.fields.forEach { it.enabledCondition = Condition(false) }
    }

  /**
   * Shown while the field's conditions hold on the form's current values; a field without
   * conditions is always shown. The condition watches every slug its statements name.
   */
  fun visibilityCondition(field: Field): Condition {
    val conditions = field.conditions ?: return Condition.True
    val slugs = conditions.slugs.distinct()
    return Condition(slugs.toTypedArray()) { form ->
      val values = form.allValues().filterKeys { it in slugs }
      evaluateStatement(conditions, conditionValues(values)).value == true
    }
  }

  /**
   * The form's values as the statements compare them: text, an option by its slug, a switch as
   * "true" or "false", a date as an ISO date, a phone as its formatted number.
   */
  fun conditionValues(values: Map<String, Any?>): Map<String, Any?> =
    values.mapValues { (_, value) -> answerOf(value) }

  /**
   * The stored answers (text, as the server keeps them) as form values for the template's fields:
   * a date parsed as an ISO date, a phone parsed, a switch or checkbox as a Boolean, a choice as the
   * option with that slug. A field without an answer gets null.
   */
  fun fieldValues(fields: List<Field>, answers: Map<String, String>): Map<String, Any?> =
    fields.associate { field ->
      val answer = answers[field.slug]
      field.slug to answer?.let { valueOf(field, it) }
    }

  /** The conclusion form's values as answers to send; empty values are left out. */
  fun conclusionValues(values: Map<String, Any?>): Map<String, String> =
    values.mapNotNull { (slug, value) -> answerOf(value)?.let { slug to it } }.toMap()

  /**
   * The creation form's extra values as the request's additional details (the server keeps them
   * as text): each value as its answer, empty values left out.
   */
  fun nest(values: Map<String, Any?>): Map<String, String> = conclusionValues(values)

  private fun answerOf(value: Any?): String? = when (value) {
    null -> null
    is Option -> value.slug
    is LocalDate -> java.time.format.DateTimeFormatter.ISO_LOCAL_DATE.format(value)
    is PhoneData -> value.formatted
    is Collection<*> -> value.mapNotNull { answerOf(it) }.joinToString(",")
    else -> value.toString()
  }

  private fun valueOf(field: Field, answer: String): Any? = when (field.type) {
    FieldType.Date -> runCatching { LocalDate.parse(answer) }.getOrNull()
    FieldType.Phone, FieldType.InputPhone -> PhoneData.parse(answer)
    FieldType.Checkbox, FieldType.Switch -> answer.toBoolean()
    FieldType.Radio, FieldType.Select, FieldType.SelectCross, FieldType.SelectPump ->
      field.options?.firstOrNull { it.slug == answer }
    else -> answer
  }

  /** The label look of the template's titles below the first level and of the inputs' titles. */
  private val labelAppearance: @Composable () -> LabelFieldAppearance = { DefaultLabelAppearance() }

  private fun toGroup(field: Field): Group? {
    val title = field.title
    val required = field.required == true
    val group: Group = when (field.type) {
      FieldType.Title, FieldType.Title2, FieldType.Title3, FieldType.Title4, FieldType.Title5, FieldType.Title6 ->
        Group(field.slug).apply {
          addField(
            LabelField(
              defaultValue = title,
              appearance = if (field.type == FieldType.Title) LabelFieldAppearance.title else labelAppearance,
            )
          )
        }

      FieldType.Radio -> SelectionGroup.Single<Option>(field.slug, title).apply {
        field.options.orEmpty().forEach { option ->
          addField(SelectableField(field.slug + "." + option.slug, option, option.title))
        }
        if (required) addRule(RequiredSingleSelectionGroupRule(this))
      }

      null, FieldType.Divider, FieldType.Unknown -> return null

      // The input carries the field's slug: groups and fields share one tag namespace.
      else -> Group().apply {
        val input = inputOf(field)
        // Text inputs and switches carry their own label; the others get the title above them.
        val ownLabel = field.type !in setOf(FieldType.Date, FieldType.Phone, FieldType.InputPhone, FieldType.Select, FieldType.SelectCross, FieldType.SelectPump)
        if (title != null && !ownLabel) {
          addField(LabelField(defaultValue = title, appearance = labelAppearance))
        }
        if (required) input.addRule(RequiredFieldRule())
        if (field.disabled == true) input.enabledCondition = Condition(false)
        addField(input)
      }
    }
    group.visibleCondition = visibilityCondition(field)
    return group
  }

  @Suppress("UNCHECKED_CAST")
  private fun inputOf(field: Field): io.github.brarotro.kotoseform.Field<Any?> {
    val placeholder = field.placeholder ?: field.title
    return when (field.type) {
      FieldType.Number -> InputField(field.slug, field.title, placeholder, InputFieldAppearance.defaultInt)
      FieldType.TextArea -> InputField(field.slug, field.title, placeholder, { TextareaAppearance(field)() })
      FieldType.Date -> LocalDateField(field.slug, placeholder)
      FieldType.Phone, FieldType.InputPhone -> PhoneField(field.slug, placeholder)
      FieldType.Checkbox, FieldType.Switch -> SwitchField(field.slug, field.title ?: StringResource("", persistentListOf()))
      FieldType.Select, FieldType.SelectCross, FieldType.SelectPump ->
        DropDownField(field.slug, field.options.orEmpty().map { DropdownOption(it, it.title) }, placeholder)
      else -> InputField(field.slug, field.title, placeholder)
    } as io.github.brarotro.kotoseform.Field<Any?>
  }

  /**
   * format throws if the accessor lacks a field the formatter's pattern needs.
   */
  class DateFormatFunction(val formatter: DateTimeFormatter) : kotlin.jvm.functions.Function1<TemporalAccessor, String> {
    override fun invoke(p1: TemporalAccessor): String {
      return formatter.format(p1)
    }
  }

  /** Textarea appearance showing as many lines as the form field asks for. */
  class TextareaAppearance(val field: Field) {
    @Composable
    operator fun invoke(): InputFieldAppearance {
      // Only minLines changes. copy keeps the other textarea defaults.
      return InputFieldAppearance.textarea().copy(
        minLines = field.rows ?: 5
      )
    }
  }

}
