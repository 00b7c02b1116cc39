package app.ui.pdfviewer;

import androidx.activity.contextaware.OnContextAvailableListener;

import host.ContextOwner;

/**
 * Runs the activity's one-time injection as soon as its context becomes available.
 */
public final class PdfViewerInjectCallback implements OnContextAvailableListener {
    public final PdfViewerActivityBase activity;

    public PdfViewerInjectCallback(PdfViewerActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(ContextOwner owner) {
        this.activity.inject();
    }
}
