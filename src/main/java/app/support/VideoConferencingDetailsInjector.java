/*
 * Member-injection entry point that HiltBaseFragment casts its generated component to when
 * injecting a VideoConferencingDetailsFragment.
 */
package app.support;

import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment;

public interface VideoConferencingDetailsInjector {
    void inject(VideoConferencingDetailsFragment videoConferencingDetailsFragment);
}
