package pelbevan.ui

import app.repository.BaseApiRepository
import app.repository.BaseRepository
import app.repository.module.PelbeVanPostActionUpload
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import results.Outcome

/**
 * Runs a chemo action's upload-document call (PelbeVanPostUpload's token request) through
 * [BaseRepository.runInDispatcher]: the patched summary, or its failure as an Outcome.OutcomeError.
 */
internal suspend fun BaseRepository.Companion.runAction(
    repository: BaseApiRepository,
    action: PelbeVanPostActionUpload,
): Outcome<PelbeVanSummary> = runInDispatcher(repository, action::run)
