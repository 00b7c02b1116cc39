package app.ui.form

import app.text.StringResource
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.GroupBuilder

object FieldHelpers {
    /**
     * Adds [field] to the group, then returns the resource of the element that follows it.
     */
    @JvmStatic
    fun resourceAfter(builder: GroupBuilder, field: Field<*>, resId: Int): StringResource =
        ElementHelpers.resourceAfter(builder, field, resId)
}
