/*
 * Transaction event for removing several fields, with an optional group and idx.
 */
package io.github.brarotro.kotoseform

public data class RemoveFields public constructor(
    public val fields: Collection<Field<*>>,
    public val ofGroup: Group?,
    public val idx: Int?
) : TransactionEvent()
