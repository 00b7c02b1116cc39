package fr.syvator.app.ui.videoconferencing.details

import app.support.HiltBaseFragment
import app.ui2.AttachmentOpener

/**
 * The conference details destination, as far as the app's component reaches it: HiltBaseFragment
 * injects it once attached (app.support.VideoConferencingDetailsInjector, which
 * app.di2.FragmentInjector implements), and FragmentInjector.inject sets [interactionHandler], the
 * activity's attachment opener. Its view model (VideoConferencingDetailsViewModel) is in the app's
 * component, but the screen's content and effects are not in the build: the nav graph's
 * video_conferencing_details_fragment names no class yet.
 */
class VideoConferencingDetailsFragment : HiltBaseFragment() {

    /** The activity's attachment opener, set by FragmentInjector before the fragment is used. */
    lateinit var interactionHandler: AttachmentOpener
}
