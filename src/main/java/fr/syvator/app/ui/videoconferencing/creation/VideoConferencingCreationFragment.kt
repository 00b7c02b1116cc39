/*
 * Hosts the video-conference creation form as a Compose screen and routes everything through the
 * view model. Lifecycle transitions and user picks go in as CreationIntent values through process,
 * and ScreenEffect values come back out to drive navigation and bottom sheets. onCreateView builds
 * the Compose tree and collects screen state, snackbar events and effects with the view lifecycle.
 * onViewCreated registers the listeners for the "shareTo" and "share" fragment results on the
 * parent fragment manager, which is also where the share sheet is shown.
 */
package fr.syvator.app.ui.videoconferencing.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.hilt.HiltBaseFragment
import app.hilt.VideoConferencingCreationArgs
import app.support.VideoConferencingDetailsFragmentArgs
import app.flow.getNavigationController
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import fr.syvator.app.ui.videoconferencing.creation.ShareListener
import fr.syvator.app.ui.videoconferencing.creation.ShareToListener
import app.ui.attachment.AttachmentPickerFragment
import app.ui.usermedicalshare.UserMedicalShareModalBottomSheet
import app.ui.usermedicalshare.UserMedicalSharePayload
import app.form.pager.AppTheme
import fr.syvator.app.R
import fr.syvator.app.domain.entities.UmsType
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent.OnLifecyclePause
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent.OnLifecycleResume
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent.SetAssignedUser
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent.UploadExternalAttachment
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment

class VideoConferencingCreationFragment : HiltBaseFragment() {
    /**
     * Navigation arguments, read lazily from the fragment's arguments bundle, so they are
     * available only once the fragment is attached with its arguments.
     */
    private val args by navArgs<VideoConferencingCreationArgs>()
    /**
     * Scoped to this fragment by viewModels(), and public so that the SnackbarContent extension
     * can reach onPlSnackbarEventConsumed.
     */
    val viewModel: VideoConferencingCreationViewModel by viewModels()

    /** The screen's navigation arguments (team, teleconsultation, the conference's slug). */
    internal val creationArgs: VideoConferencingCreationArgs get() = args

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        state: Bundle?,
    ) =
        ComposeView(requireContext()).apply {
            setContent {
                // Read so that the content recomposes on every screen state change.
                viewModel.uiState.collectAsStateWithLifecycle().value
                val snackbarEvent by viewModel.snackbarEvent
                    .collectAsStateWithLifecycle(null)
                // Keyed on viewModel.form: if the view model exposes a different Form object, a
                // new state holding it is created; otherwise the same state survives
                // recompositions.
                val formState = remember(viewModel.form) { mutableStateOf(viewModel.form) }

                // Sends OnLifecycleResume each time the lifecycle reaches RESUMED, and
                // OnLifecyclePause when it drops below RESUMED or the composition is disposed, so
                // each resume is paired with one pause.
                LifecycleResumeEffect(viewModel) {
                    viewModel.process(OnLifecycleResume)
                    onPauseOrDispose {
                        viewModel.process(OnLifecyclePause)
                    }
                }

                // Each emitted effect is handled once. getNavigationController() may return null,
                // and in that case the navigation effects do nothing.
                viewModel.effect.collectInLaunchedEffect {
                    when (it) {
                        is ScreenEffect.NavigateToDetails ->
                            getNavigationController()?.navigate(
                                R.id.video_conferencing_details_fragment,
                                VideoConferencingDetailsFragmentArgs(
                                    team = it.key.team,
                                    id = it.key.id,
                                ).toBundle(),
                                navOptions {
                                    // Removes everything up to and including the list screen, so
                                    // pressing back from the details screen skips both this
                                    // creation screen and the list.
                                    popUpTo(R.id.video_conferencing_list_fragment) {
                                        inclusive = true
                                    }
                                },
                            )
                        is ScreenEffect.OpenShareTypeBottomSheet -> {
                            val bottomSheet = VideoConferencingShareBottomSheetFragment()
                            // The share sheet reads the flag under the "isTeleconsult" key. It is
                            // shown on the same parentFragmentManager where onViewCreated
                            // registers the share result listeners.
                            bottomSheet.arguments =
                                bundleOf("isTeleconsult" to it.isTeleconsultation)
                            bottomSheet.show(parentFragmentManager, "VideoConferencingShareBottomSheetFragment")
                        }
                        is ScreenEffect.OpenAttachmentBottomSheet -> {
                            val bottomSheet = AttachmentPickerFragment.Builder.PDF.build()
                            // Shown on the activity's fragment manager. If the fragment has no
                            // activity, the sheet is not shown, but the callbacks below are still
                            // assigned.
                            activity?.supportFragmentManager?.let {
                                bottomSheet.show(
                                    it,
                                    "AttachmentBottomSheetFragment",
                                )
                            }
                            // A photo taken with the camera and a picked document both become the
                            // same UploadExternalAttachment intent carrying the Uri.
                            bottomSheet.onPhotoCaptured = { uri -> viewModel.process(
                                UploadExternalAttachment(
                                    uri
                                )
                            ) }
                            bottomSheet.onDocumentPicked = { uri -> viewModel.process(
                                UploadExternalAttachment(
                                    uri
                                )
                            ) }
                        }
                        is ScreenEffect.OpenUmsBottomSheet -> {
                            // Skipped entirely when the fragment is not attached to an activity.
                            activity?.let { activity ->
                                val bottomSheet = UserMedicalShareModalBottomSheet().apply {
                                    arguments = Bundle().apply {
                                        putParcelable(
                                            "payload",
                                            UserMedicalSharePayload(
                                                team = args.team,
                                                type = if (args.teleconsultation) {
                                                    UmsType.TELECONSULT
                                                } else {
                                                    UmsType.CONFERENCE
                                                },
                                            ),
                                        )
                                    }
                                    // Only the selected user's slug is sent to the view model.
                                    onUserSelect = { user ->
                                        viewModel.process(SetAssignedUser(user.slug))
                                    }
                                }
                                bottomSheet.show(
                                    activity.supportFragmentManager,
                                    "userMedicalShareAssignationDialog",
                                )
                            }
                        }
                        // Leaves this screen; does nothing if no navigation controller is found.
                        ScreenEffect.PopBackStack -> getNavigationController()?.popBackStack()
                    }
                }

                AppTheme(false) {
                    // The scaffold padding is passed to the form as content padding, so the form
                    // is not drawn under the scaffold's slots; the snackbar host shows the latest
                    // event.
                    Scaffold(
                        snackbarHost = { SnackbarContent(snackbarEvent) },
                    ) { scaffoldPadding ->
                        ScaffoldContent(scaffoldPadding, formState)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Both listeners use this fragment as their LifecycleOwner, so they receive results only
        // while it is at least STARTED and are removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "shareTo",
            this,
            ShareToListener(this),
        )
        parentFragmentManager.setFragmentResultListener(
            "share",
            this,
            ShareListener(this),
        )
    }
}
