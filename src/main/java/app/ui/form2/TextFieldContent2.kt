/*
 * TextFieldDecorator that wraps a state-based text field's inner field in Material 3's default
 * decoration, as an enabled single-line field with no visual transformation. The decoration box
 * gets the current text from the same TextFieldState as the field and the field's interaction
 * source for focus and press styling.
 */
package app.ui.form2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation
import field.FieldPlaceholder

class TextFieldContent2(
    private val state: TextFieldState,
    private val interactionSource: MutableInteractionSource,
    private val placeholder: FieldPlaceholder
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Reading state.text here makes the decoration recompose when the text changes, so the box
        // can track whether the field is empty.
        val text = state.text.toString()
        // The decoration box shows the placeholder only while the text is empty; the placeholder's
        // text is placeholder.toString(), so it depends on that class's toString.
        TextFieldDefaults.DecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            placeholder = { Text(placeholder.toString()) }
        )
    }
}
