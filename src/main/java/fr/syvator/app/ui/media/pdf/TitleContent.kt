package fr.syvator.app.ui.media.pdf

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fr.syvator.app.R

/** The PDF viewer's title: the attachment's file name, or the fallback title. */
@Composable
fun TitleContent(activity: PdfViewerActivity) {
    val title = activity.attachment!!.filename
        ?: stringResource(R.string.pdf_viewer_activity_fallback_title)
    Text(text = title, overflow = TextOverflow.Ellipsis, maxLines = 1)
}
