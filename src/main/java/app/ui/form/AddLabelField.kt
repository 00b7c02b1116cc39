package app.ui.form

import app.text.StringResource
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * Adds [field] (a heading's value) to the group and gives the next heading's text, [next]: a run of
 * heading/value pairs is written as one label per heading.
 */
fun GroupBuilder.addLabelField(field: Field<*>, next: Int): StringResource {
    +field
    return StringResource(next)
}
