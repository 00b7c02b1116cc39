/*
 * Screen state: the action and form stay null until a summary contains the saved action.
 */
package app.pelbevan.ui

import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import io.github.brarotro.kotoseform.Form

data class ValidationState(
    val action: PelbeVanAggregatedAction? = null,
    val form: Form? = null,
    val isFormBeingSent: Boolean = false,
)
