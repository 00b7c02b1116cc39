/*
 * Transaction event carrying one group and an optional index.
 */
package io.github.brarotro.kotoseform

internal data class AddGroup(
    val group: Group,
    val idx: Int?
) : TransactionEvent()
