/*
 * Finds the running video conference that a user owns and is invited to, but only after checking
 * the config's services, the user's visio rights and the user's team status.
 */
package app.repository

import fr.syvator.app.domain.entities.AccountTeamStatus
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus

class CurrentVideoConferenceForUser(
    conferences: List<VideoConference>,
    config: Config?,
    user: User?,
    repository: VideoConferenceRepository,
    userId: String
) {
    private val conferences = conferences
    private val config = config
    private val user = user
    private val repository = repository
    private val userId = userId

    fun find(): VideoConference? {
        if (user == null || config == null) {
            return null
        }
        val services = config.services ?: return null
        if (!TeamRightsChecker.hasVisioAccess(services, user)) {
            return null
        }
        // An isSecretary of null counts as not a secretary.
        if (user.status != AccountTeamStatus.ACTIVE || user.isSecretary == true) {
            return null
        }
        val slug = user.slug
        if (conferences.isEmpty()) {
            return null
        }
        // First running conference owned by the user that has a user invitation for them
        for (conference in conferences) {
            if (conference.status != VideoConferencingStatus.Running) {
                continue
            }
            for (invitation in conference.invitations) {
                val confId = userId
                val confUser = conference.user
                // The user is matched by either userId or slug, on both the owner and the
                // invitation. For example, an owner equal to the slug and an invitation equal to
                // the userId still matches.
                if ((confUser != confId && confUser != slug) || invitation !is VideoConference.Invitation.User) {
                    continue
                }
                if (invitation.user != slug && invitation.user != confId) {
                    continue
                }
                return conference
            }
        }
        return null
    }
}
