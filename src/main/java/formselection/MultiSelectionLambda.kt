package formselection

import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder

/**
 * Multiple selection groups filled after the form is built; [kind] selects the group. Kind 2: the
 * prescription templates of the prescription home filters form, under the tag that
 * PrescriptionHomeFiltersViewModel's template transaction fills and the filter screen reads back.
 */
class MultiSelectionLambda(private val kind: Int) : (MultipleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: MultipleSelectionGroupBuilder<String>) {
        when (kind) {
            else -> builder.tag = "field-filters-templates"
        }
    }
}
