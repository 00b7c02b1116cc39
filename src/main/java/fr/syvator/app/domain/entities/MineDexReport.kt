/*
 * Holds one report as immutable data: its date, archive flag, optional comments and image, and a
 * list of slug-keyed entries.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

data class MineDexReport(
    val chan: String,
    @IsoOffsetInstant
    val date: Instant,
    val entries: List<Entry>,
    val isArchived: Boolean,
    val patient: String,
    val patientComment: String?,
    val slug: String,
    val technicianComment: String?,
    val user: String,
    val image: BaseAttachmentImpl?,
){
    /**
     * Entry values are untyped and nullable, so callers must check their type.
     */
    data class Entry(
        val slug: String,
        val value: Any?
    )
}
