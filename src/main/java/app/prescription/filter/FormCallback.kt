package app.prescription.filter

import app.ui.form.ExternalAuthCheck
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.multipleSelectionGroup

/** Builds the filter form: a group of filter fields followed by the tag selection group. */
internal class FormCallback(
    private val viewModel: PrescriptionModelFiltersViewModel
) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        // Groups are added in this order, so the tag selection group comes after the filter
        // fields.
        with(builder) {
            +group(ModelNameGroupBuilder(viewModel))
            +multipleSelectionGroup<String> { ExternalAuthCheck(2)(this) }
        }
    }
}
