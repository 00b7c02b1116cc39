/*
 * Holds small field setup and mapping callbacks chosen by kind. It can initialise a paragraph or a
 * switch with a default value and a visibility condition, map a search item to its slug, build a
 * comment group, or format a map entry as a JSON-style key:value fragment. Kind 1 does nothing and
 * returns Unit.
 */
package app.forms2

import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.ui.search.AggregatedUserSearchItem
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.json.JsonPrimitive
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Several form lambdas in one class; [kind] selects which one runs.
 */
class FormInitializer(val kind: Int) : (Any?) -> Any? {

    /**
     * Every kind above 4 takes the map-entry branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // The paragraph starts empty, and it is visible only while its own value is empty,
                // tied to the "invitationIsNullParagraph" key.
                val field = arg as ParagraphField
                field.value = persistentListOf()
                // The predicate reads the captured field itself rather than its input, and an
                // empty list counts as empty just like null.
                field.visibleCondition = Condition(arrayOf("invitationIsNullParagraph")) { field.value.isNullOrEmpty() }
                Unit
            }
            1 -> Unit
            2 -> {
                val item = arg as AggregatedUserSearchItem
                // Returns the nested item's slug rather than Unit.
                item.item.slug
            }
            3 -> {
                val field = arg as SwitchField
                field.value = false
                // The switch starts off; its visibility comes from GroupBuilderLambda(3), whose
                // result must be a Boolean or the cast throws.
                field.visibleCondition = Condition(arrayOf("skipFirstEvaluation")) { GroupBuilderLambda(3).invoke(it) as Boolean }
                Unit
            }
            4 -> {
                // Arguments evaluate innermost first: the tagged patient label, its placeholder
                // helper, the patient input, then the technician label and placeholder helpers,
                // and only the outermost technician input reaches unaryPlus directly.
                val builder = arg as GroupBuilder
                // Comment group: patient label and input, then technician label and input
                builder.unaryPlus(
                    builder.input(
                        "technicianComment",
                        placeholder = LabelFieldHelpers.addLabelField(
                            builder,
                            builder.label(
                                text = InputFieldHelpers.addInputField(
                                    builder,
                                    builder.input(
                                        "patientComment",
                                        placeholder = LabelFieldHelpers.addLabelField(
                                            builder,
                                            builder.label(
                                                text = builder.setTagAndLabel(
                                                    "commentaries-group",
                                                    R.string.pain_care_add_entries_patient_commentary_label
                                                )
                                            ),
                                            R.string.pain_care_add_entries_patient_commentary_placeholder
                                        )
                                    ),
                                    R.string.pain_care_add_entries_technician_commentary_label
                                )
                            ),
                            R.string.pain_care_add_entries_technician_commentary_placeholder
                        )
                    )
                )
                Unit
            }
            else -> {
                // Throws ClassCastException if arg is not a Map.Entry; the value may be anything,
                // including null.
                val (key, value) = arg as Map.Entry<String, *>
                val builder = StringBuilder()
                // Writes the key as a quoted string
                builder.append(JsonPrimitive(key).toString())
                // The value is appended through toString without quoting, e.g. "age" to 42 gives
                // "age":42 and a null value gives "age":null.
                builder.append(':').append(value).toString()
            }
        }
    }
}
