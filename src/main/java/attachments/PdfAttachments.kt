package attachments

import androidx.fragment.app.Fragment
import app.prescription.home.showPdfAttachment
import app.ui2.AttachmentOpener
import fr.syvator.app.ui.media.documents.DocumentAction
import java.util.EnumSet

/** Opens the PDF at [fileUrl] under [fileName] in the viewer, offering [action] alone. */
fun Fragment.showPdfAttachment(
    router: AttachmentOpener,
    fileName: String,
    fileUrl: String,
    action: DocumentAction,
) = showPdfAttachment(router, fileName, fileUrl, EnumSet.of(action))
