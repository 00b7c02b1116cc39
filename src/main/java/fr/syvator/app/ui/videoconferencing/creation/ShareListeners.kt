package fr.syvator.app.ui.videoconferencing.creation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import app.flow.getNavigationController
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.share.ShareTarget
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs

/**
 * The share sheet's answer ("shareTo", the share type under "type"): opens the share search for
 * that type, leaving out the users and chans already shared with.
 */
class ShareToListener(private val fragment: VideoConferencingCreationFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val type = result.getSerializable("type") as? VideoConferencingShareType ?: return
        val args = fragment.creationArgs
        val exclude = fragment.viewModel.uiState.value.shares.mapNotNull { share ->
            when (share) {
                is ShareTarget.UserShare -> share.user
                is ShareTarget.ChanShare -> share.chan
                else -> null
            }
        }
        fragment.getNavigationController()?.navigate(
            R.id.action_video_conferencing_creation_fragment_to_share,
            bundleOf("args" to VCSFragmentArgs(args.team, args.vcSlug, type, exclude)),
        )
    }
}

/** The share search's answer ("share", the target under "result"): the conference is shared with it. */
class ShareListener(private val fragment: VideoConferencingCreationFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val target = result.getParcelable<ShareTarget>("result") ?: return
        fragment.viewModel.process(CreationIntent.HandleShareResult(target))
    }
}
