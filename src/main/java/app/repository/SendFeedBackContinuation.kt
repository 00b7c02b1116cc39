/*
 * Sends a feedback request through the reporting API; nothing is returned to the caller.
 */
package app.repository

import fr.syvator.app.domain.entities.reporter.FeedBackRequest

private class SendFeedBackContinuation(private val reporterRepository: RepositoryHolder, private val feedBack: FeedBackRequest) {
    suspend operator fun invoke() {
        reporterRepository.reportingApi.sendFeedback(feedBack)
    }
}
