/*
 * Receives the activity from ImageViewerBaseActivity.inject, at most once per activity instance.
 */
package app.ui.imageviewer;

import fr.syvator.app.ui.media.image.ImageViewerActivity;

public interface ImageViewerPresenter {
    void present(ImageViewerActivity activity);
}
