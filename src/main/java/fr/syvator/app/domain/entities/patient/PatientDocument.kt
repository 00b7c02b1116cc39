package fr.syvator.app.domain.entities.patient

import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import java.time.Instant
import com.squareup.moshi.Json

/** Attached document with metadata */
data class PatientDocument(
    val slug: String,
    val patient: String,
    val title: String,
    val attachment: BaseAttachmentImpl,
    val prescriptions: List<String>,
    @IsoOffsetInstant val created: Instant,
    val isArchived: Boolean,
    @Json(name = "_id") val id: String?,
)
