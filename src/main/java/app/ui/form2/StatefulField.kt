/*
 * A Field holding an AvatarFieldState, drawn by ImageUploadField with the given upload and remove
 * callbacks.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field

class StatefulField(
    tag: String,
    onRemove: () -> Unit,
    onImageUpload: () -> Unit
) : Field<AvatarFieldState>(tag) {

    override var view: @Composable () -> Unit = {
        ImageUploadField(
            valueState.value,
            onClick = onImageUpload,
            onRemove = onRemove
        )
    }

    override fun setBaseValue(baseValue: Any?) {
        // A base value of any other type, or null, clears the value to null.
        this.value = baseValue as? AvatarFieldState
    }
}
