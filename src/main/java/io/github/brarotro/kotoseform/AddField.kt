/*
 * Transaction event carrying one nullable field, its target group and an optional index.
 */
package io.github.brarotro.kotoseform

internal data class AddField (
    val field: Field<*>?,
    val toGroup: Group,
    val atIdx: Int?,
    val skipGroupValidation: Boolean = true
) : TransactionEvent()
