/*
 * Turns each list of video conferences from an upstream flow into one nullable conference for a
 * given chan name, then forwards it to a downstream collector.
 */
package app.repository

import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import kotlinx.coroutines.flow.FlowCollector

class ConferenceWithChanCollector<T>(
    private val downstream: FlowCollector<VideoConference?>,
    private val chanName: String,
) : FlowCollector<T> {
    // Emits the first running conference with an invitation to the chan, or null if none.
    override suspend fun emit(value: T) {
        // Each value must really be a List<VideoConference>, or the cast throws; the first match
        // in list order wins, so a later running conference is ignored.
        val chan =
            (value as List<VideoConference>)
                .firstOrNull { conference ->
                    conference.status == VideoConferencingStatus.Running
                        && conference
                        .invitations
                        .any { invitation ->
                            (invitation as? VideoConference.Invitation.Chan)?.chan == chanName
                        }
                }
        // Exactly one emission per upstream value, so a downstream collector sees null whenever
        // the chan's running conference goes away.
        downstream.emit(chan)
    }
}
