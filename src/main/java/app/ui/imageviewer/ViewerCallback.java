/*
 * Registered by the ImageViewerBaseActivity constructor; once the activity's context is available
 * it calls inject, which presents the activity once.
 */
package app.ui.imageviewer;

public final class ViewerCallback implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ImageViewerBaseActivity viewer;

    public ViewerCallback(ImageViewerBaseActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        viewer.inject();
    }

}
