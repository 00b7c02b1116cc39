/*
 * Swaps the selectable fields of a multiple selection group within a form transaction, removing
 * the group's current fields first and then adding the given list.
 */
package app.prescription.filter

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.groups.SelectionGroup

/** Replaces the selectable fields of [group] with [fields]. */
internal class FilterFormActions(
    private val group: SelectionGroup.Multiple<*>,
    private val fields: List<Field<*>>
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        transaction.remove(group.selectableFields, group)
        transaction.add(fields, group)
    }
}
