package pelbevan.ui

import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary

/**
 * Joins the fixed summary with a slug and users map into one AggregatedPelbeVanSummary; nothing is
 * looked up here.
 */
class AggregatedSummaryCombiner(private val summary: PelbeVanSummary) {
    suspend fun combine(slug: String, usersMap: Map<String, IAggregatedLightUser>): AggregatedPelbeVanSummary {
        return AggregatedPelbeVanSummary(
            summary,
            slug,
            usersMap,
        )
    }
}
