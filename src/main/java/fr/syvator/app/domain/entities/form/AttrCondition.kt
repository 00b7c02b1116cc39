/*
 * Pairs an attribute name and value with the condition that activates it.
 */
package fr.syvator.app.domain.entities.form

data class AttrCondition(
    val attribut: String,
    val value: Boolean,
    val conditions: StatementType,
)
