/*
 * Wraps the picker form in a Material3 Surface, which supplies the background and content colours.
 * The four optional actions and both dialog states pass through unchanged to FormContent.
 */
package app.ui.attachment

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ScreenContent(
    onTakePhoto: (() -> Unit)?,
    onUseCamera: (() -> Unit)?,
    onAttachImageVideo: (() -> Unit)?,
    onAttachDocument: (() -> Unit)?,
    textState: MutableState<String?>,
    visibleState: MutableState<Boolean>,
) {
    Surface {
        FormContent(
            onTakePhoto,
            onUseCamera,
            onAttachImageVideo,
            onAttachDocument,
            textState,
            visibleState,
        )
    }
}
