package app.ui.imageviewer;

public final class ViewerCallback implements d.b_2 {

    public final ImageViewerBaseActivity viewer;

    public ViewerCallback(ImageViewerBaseActivity viewer) {
        this.viewer = viewer;
    }

    /**
     * The argument is ignored, and repeated calls are harmless because inject runs its body only
     * once.
     */
    @Override
    public final void a(b.k_2 context) {
        viewer.inject();
    }

}
