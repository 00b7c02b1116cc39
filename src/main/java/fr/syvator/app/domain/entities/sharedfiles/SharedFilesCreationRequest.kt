/*
 * Carries what is needed to create a share: expiry instant, title, selected user, guests and
 * files.
 */
package fr.syvator.app.domain.entities.sharedfiles

import fr.syvator.app.annotation.IsoInstant
import java.time.Instant

data class SharedFilesCreationRequest(
    @IsoInstant
    val expirationDate: Instant,
    val title: String,
    val userSelected: String,
    val guests: List<SharedFilesGuest> = emptyList(),
    val files: List<SharedFilesAttachment>
)
