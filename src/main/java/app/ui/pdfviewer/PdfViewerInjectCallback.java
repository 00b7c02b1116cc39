/*
 * Relays each context-available event to PdfViewerActivityBase.inject; the once-only flag there
 * absorbs repeats.
 */
package app.ui.pdfviewer;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class PdfViewerInjectCallback implements OnContextAvailableListener {
    public final PdfViewerActivityBase activity;

    public PdfViewerInjectCallback(PdfViewerActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context owner) {
        this.activity.inject();
    }
}
