/*
 * Declares the read-only properties of a prescription series; AggregatedPrescriptionSeries gets
 * every one of them by delegating to its source series.
 */
package fr.syvator.app.domain.entities.prescription

import app.text.StringResource
import java.time.Instant

interface IPrescriptionSeries {
    /**
     * Several values come as a nullable single form next to a list form (URL, signature, download,
     * update), and nothing here ties the two together.
     */
    val cdnUrl: String?
    val cdnUrls: List<String>
    val certificationStatus: List<String>
    val created: Instant
    val doctor: String?
    val doctorSign: Instant?
    val doctorSigns: List<Instant>
    val documentTitle: List<StringResource>?
    val externalConnections: List<RxExternalConnection?>?
    val hasDraft: Boolean
    val hasSigned: Boolean
    val lastDownload: Instant?
    val lastDownloads: List<Instant>
    val lastUpdate: Instant
    val lastUpdates: List<Instant>
    val metas: List<PrescriptionMetas>
    val models: List<String>
    val names: List<String>
    val patientBirthdates: List<String>
    val patientNames: List<String>
    val serieName: String?
    val seriesTitle: StringResource?
    val slugs: List<String>
    val templates: List<String>
    val user: String
}
