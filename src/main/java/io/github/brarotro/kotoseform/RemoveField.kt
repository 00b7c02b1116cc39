/*
 * Transaction event for removing one field, with an optional group and idx.
 */
package io.github.brarotro.kotoseform

public data class RemoveField public constructor(
    public val field: Field<*>,
    public val ofGroup: Group?,
    public val idx: Int?
) : TransactionEvent()
