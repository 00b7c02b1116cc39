package fr.syvator.app.ui.form

import app.text.StringResource
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField

/*
 * Steps of a group's builder that add one field and hand on the text of the next one, so that a
 * group reads as a chain of fields.
 */

/** Tags the group [tag] and returns the text of string [resId]; [receiverName] plays no part. */
@Suppress("UNUSED_PARAMETER")
fun setTagAndLabel(builder: GroupBuilder, receiverName: String, tag: String, resId: Int): StringResource {
    builder.tag = tag
    return StringResource(resId)
}

/** Adds [field] to the group and returns the text of string [resId]. */
fun addLabelField(builder: GroupBuilder, field: LabelField, resId: Int): StringResource {
    with(builder) { +field }
    return StringResource(resId)
}

/** Adds [field] to the group and returns the text of string [resId]. */
fun addInputField(builder: GroupBuilder, field: InputField, resId: Int): StringResource {
    with(builder) { +field }
    return StringResource(resId)
}
