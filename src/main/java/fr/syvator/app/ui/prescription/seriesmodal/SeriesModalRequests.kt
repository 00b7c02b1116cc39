package fr.syvator.app.ui.prescription.seriesmodal

import app.repository.TeamStoreProvider
import app.repository.deletePrescription
import app.repository.loadDocumentSeries
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import results.Outcome

/** The series sheet's server calls; each result is stored in the team's prescription cache. */

/** Loads one document and caches it. */
suspend fun TeamStoreProvider.fetchDocument(team: String, slug: String): Outcome<PrescriptionDocument> =
    runInDispatcher {
        getTeamStore(team).getPrescriptionDocument(slug).also { dataSource.updateDocument(team, it, null) }
    }

/** Loads the series of a document; every cached document of it gets the series as its series info. */
suspend fun TeamStoreProvider.fetchDocumentSeries(team: String, slug: String): Outcome<PrescriptionDocumentSeries> =
    runInDispatcher { loadDocumentSeries(team, slug) }

/** Deletes a draft document and drops it from the cache. */
suspend fun TeamStoreProvider.deleteDraft(team: String, slug: String): Outcome<Unit> =
    runInDispatcher {
        deletePrescription(this, team, slug)
        dataSource.removeDocument(team, slug)
    }

