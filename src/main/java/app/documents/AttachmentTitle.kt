/*
 * Renders an attachment's filename as text of at most two lines, or a localized default title when
 * the filename is null.
 */
package app.documents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

internal class AttachmentTitle(private val attachment: BaseAttachment) {
    @Composable
    operator fun invoke() {
        Text(
            text = attachment.filename ?: stringResource(R.string.document_default_title),
            maxLines = 2
        )
    }
}
