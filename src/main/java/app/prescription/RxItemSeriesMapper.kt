/*
 * Maps each document of a series to a PrescriptionItem with a prescriber label, a signature label
 * and a rights flag. It then wraps the items with the series' CDN URL and a draft flag. As the
 * combine transform in RxItemFlatMapLatest, it runs again whenever any combined flow emits.
 */
package app.prescription

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import strings.stringResourceOf

@Suppress("unused")
class RxItemSeriesMapper(
    private val seriesInfo: PrescriptionDocumentSeries
) : suspend (List<PrescriptionDocumentSeries.Document>, List<String>, List<FullUser>, String) -> AggregatedRxItems {
    override suspend operator fun invoke(
        documents: List<PrescriptionDocumentSeries.Document>,
        doctorSlugs: List<String>,
        users: List<FullUser>,
        teamSlug: String
    ): AggregatedRxItems {
        // Output items keep the order and count of the series documents.
        val items = documents.map { document ->
            val meta = document.meta
            // The first non-null source wins: the meta prescriber name, then the matching user's
            // label, then "@" plus the doctor slug, and otherwise a not-assigned text.
            val prescriberName = meta?.prescriberName
                ?.let { stringResourceOf(it) }
                ?: users.firstOrNull { it.slug == document.doctor }?.label?.let { stringResourceOf(it) }
                ?: document.doctor?.let { stringResourceOf("@$it") }
                ?: StringResource(R.string.prescription_not_assigned)

            // Only documents with a doctor signature get a label. It reads "signed" when the
            // document's doctor equals teamSlug, and "signed by doctor" otherwise.
            val prescriberSign = when {
                document.doctorSign != null -> {
                    when (document.doctor) {
                        teamSlug -> StringResource(R.string.prescription_signed)
                        else -> StringResource(R.string.prescription_signed_by_doctor)
                    }
                }
                else -> null
            }
           
            // True when the document's doctor is in doctorSlugs; a document without a doctor gives
            // false.
            val prescriberSigned = doctorSlugs.contains(document.doctor)
            PrescriptionItem(
                slug = document.slug,
                template = document.template,
                model = document.model,
                name = document.name,
                patientName = document.patientName,
                metas = meta,
                externalConnection = document.externalConnection,
                doctorSign = document.doctorSign,
                cdnUrl = document.cdnUrl,
                doctorLabel = prescriberName,
                signedLabel = prescriberSign,
                hasRightDoctorOrAssistant = prescriberSigned
            )
        }
        val cdnUrl = seriesInfo.cdnUrl
        // Any item without a CDN URL counts as a draft; an empty series gives false.
        val hasDraft = items.isNotEmpty() && items.any { it.cdnUrl == null }
        
        return AggregatedRxItems(cdnUrl, items, hasDraft)
    }
}
