/*
 * Sets the chat input's height in dp from the pending attachments: 88 by default, and 112 as soon
 * as one attachment is a previewable image.
 */
package fr.syvator.app.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import fr.syvator.app.ui.chat.ChatViewModel.FileToUpload as Attachment
import kotlinx.collections.immutable.ImmutableList

// The input grows taller when at least one attachment is a previewable image.
suspend fun ChatInputSizeCollector(
    imagesFlow: ImmutableList<Attachment>,
    sizeState: MutableState<Dp>,
) {
    var result = 88
    for (file in imagesFlow) {
        val mimeType = file.mimeType
        // A null MIME type is skipped and SVG does not count. The cursor directory image type does
        // count. For example, [application/pdf, image/png] gives 112, and an empty list keeps 88.
        if (mimeType != null && (mimeType.startsWith("image/") && mimeType != "image/svg+xml" || mimeType == "vnd.android.cursor.dir/image")) {
            result = 112
            break
        }
    }
    sizeState.value = Dp(result.toFloat())
}
