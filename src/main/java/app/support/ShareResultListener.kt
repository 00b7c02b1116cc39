/*
 * Listens for the shareTo fragment result on the video conferencing details screen and navigates
 * to the share screen. It reads the chosen share type from the result bundle, the team and
 * conference ids from the details view model's args, and the invited users from the current
 * details state. All four are then passed as the share screen's arguments.
 */
package app.support

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.bundles.BundleTypes
import app.nav.getNavigationController
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment
import fr.syvator.app.ui.videoconferencing.details.ViewState as VideoConferencingDetailsState
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs

internal class ShareResultListener(
    private val fragment: Any,
) : FragmentResultListener {
    override fun onFragmentResult(
        key: String,
        bundle: Bundle,
    ) {
        // Any other key is ignored. A missing share type or a missing navigation controller also
        // ends the handler without navigating.
        if (key == "shareTo") {
            val type = BundleTypes.get(bundle, "type", VideoConferencingShareType::class.java)
                ?: return
            // fragment is typed Any and cast here, so the listener only works when constructed
            // with the details fragment.
            val detailsFragment = fragment as VideoConferencingDetailsFragment
            val navController = getNavigationController(detailsFragment) ?: return
            val teamId =
                detailsFragment.viewModel.args.team
            val conferenceId =
                detailsFragment
                    .viewModel
                    .args
                    .id
            // The details state must hold a ViewState at this point; any other value throws on the
            // cast.
            val state =
                detailsFragment
                    .viewModel
                    .detailsState
                    .value as VideoConferencingDetailsState
            val conference = state.conference
            // Only user invitations contribute, and other invitation kinds are dropped. A state
            // with no conference gives an empty list, so navigation still happens with no
            // invitees.
            val
                invitees =
                conference?.invitations?.mapNotNull {
                    ((it as? VideoConference.Invitation.User) ?: return@mapNotNull null).user
                }
                    ?: emptyList()
            val directions =
                VideoConferencingDetailsToShareDirections(
                    VCSFragmentArgs(teamId, conferenceId, type, invitees),
                )
            navController.navigate(directions)
        }
    }
}
