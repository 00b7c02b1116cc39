/*
 * Records a batch of groups for Transaction.commit to remove via form.removeAll.
 */
package io.github.brarotro.kotoseform

internal data class RemoveGroups(
	val groups: Collection<Group>,
	val idx: Int?
) : TransactionEvent()
