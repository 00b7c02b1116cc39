/*
 * Builds the picker form body. It wraps the shared message and visibility states in one remembered
 * TextInputCallback and forwards it, with the four optional actions, to PictureModalContent at
 * full width.
 */
package app.ui.attachment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun FormContent(
    onTakePhoto: (() -> Unit)?,
    onUseCamera: (() -> Unit)?,
    onAttachImageVideo: (() -> Unit)?,
    onAttachDocument: (() -> Unit)?,
    textState: MutableState<String?>,
    visibleState: MutableState<Boolean>,
) {
    // With no keys, remember keeps the first callback built, so it keeps pointing at the state
    // objects passed on first composition.
    val onPictureTextInput =
        remember {
            TextInputCallback(
                textState,
                visibleState,
            )
        }
    PictureModalContent(
        onTakePhoto,
        onUseCamera,
        onAttachImageVideo,
        onAttachDocument,
        onPictureTextInput,
        Modifier.fillMaxWidth(1.0f),
    )
}
