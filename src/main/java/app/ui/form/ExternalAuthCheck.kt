package app.ui.form

import app.conference.UiCallback
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.data.Country
import io.github.brarotro.kotoseform.compose.data.CountryRegion
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DateTimeField
import app.text.StringResource

/** External auth checks, country mapping and filter field setup, selected by [kind]. */
class ExternalAuthCheck(val kind: Int) : (Any?) -> Any? {

    /**
     * The fallback branch shows the date field only under a condition that depends on
     * "custom-choice".
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // This is true when the external auth group is missing or contains no SsoProviderField.
        0 -> { val list = (arg as Form).getGroupByTag("external-auth-group")?.fields?.filterIsInstance<SsoProviderField>(); list == null || list.isEmpty() }
        // Only the region is carried into the Country.
        1 -> { Country((arg as CountryRegion).region) }
        // The tag is set before the label is added.
        2 -> { val b = arg as MultipleSelectionGroupBuilder<*>; b.tag = "field-filters-tags"; with(b) { +label(label = StringResource(R.string.prescription_model_filters_tags_label)) }; Unit }
        else -> { val element = arg as DateTimeField; element.visibleCondition = Condition(arrayOf("custom-choice")) { app.conference.UiCallback(7, element).invoke(it) as Boolean }; Unit }
    }
}
