package formgroups

import app.prescription.filter.PrescriptionHomeFiltersViewModel
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder

/**
 * Selection groups of the prescription home filters form (FormSectionLambda2 kind 3); [kind]
 * selects the group. Kind 3: the doctors, under the tag the view model fills
 * (PrescriptionHomeFiltersViewModel's doctor transaction) and the filter screen reads back.
 * [model] is the view model that fills it.
 */
class SelectionContentLambda(
    private val kind: Int,
    private val model: PrescriptionHomeFiltersViewModel,
) : (MultipleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(builder: MultipleSelectionGroupBuilder<String>) {
        when (kind) {
            else -> builder.tag = "field-filters-patient-doctor"
        }
    }
}
