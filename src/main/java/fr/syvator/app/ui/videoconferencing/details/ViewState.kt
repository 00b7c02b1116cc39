/*
 * Holds everything the details screen renders as one value: load flags and error, the formatted
 * conference, its invitations and those being removed, and text fields. When a conference is
 * running, it also holds the data used to build its links. RunningInfo computes its URLs once, at
 * construction, from host and code.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.runtime.Immutable
import app.videoconference.InvitationItem
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import okhttp3.HttpUrl

/**
 * Compose treats instances as unchanging, so every update must come as a new copy.
 */
@Immutable
data class ViewState(
    val initLoading: Boolean = false,
    val initLoadingError: String? = null,
    val loading: Boolean = false,
    val conference: VideoConferenceFormatted? = null,
    val aggregatedUser: IAggregatedLightUser? = null,
    val invitations: List<InvitationItem> =  listOf(),
    val invitationsBeingRemoved: List<VideoConference.Invitation> =  listOf(),
    val runningInfo: RunningInfo? = null,
    val title:String = "",
    val description: String? = null,
) {

    data class RunningInfo(
        val host: String,
        val code: String,
        val moderationToken: String?,
        val userName: String?,
    ) {
        val baseUrl: HttpUrl = HttpUrl.Builder()
                .scheme("https")
                .host(host)
                .addPathSegment("vc")
                .addPathSegment(code)
                .build()

        /**
         * The moderation query parameter is added only when a token exists; otherwise there is no
         * moderation URL.
         */
        val moderationUrl: HttpUrl? = if(moderationToken != null ) {
            baseUrl.newBuilder()
                .addQueryParameter("moderation", moderationToken)
                .build()
        } else null

        /**
         * Unlike moderationUrl, both parameters are always added. A null userName or
         * moderationToken still appears, as a bare name with no value.
         */
        val namedUrl: HttpUrl = HttpUrl.Builder()
                    .scheme("https")
                    .host(host)
                    .addPathSegment("vc")
                    .addPathSegment(code)
                    .addQueryParameter("name", this.userName)
                    .addQueryParameter("moderation", this.moderationToken)
                    .build()
    }
}
