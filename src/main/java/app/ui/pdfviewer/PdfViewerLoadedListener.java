/*
 * Takes a Boolean load result and calls onLoaded on the stored PDF viewer activity only when the
 * result is true.
 */
package app.ui.pdfviewer;

import fr.syvator.app.ui.media.pdf.PdfViewerActivity;

import result.ValueCallback;

public final class PdfViewerLoadedListener implements ValueCallback {
    public final PdfViewerActivity activity;

    public PdfViewerLoadedListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValue(Object obj) {
        // Unboxing throws NullPointerException for a null value, and the cast throws
        // ClassCastException for anything that is not a Boolean.
        boolean loaded = (Boolean) obj;
        int sharedFlag = PdfViewerActivity.sharedFlag;
        if (loaded) {
            this.activity.onLoaded();
        }
    }
}
