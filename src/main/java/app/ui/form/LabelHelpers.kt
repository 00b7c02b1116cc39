package app.ui.form

import app.text.StringResource
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder

object LabelHelpers {
    /**
     * Sets [condition] as the group's visibility, so the label shows only with its group, and
     * returns the label's text.
     */
    @JvmStatic
    fun conditionalText(builder: GroupBuilder, condition: Condition, resId: Int): StringResource {
        builder.visibleCondition = condition
        return StringResource(resId)
    }
}
