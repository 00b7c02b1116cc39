package app.prescription.documents

import app.repository.AppendAttachmentToSeriesContinuation
import app.repository.TeamStoreProvider
import app.repository.runInDispatcher
import results.Outcome

/** The series' attachment call run on [repository]'s dispatcher, its failure an [Outcome.OutcomeError] (appendAttachmentByUrlContinuation). */
suspend fun AppendAttachmentToSeriesContinuation.runInDispatcher(repository: TeamStoreProvider): Outcome<Unit> =
    runInDispatcher(repository) { invoke() }
