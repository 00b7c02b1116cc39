/*
 * Immutable snapshot of one file share: guests, attachments, optional history, expiry and creation
 * instants, a running flag, and size totals.
 */
package fr.syvator.app.domain.entities.sharedfiles

import android.os.Parcelable
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedFiles(
    val slug: String,
    val user: String,
    val title: String,
    val guests: List<SharedFilesGuest>,
    @IsoOffsetInstant val expirationDate: Instant,
    val isArchived: Boolean,
    val files: List<SharedFilesAttachment>,
    val history: List<SharedFilesHistory>?,
    @IsoOffsetInstant val created: Instant,
    val running: Boolean,
    val totalMaxSize: Long,
    val totalSize: Long
) : Parcelable
