/*
 * Decorates the phone text field by building a clear button and laying it out with the inner text
 * field and the given leading icon in a phone-specific decoration box. The text field calls
 * Decoration and passes in its inner field. On each composition the current text is read from the
 * shared TextFieldState and given to the box as its value, so the box sees the same text the user
 * edits. The clear button and the box share one interaction source.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

class PhoneFieldDecorationLambda(
    val state: TextFieldState,
    val isFocused: Boolean,
    val isHighlighted: Boolean,
    val leadingIcon: @Composable () -> Unit,
    val interactionSource: MutableInteractionSource,
    val colors: FieldColors,
    val appearance: InputFieldAppearance,
    val data: PhoneData,
    val field: PhoneField,
    val showLabel: Boolean
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // The raw edited text is passed on unchanged, so the box reacts to it being empty or not.
        val label = state.text.toString()
        val contentPadding = PaddingValues(16.dp)
        val hasFocus = isFocused || isHighlighted
        
        // The clear button gets the same state and field as the text field itself, so its action
        // works on the live text.
        val trailingIconContent = PhoneClearButtonContent(
            appearance = appearance,
            data = data,
            state = state,
            field = field,
            showLabel = showLabel,
            colors = colors,
            hasFocus = isFocused,
            isHighlighted = isHighlighted,
            interactionSource = interactionSource
        )
        
        // No visual transformation is applied and errors are never flagged here, so the text
        // appears exactly as typed.
        PhoneFieldDecorationBox(
            value = label,
            visualTransformation = VisualTransformation.None,
            innerTextField = innerTextField,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIconContent,
            isError = false,
            interactionSource = interactionSource,
            contentPadding = contentPadding,
            colors = colors
        )
    }
}
