package app.ui.pdfviewer;

import fr.syvator.app.ui.media.pdf.PdfViewerActivity;

/**
 * Component contract used by PdfViewerActivityBase to inject the viewer activity.
 */
public interface PdfViewerInjector {
    void inject(PdfViewerActivity pdfViewerActivity);
}
