/*
 * Transaction event carrying a collection of groups and one optional index.
 */
package io.github.brarotro.kotoseform

internal data class AddGroups(
    val groups: Collection<Group>,
    val idx: Int?
) : TransactionEvent()
