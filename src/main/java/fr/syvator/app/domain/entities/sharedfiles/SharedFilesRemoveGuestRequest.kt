/*
 * Identifies a guest to remove from a share; fromGuest copies every field of a SharedFilesGuest
 * one to one.
 */
package fr.syvator.app.domain.entities.sharedfiles

data class SharedFilesRemoveGuestRequest(
    val name: String,
    val email: String?,
    val phone: String?,
    val token: String?
) {
    companion object {
        fun fromGuest(guest: SharedFilesGuest): SharedFilesRemoveGuestRequest {
            return SharedFilesRemoveGuestRequest(
                name = guest.name,
                email = guest.email,
                phone = guest.phone,
                token = guest.token
            )
        }
    }
}
