/*
 * Injection entry point to which generatedComponent is cast so that the home fragment receives its
 * dependencies.
 */
package app.conference;

import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

public interface VideoConferencingInjector {
    void inject(VideoConferencingHomeFragment videoConferencingHomeFragment);
}
