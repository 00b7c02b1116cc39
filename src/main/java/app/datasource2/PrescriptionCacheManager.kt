/*
 * Caches prescription documents, tags and templates per team in three stores keyed by team and
 * slug. Tags and templates come from sessions, documents from single updates, and all are cleared
 * per team or in full. Updating or removing a document also rewrites the series links of the
 * team's other documents so related documents agree.
 */
package app.datasource2

import app.storage.SearchListInvalidationBus
import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.form.Template
import fr.syvator.app.domain.entities.prescription.PrescriptionChanges
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import fr.syvator.app.domain.entities.prescription.asSeriesInfoDocument
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest

class PrescriptionCacheManager(val searchListInvalidationBus: SearchListInvalidationBus) : SessionCache {

    val documentStore = Store<TeamStoreKey, PrescriptionDocument>()
    val tagStore = Store<TeamStoreKey, PrescriptionTag>()
    val templateStore = Store<TeamStoreKey, Template>()

    override fun evict(teamSlug: String) {
        documentStore.removeTeam(teamSlug)
        tagStore.removeTeam(teamSlug)
        templateStore.removeTeam(teamSlug)
    }

    /**
     * A session without prescription data leaves every store unchanged; documents are never set
     * here, only through updateDocument.
     */
    override fun putSession(teamSlug: String, session: Session) {
        session.prescription?.let { data ->
            tagStore.putAll(
                data.tags.associateBy { TeamStoreKey(teamSlug, it.slug) },
            )
            templateStore.putAll(
                data.templates.associateBy { TeamStoreKey(teamSlug, it.slug) },
            )
        }
    }

    fun observeTemplates(teamSlug: String): Flow<List<Template>> {
        // The filter runs on each emission of the whole store, so a change to another team's
        // templates also yields a new list here.
        return templateStore.readOnlyValuesFlow.mapLatest { templates ->
            templates.filterKeys { it.team == teamSlug }.values.toList()
        }
    }

    fun getDocument(team: String, slug: String): StateFlow<PrescriptionDocument?> {
        val key = TeamStoreKey(team, slug)
        return documentStore.getOrCreateStateFlow(key)
    }

    override fun clear() {
        documentStore.clearAll()
        tagStore.clearAll()
        templateStore.clearAll()
    }

    fun updateDocument(team: String, document: PrescriptionDocument, rxChanges: PrescriptionChanges?) {
        val key = TeamStoreKey(team, document.slug)
        // Written before the team snapshot is read, so the snapshot contains the new document and
        // it reaches the isUpdatedDocument branch. Null changes count as not archived.
        documentStore.update(key) { document }
        if (rxChanges?.isArchived == true) {
            removeDocument(team, document.slug)
        } else {
            val teamDocuments = documentStore.readOnlyValuesFlow.value.filterKeys { it.team == team }
            documentStore.putAll(teamDocuments.mapValues { (_, prescriptionDocument) ->
                val isUpdatedDocument = prescriptionDocument.slug == document.slug
                // Keeps whichever seriesInfo, new or cached, has the larger update, then keeps
                // only entries whose slug is in the new document's series; e.g. cached update 5
                // against new 3 keeps the cached info. Both null gives null.
                if (isUpdatedDocument) {
                    // update the series info, simply keep only matching documents
                    val updatedSeries = listOfNotNull(document.seriesInfo, prescriptionDocument.seriesInfo)
                        .maxByOrNull { it.update }
                        ?.let { latestSeries ->
                            latestSeries.copy(
                                series = latestSeries.series.filter { it.slug in document.series }
                            )
                        }
                    document.copy(seriesInfo = updatedSeries)
                } else {
                    // update the target document series info if needed
                    if (document.slug in prescriptionDocument.series ||
                        prescriptionDocument.slug in document.series
                    ) {
                        val seriesInfo = prescriptionDocument.seriesInfo

                        val serieDocuments: MutableList<PrescriptionDocumentSeries.Document> =
                            seriesInfo?.series.orEmpty().toMutableList()
                        // A linked document with no entries yet is seeded from the updated
                        // document's series slugs, skipping slugs absent from the snapshot.
                        if (serieDocuments.isEmpty()) {
                            val addedDocuments = document.series.mapNotNull { prescriptionSlug ->
                                teamDocuments[TeamStoreKey(team, prescriptionSlug)]?.asSeriesInfoDocument()
                            }
                            serieDocuments.addAll(addedDocuments)
                        }

                        // The updated document's entry is replaced in place or appended, e.g.
                        // entries [a, b] with updated c give [a, b, c].
                        val idx = serieDocuments.indexOfFirst { it.slug == document.slug }
                        if (idx == -1) {
                            serieDocuments.add(document.asSeriesInfoDocument())
                        } else {
                            serieDocuments[idx] = document.asSeriesInfoDocument()
                        }
                        // cdnUrl prefers the updated document's value; the linked document's own
                        // series slugs stay as they were.
                        prescriptionDocument.copy(
                            seriesInfo = PrescriptionDocumentSeries(
                                cdnUrl = document.seriesInfo?.cdnUrl
                                    ?: prescriptionDocument.seriesInfo?.cdnUrl,
                                series = serieDocuments,
                            ),
                        )
                    } else {
                        prescriptionDocument
                    }
                }
            })
        }

    }

    /**
     * Unlinks the slug from every team document. A series left with fewer than two slugs is
     * emptied, e.g. [a, b] minus b gives an empty list, while seriesInfo entries are only filtered
     * by slug.
     */
    fun removeDocument(team: String, slug: String) {
        val key = TeamStoreKey(team, slug)
        documentStore.remove(key)

        // make sure that the serie with 1 document is removed
        val docs = documentStore.readOnlyValuesFlow.value.filterKeys { it.team == key.team }
        documentStore.putAll(
            docs.mapValues {
                val series = it.value.series.filter { it != key.slug }
                    .let { investigatorSeries ->
                        if(investigatorSeries.size < 2) {
                            emptyList()
                        } else {
                            investigatorSeries
                        }
                    }
                val seriesInfo = it.value.seriesInfo?.let { seriesInfo ->
                    seriesInfo.copy(
                        series = seriesInfo.series.filter { seriesDoc ->
                            seriesDoc.slug != key.slug
                        },
                    )
                }
                it.value.copy(
                    series = series,
                    seriesInfo = seriesInfo,
                )
            },
        )
    }

    data class RxDocChanges(val archived: Boolean = false, val doctor: Boolean = false)

}
