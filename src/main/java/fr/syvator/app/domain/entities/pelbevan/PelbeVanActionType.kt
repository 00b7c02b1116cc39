/*
 * Action types, each tied to the raw string it is read from and written as.
 */
package fr.syvator.app.domain.entities.pelbevan

sealed class PelbeVanActionType(open val raw: String) {
    data object Confirmation : PelbeVanActionType("confirmation")
    data object Evaluation   : PelbeVanActionType("evaluation")
    data object Planning     : PelbeVanActionType("planning")
    data object Upload       : PelbeVanActionType("upload")
    data object Validation   : PelbeVanActionType("validation")
    /**
     * Holds any unrecognized string unchanged, so it writes back exactly as read.
     */
    data class Unknown(override val raw: String) : PelbeVanActionType(raw) // fallback
}
