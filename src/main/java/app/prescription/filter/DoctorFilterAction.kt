/*
 * Rebuilds the doctor selection group of the filter form from a list of users, run as a form
 * transaction. The group's current fields are dropped and one field per doctor is added,
 * preselected from the view model's saved doctor filter.
 */
package app.prescription.filter

import fr.syvator.app.domain.entities.FullUser
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import text.TextFormatter

/**
 * Transaction to update patient's doctor fields in a form
 */
class DoctorFilterAction(
    private val group: SelectionGroup.Multiple<String>,
    private val doctors: List<FullUser>,
    private val vm: PrescriptionHomeFiltersViewModel
): (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        // Clearing first stops fields from an earlier doctor list piling up alongside the new
        // ones.
        transaction.remove(group.selectableFields, group)
        transaction.add(
            doctors.map { doctor ->
                MultipleSelectionField(doctor.slug, doctor.slug, TextFormatter.format(doctor.label)).apply {
                    // Checked when no doctor filter is saved or it lists this slug, otherwise
                    // null; e.g. saved ["a"] with doctors a and b checks a only.
                    value = doctor.slug.takeIf { vm.filters.doctor.isNullOrEmpty() || vm.filters.doctor.contains(doctor.slug) }
                }
            },
            group = group,
        )
    }
}
