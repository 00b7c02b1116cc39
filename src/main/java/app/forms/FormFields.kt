package app.forms

import app.text.StringResource
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.LabelField

/** Field helpers of the form builders. */
object FormFields {
    /** A label showing [text] with the default label look, built by [builder] (not yet added to it). */
    fun createField(builder: GroupBuilder, text: StringResource): LabelField = builder.label(text = text)
}
