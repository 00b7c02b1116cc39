/*
 * Wraps a display name and URL as a PDF attachment and hands it to the router for viewing. Both
 * wrapper entry points funnel into showPdfAttachment, which takes its share and download
 * permissions from the same action set it passes along.
 */
package app.prescription.home

import app.ui2.AttachmentOpener
import app.ui2.AttachmentOpener.Document.Attachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.ui.media.documents.DocumentAction
import java.util.EnumSet

/**
 * The MIME type is always application/pdf. canShare is true only when possibleActions holds Share,
 * and canDownload only when it holds Save, so EnumSet.of(Share) allows sharing but not
 * downloading.
 */
fun androidx.fragment.app.Fragment.showPdfAttachment(router: AttachmentOpener, name: String?, url: String, possibleActions: EnumSet<DocumentAction>) =
    router.openDocument(
        possibleActions = possibleActions,
        document =
        Attachment(
            BaseAttachmentImpl(name, null, "application/pdf", -1L, url),
            canShare = possibleActions.contains(DocumentAction.Share),
            canDownload = possibleActions.contains(DocumentAction.Save),
        ),
    )

/**
 * This narrows name to non-null and delegates unchanged, so every document opened this way is
 * shown as a PDF.
 */
fun androidx.fragment.app.Fragment.showDocument(router: AttachmentOpener, name: String, url: String, possibleActions: EnumSet<DocumentAction>) =
    showPdfAttachment(router, name, url, possibleActions)

/** Opens a prescription series' signed PDF [url] under [name] (PrescriptionLambda kind 0). */
internal fun openSeriesDocument(
    fragment: androidx.fragment.app.Fragment,
    router: AttachmentOpener,
    name: String,
    url: String,
    possibleActions: EnumSet<DocumentAction>,
) = fragment.showDocument(router, name, url, possibleActions)
