/*
 * Click handler that starts DicomHelpActivity from the image viewer with an explicit Intent and
 * ignores the clicked view.
 */
package app.ui.imageviewer;

import android.content.Intent;
import android.view.View;

import fr.syvator.app.ui.media.dicom.DicomHelpActivity;
import fr.syvator.app.ui.media.image.ImageViewerActivity;

public final class OpenDicomHelpClickListener implements View.OnClickListener {

    public final ImageViewerActivity viewer;

    public OpenDicomHelpClickListener(ImageViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View view) {
        int flag = ImageViewerActivity.$stable;
        viewer.startActivity(new Intent(viewer, DicomHelpActivity.class));
    }

}
