package app.ui.form

import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.ButtonField
import mapped.MappedValue
import mapping.Mapper
import app.text.StringResource

class FormHelpers : Mapper<Any?, Any?> {

    /**
     * This is a cast only. Null passes through, and any other type throws.
     */
    override fun apply(value: Any?): Any? = value as MappedValue?

    companion object {
        // The list's toString sits between the two strings. For example, "a".joinWithList("b",
        // listOf(1, 2)) gives "a[1, 2]b".
        @JvmStatic
        fun String.joinWithList(other: String, list: List<*>) = StringBuilder(this).append(list).append(other).toString()

        /** Tags the group and returns the label resource for its next element. */
        @JvmStatic
        fun GroupBuilder.setTagAndLabel(tag: String, resource: Int): StringResource { this.tag = tag; return StringResource(resource) }

        /** A field [tag] that shows [title] and opens another screen through [onClick] (a button of the group). */
        @JvmStatic
        fun navigationField(builder: GroupBuilder, tag: String, title: StringResource, onClick: () -> Unit): ButtonField =
            builder.buttonField(tag, title, onClick = onClick)
    }
}
