/*
 * Models a prescription document with its patient, signature times, archive state and external
 * connection, derives attachment and renewal flags from those values, and reduces it to a
 * series-info entry. Timestamps carry IsoOffsetInstant; seriesInfo and lastChanges are Transient
 * and default to null.
 */
package fr.syvator.app.domain.entities.prescription

import app.datasource2.PrescriptionCacheManager
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import kotlin.jvm.Transient

data class PrescriptionDocument(
    val slug: String,
    val template: String,
    val model: String?,
    val series: List<String>,
    val instructions: String?,
    val doctor: String?,
    val name: String,
    val patientName: String?,
    val patientBirthdate: String?,
    val patient: Patient?,
    val meta: PrescriptionMetas?,
    val fields: Map<String, String>,
    val externalConnection: RxExternalConnection?,
    val hash: String?,
    val cdnUrl: String?,
    val preview: String?,
    val patientSignatureUrl: String?,
    @IsoOffsetInstant val created: Instant,
    @IsoOffsetInstant val lastUpdate: Instant,
    @IsoOffsetInstant val lastDownload: Instant?,
    @IsoOffsetInstant val doctorSign: Instant?,
    @IsoOffsetInstant val patientSign: Instant?,
    val isArchived: Boolean,
    val isImmutable: Boolean?,
    val isModelImmutable: Boolean?,
    @Transient val seriesInfo: PrescriptionDocumentSeries? = null,
    @Transient val lastChanges: PrescriptionCacheManager.RxDocChanges? = null
    ) {
    /**
     * Set once at construction; only the exact template "attachment" counts.
     */
    val isAttachment: Boolean = template == "attachment"
    /**
     * Renewal needs no external connection or a canRenew that is not false, and is never allowed
     * for attachments; canRenew null gives true, false gives false.
     */
    val canRenew: Boolean = (externalConnection == null || externalConnection.canRenew != false) && !isAttachment
    data class Patient(
        val slug: String,
        val name: String
    )
}

/**
 * Passes thirteen fields by position, so their order must match the Document constructor's
 * parameters.
 */
fun PrescriptionDocument.asSeriesInfoDocument() = PrescriptionDocumentSeries.Document(
    slug,
    template,
    model,
    doctor,
    name,
    patientName,
    meta,
    externalConnection,
    hash,
    cdnUrl,
    patientSignatureUrl,
    created,
    doctorSign,
)
