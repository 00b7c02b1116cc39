/*
 * Transaction event for removing a group, with an optional idx.
 */
package io.github.brarotro.kotoseform

public data class RemoveGroup public constructor(
    public val group: Group,
    public val idx: Int?
) : TransactionEvent()
