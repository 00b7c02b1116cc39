package app.inputs

import app.prescription.filter.UserHomeFiltersViewModel
import io.github.brarotro.kotoseform.fields.InputField

/**
 * Prefills a name input of the user filter form from the filter being edited: kind 0 the last
 * name, any other kind the first name. Later changes to the filter do not update the field.
 */
class InputConfigurator(
    private val kind: Int,
    private val viewModel: UserHomeFiltersViewModel,
) : (InputField) -> Unit {

    override fun invoke(field: InputField) {
        field.value = if (kind == 0) viewModel.filter.lastname else viewModel.filter.firstname
    }
}
