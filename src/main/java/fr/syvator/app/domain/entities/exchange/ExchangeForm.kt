/*
 * Pairs a slug and label with two lists of Field, one for creation and one for conclusion.
 */
package fr.syvator.app.domain.entities.exchange

import fr.syvator.app.domain.entities.form.Field

data class ExchangeForm(
    val slug: String,
    val label: String,
    val creationForm: List<Field>,
    val conclusionForm: List<Field>
)
