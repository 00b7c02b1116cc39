/*
 * Base activity that injects itself once. Its constructor registers a ViewerCallback. inject,
 * guarded by the closed flag, casts generatedComponent() to ImageViewerPresenter and passes it
 * this activity, which must be an ImageViewerActivity.
 */
package app.ui.imageviewer;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.media.image.ImageViewerActivity;

public abstract class ImageViewerBaseActivity extends ModalActivity {

    public boolean closed = false;

    public ImageViewerBaseActivity() {
        androidx.activity.contextaware.OnContextAvailableListener listener = new ViewerCallback(this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final void inject() {
        if (!closed) {
            closed = true;
            ((ImageViewerPresenter) generatedComponent())
                    .present((ImageViewerActivity) this);
        }
    }

}
