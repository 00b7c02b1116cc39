package fr.syvator.app.ui.videoconferencing.details

import app.support.ShareResultListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import app.search.ListSection
import app.support.HiltBaseFragment
import app.support.VideoConferencingDetailsFragmentArgs
import app.ui2.AttachmentOpener
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment
import kotlinx.coroutines.launch

/**
 * The conference details destination (the nav graph's video_conferencing_details_fragment, opened
 * from the conferences home): HiltBaseFragment injects it once attached
 * (app.support.VideoConferencingDetailsInjector, which app.di2.FragmentInjector implements), and
 * FragmentInjector.inject sets [interactionHandler], the activity's attachment opener. Its view
 * shows [ScaffoldContent] over the view model's details state; the view model's side effects go to
 * [VideoConferencingEffectHandler].
 */
class VideoConferencingDetailsFragment : HiltBaseFragment() {

    /** The activity's attachment opener, set by FragmentInjector before the fragment is used. */
    lateinit var interactionHandler: AttachmentOpener

    /** The destination's arguments (team, id), as VideoConferencingEffectHandler reads them. */
    val navArgs = navArgs<VideoConferencingDetailsFragmentArgs>()

    private val detailsViewModel by viewModels<VideoConferencingDetailsViewModel>()

    /** The details view model, as ScaffoldContent names it. */
    fun getViewModel(): VideoConferencingDetailsViewModel = detailsViewModel

    /** The details view model, as ShareResultListener names it. */
    val viewModel: VideoConferencingDetailsViewModel
        @JvmName("detailsViewModel") get() = detailsViewModel

    /** Opens the conference's report and documents ([interactionHandler]), as ScaffoldContent names it. */
    val documentRouter: AttachmentOpener
        get() = interactionHandler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by detailsViewModel.detailsState.collectAsState()
                val notification by detailsViewModel.mutableUserNotification.collectAsState()
                AppTheme(false) {
                    ScaffoldContent(notification, this@VideoConferencingDetailsFragment, state, detailsViewModel::dispatch)()
                }
            }
        }
    }

    /**
     * The share sheet's answer ("shareTo", the share type under "type"; the sheet sets it on the
     * manager that showed it, [showShareBottomSheet]'s): ShareResultListener opens the share search.
     * Results reach it only while the view is started; the listener goes when the fragment does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.eventFlow.collect { VideoConferencingEffectHandler(it, this@VideoConferencingDetailsFragment).invoke() }
        }
        parentFragmentManager.setFragmentResultListener("shareTo", this, ShareResultListener(this))
    }

    /**
     * The screen's body inside the scaffold's [innerPadding] (ScaffoldContent's content): the
     * loading state or its error with a retry, then a terminated conference's summary
     * ([DetailsList]) or the conference with its join codes or its editing form
     * ([ConferenceDetailsContent]); [onEvent] takes the actions they raise.
     */
    @Composable
    fun Content(
        uiState: ViewState,
        onEvent: (DetailsAction) -> Unit,
        innerPadding: PaddingValues,
        documentRouter: AttachmentOpener
    ) {
        ListSection(
            isLoading = uiState.initLoading,
            modifier = Modifier.fillMaxSize(),
            errorMessage = uiState.initLoadingError,
            onRetry = { onEvent(ViewAction.RetryLoadDetails) }
        ) {
            val conference = uiState.conference ?: return@ListSection
            if (conference.status == VideoConferencingStatus.Terminated) {
                DetailsList(conference, uiState.aggregatedUser, uiState.invitations, innerPadding, documentRouter, onEvent)
            } else {
                ConferenceDetailsContent(
                    conference = conference,
                    runningInfo = uiState.runningInfo,
                    invitations = uiState.invitations,
                    invitationsBeingRemoved = uiState.invitationsBeingRemoved,
                    canEdit = !uiState.loading,
                    scaffoldPadding = innerPadding,
                    showShareBottomSheetFragment = { showShareBottomSheet(conference) },
                    onCancel = onEvent
                )
            }
        }
    }

    /**
     * Shows the share sheet for [conference] under the tag VideoConferencingEffectHandler closes
     * it by, as the creation screen shows it.
     */
    private fun showShareBottomSheet(conference: VideoConferenceFormatted) {
        val bottomSheet = VideoConferencingShareBottomSheetFragment()
        bottomSheet.arguments = bundleOf("isTeleconsult" to conference.teleconsult)
        bottomSheet.show(parentFragmentManager, "VideoConferencingShareBottomSheetFragment")
    }
}
