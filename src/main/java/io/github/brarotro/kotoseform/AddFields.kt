/*
 * Transaction event carrying a collection of fields, one target group and an optional index.
 */
package io.github.brarotro.kotoseform

internal data class AddFields(
    val fields: Collection<Field<*>>,
    val toGroup: Group,
    val atIdx: Int?,
    val skipGroupValidation: Boolean = true
) : TransactionEvent()
