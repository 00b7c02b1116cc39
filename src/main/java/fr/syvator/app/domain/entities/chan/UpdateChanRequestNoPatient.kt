/*
 * Holds the same chan update fields as UpdateChanRequest, but without any patient field.
 */
package fr.syvator.app.domain.entities.chan

data class UpdateChanRequestNoPatient(
    val avatarToken: String?,
    val description: String?,
    val isHidden: Boolean,
    val isPublic: Boolean,
    val name: String,
    val onlyModeratorsCanSendMessages: Boolean,
    val reset: Boolean?,
)
