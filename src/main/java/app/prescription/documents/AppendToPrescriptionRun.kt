package app.prescription.documents

import app.repository.AppendToPrescriptionContinuation
import app.repository.TeamStoreProvider
import app.repository.invoke
import app.repository.runInDispatcher
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentResponse
import results.Outcome

/** The append call run on [repository]'s dispatcher, its failure an [Outcome.OutcomeError] (appendAttachmentContinuation). */
suspend fun AppendToPrescriptionContinuation.runInDispatcher(repository: TeamStoreProvider): Outcome<PrescriptionDocumentResponse> =
    runInDispatcher(repository) { invoke() }
