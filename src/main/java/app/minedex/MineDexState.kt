/*
 * Holds the patient form, the patient and an optional filtered list of constants; each is null by
 * default.
 */
package app.minedex

import kotlinx.collections.immutable.ImmutableList
import fr.syvator.app.domain.entities.MineDexPatient
import io.github.brarotro.kotoseform.Form

data class MineDexState(
    val form: Form? = null,
    val patient: MineDexPatient? = null,
    val filteredConstants: ImmutableList<*>? = null
) {
    override fun toString(): String =
        "State(form=$form, patient=$patient, filteredConstants=$filteredConstants)"
}
