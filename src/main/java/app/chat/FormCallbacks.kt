package app.chat

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * Conditions of the chemo planning form, by [kind] (ReplanGroup's visibility is kind 1): true while
 * "replan" is chosen in the "actionPlanning" single selection (false when the group is missing or
 * nothing is chosen).
 */
class FormCallbacks(private val kind: Int) : (Form) -> Boolean {
    override fun invoke(form: Form): Boolean = when (kind) {
        else -> (form.getGroupByTag("actionPlanning") as? SelectionGroup.Single<*>)?.selectedValue == "replan"
    }
}
