package formgroups

import app.prescription.filter.PrescriptionHomeFiltersViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input

/**
 * Groups of the prescription home filters form (FormSectionLambda2 kind 3); [kind] selects the
 * group, [model] holds the filters the form opens with. Kind 2: the prescriber name, which the
 * filter screen reads back under "prescriberName".
 */
class GroupContentLambda(
    private val kind: Int,
    private val model: PrescriptionHomeFiltersViewModel,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                +input("prescriberName", init = { value = model.filters.prescriberName })
            }
        }
    }
}
