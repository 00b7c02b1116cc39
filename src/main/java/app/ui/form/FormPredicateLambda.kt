package app.ui.form

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.groups.SelectionGroup

/** Visibility conditions and form predicates, selected by [kind]. */
class FormPredicateLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * The cast in kind 0 is unchecked. The last branch is true only when the snoozed team
     * single-selection group exists and has a selected value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
        // The label is shown only while the external auth group is missing or has no
        // SsoProviderField.
        0 -> { (arg as LabelField).visibleCondition = Condition(predicate = ExternalAuthCheck(0) as (Form) -> Boolean); Unit }
        // This branch deliberately does nothing.
        1 -> Unit
        else -> ((arg as Form).getGroupByTag("snoozed-planning-team-group") as? SelectionGroup.Single<*>)?.selectedValue as String? != null
    }
}
