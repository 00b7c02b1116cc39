/*
 * Activity base that injects PdfViewerActivity once through PdfViewerInjector. The constructor
 * registers a callback that runs inject when a context becomes available.
 */
package app.ui.pdfviewer;

import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.media.pdf.PdfViewerActivity;

public abstract class PdfViewerActivityBase extends ModalActivity {
    public boolean injected20 = false;

    public PdfViewerActivityBase() {
        addOnContextAvailableListener(new PdfViewerInjectCallback(this));
    }

    @Override
    public final void inject() {
        // injected20 makes later calls no-ops, so injection happens at most once per instance.
        if (!this.injected20) {
            this.injected20 = true;
            ((PdfViewerInjector) generatedComponent()).inject((PdfViewerActivity) this);
        }
    }
}
