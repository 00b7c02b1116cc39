/*
 * Pairs two optional booleans, value and or, both null unless set.
 */
package fr.syvator.app.domain.entities.form

data class StatementEval(
    val value: Boolean? = null,
    val or: Boolean? = null
)
