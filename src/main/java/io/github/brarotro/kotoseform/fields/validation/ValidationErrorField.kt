/*
 * Displays one validation message inside a form, with asWarning marking it as a warning rather
 * than an error.
 */
package io.github.brarotro.kotoseform.fields.validation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.compose.fields.validation.ValidationErrorField
import app.text.StringResource

open class ValidationErrorField(
    tag: String? = null,
    elementKey: String? = null,
    val error: StringResource,
    val asWarning: Boolean = false
) : BaseValidationErrorField<Unit>(tag, elementKey) {
    /**
     * The field holds no value, so any value pushed to it is ignored.
     */
    override fun setBaseValue(value: Any?) = Unit

    /**
     * Paddings are read from LocalKotosePaddings during composition: default padding on start and
     * end, tiny padding at the bottom, and none on top.
     */
    override var view: (@Composable () -> Unit) = {
        ValidationErrorField(
            this,
            Modifier.fillMaxWidth().padding(
                start = LocalKotosePaddings.current.defaultPadding,
                end = LocalKotosePaddings.current.defaultPadding,
                bottom = LocalKotosePaddings.current.tinyPadding
            )
        )
    }
}
