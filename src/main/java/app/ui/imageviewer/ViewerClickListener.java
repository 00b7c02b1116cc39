/*
 * Click handler that calls requestStoragePermissionOrLoad on the image viewer and ignores the
 * clicked view.
 */
package app.ui.imageviewer;

import android.view.View;

import fr.syvator.app.ui.media.image.ImageViewerActivity;

public final class ViewerClickListener implements View.OnClickListener {

    public final ImageViewerActivity viewer;

    public ViewerClickListener(ImageViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View view) {
        int f = ImageViewerActivity.$stable;
        viewer.requestStoragePermissionOrLoad();
    }

}
