/*
 * Rebuilds the template selection group of the filter form as a form transaction: old fields are
 * removed and one field per template item is added. Each field is preselected from the saved
 * template filter and enabled according to the item's flag.
 */
package app.prescription.filter

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import text.TextFormatter

/**
 * Transaction to update templates fields in a form
 */
class TemplateFieldsAction(
    private val group: SelectionGroup.Multiple<String>,
    private val templates: List<PrescriptionHomeFiltersViewModel.TemplateItem>,
    private val vm: PrescriptionHomeFiltersViewModel
): (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        transaction.remove(group.selectableFields, group)
        transaction.add(
            templates.map { item ->
                MultipleSelectionField(item.source.slug, item.source.slug, TextFormatter.format(item.source.name)).apply {
                    // Checked when no template filter is saved or it contains this slug, otherwise
                    // null.
                    value = item.source.slug.takeIf {
                        vm.filters.templates.isNullOrEmpty() || vm.filters.templates.contains(item.source.slug)
                    }
                    // Templates that no current doctor lists stay in the group but are disabled.
                    enabledCondition = Condition(item.enabled)
                }
            },
            group = group,
        )
    }
}
