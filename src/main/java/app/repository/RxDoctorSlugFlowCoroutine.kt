/*
 * Builds the list of slugs allowed to prescribe, with the team's prescription slugs placed first.
 */
package app.repository

import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.UserMedicalShare

private class RxDoctorSlugFlowCoroutine {
    suspend operator fun invoke(self: User?, team: UserMedicalShare?): List<String> = buildList {
        addAll(team?.prescription.orEmpty())
        // A null user or null rights list gives false here, so the user's own slug is added only
        // when some right contains "prescription".
        if (self?.rights?.any { right -> right.contains("prescription") } == true) {
            add(self.slug)
        }
    }
}
