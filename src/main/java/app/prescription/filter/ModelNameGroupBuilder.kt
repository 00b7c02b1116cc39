package app.prescription.filter

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input

/**
 * The model filters' first group: the "name" input (the filter screen reads it back under that
 * tag), starting on the current filters' name.
 */
internal class ModelNameGroupBuilder(
    private val viewModel: PrescriptionModelFiltersViewModel,
) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            +input(
                "name",
                label = StringResource(R.string.prescription_model_filters_name_label),
                placeholder = StringResource(R.string.prescription_model_filters_name_placeholder),
                init = { value = viewModel.filters.name },
            )
        }
    }
}
