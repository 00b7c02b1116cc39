/*
 * Shows a string resource as a full-width validation error line, padded from the local paddings.
 * The text is resolved from the field's value on each composition. That value is set once from
 * defaultValue at construction. isError stays as passed to the constructor, because the view
 * captures the parameter, not a property.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text.StringResource
import strings.resolveComposable
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.compose.fields.validation.ValidationErrorField

public open class ErrorField(
    tag: String? = null,
    defaultValue: StringResource? = null,
    isError: Boolean = false
) : Field<StringResource>(tag) {

    override var view: @Composable () -> Unit = {
        val text = value.resolveComposable()
        ValidationErrorField(
            text,
            isError,
            Modifier.fillMaxWidth(1f).padding(
                start = LocalKotosePaddings.current.defaultPadding,
                end = LocalKotosePaddings.current.defaultPadding,
                bottom = LocalKotosePaddings.current.tinyPadding
            )
        )
    }

    init {
        value = defaultValue
    }

    /**
     * Any incoming value is ignored, so the text changes only through init or a direct assignment
     * to value.
     */
    override fun setBaseValue(value: Any?) {}
}
