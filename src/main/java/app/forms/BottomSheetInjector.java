package app.forms;

import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareBottomSheetFragment;

/**
 * HiltBottomSheetFragment casts its component from generatedComponent() to this type and calls inject once per
 * instance.
 */
public interface BottomSheetInjector {

    void inject(VideoConferencingShareBottomSheetFragment fragment);

}
