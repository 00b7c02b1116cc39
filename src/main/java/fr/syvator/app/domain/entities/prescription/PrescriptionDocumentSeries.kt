/*
 * Holds a prescription's document series with a shared CDN URL, and derives for each document
 * whether it is an attachment and whether it may be renewed.
 */
package fr.syvator.app.domain.entities.prescription

import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant

/**
 * The update time defaults to the moment the series is built.
 */
data class PrescriptionDocumentSeries(
    val cdnUrl: String?,
    val series: List<Document>,
    @Transient val update: Instant = Instant.now(),
) {
    data class Document(
        val slug: String,
        val template: String,
        val model: String?,
        val doctor: String?,
        val name: String,
        val patientName: String?,
        val meta: PrescriptionMetas?,
        val externalConnection: RxExternalConnection?,
        val hash: String?,
        val cdnUrl: String?,
        val patientSignatureUrl: String?,
        @IsoOffsetInstant val created: Instant,
        @IsoOffsetInstant val doctorSign: Instant?,
    ) {
        /**
         * Only an exact, case-sensitive template match marks an attachment.
         */
        val isAttachment: Boolean = template == "attachment"
        /**
         * A missing external connection counts as renewable; attachments are never renewable.
         */
        val canRenew: Boolean =
            externalConnection?.canRenew != false && !isAttachment
    }
}
