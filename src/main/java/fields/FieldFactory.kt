package fields

import app.text.StringResource
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.ButtonField

/**
 * Field makers of the exchange filter form (app.compose2.FormSectionLambda kind 4).
 */
object FieldFactory {

    /**
     * The button above a user field that starts picking that user ("sender" or "doctor"): it shows
     * [label] and runs [onSelect] when clicked. Like the DSL's other makers it returns the field
     * without adding it to [builder].
     */
    fun selectorField(
        builder: GroupBuilder,
        tag: String?,
        label: StringResource,
        onSelect: () -> Any?,
    ): ButtonField = builder.buttonField(tag = tag, title = label, onClick = { onSelect() })
}
