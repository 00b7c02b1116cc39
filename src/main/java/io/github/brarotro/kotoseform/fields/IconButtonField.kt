/*
 * Describes a clickable icon with an optional content description. Its view hands the field
 * itself, plus the appearance built by its lambda, to the composable that draws it.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import app.text.StringResource
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.fields.IconButtonField
import io.github.brarotro.kotoseform.compose.fields.IconButtonField
import io.github.brarotro.kotoseform.utils.PainterRes

public class IconButtonField(
    tag: String? = null,
    val icon: PainterRes,
    val contentDescription: StringResource? = null,
    val appearance: @Composable () -> IconButtonFieldAppearance = IconButtonFieldAppearance.default,
    val onClick: () -> Unit
) : Field<Unit>(tag) {
    /**
     * The appearance lambda is composable and runs during composition, so it may read composition
     * locals. Its result is passed on as a plain value.
     */
    override var view: @Composable () -> Unit = {
        IconButtonField(
            this@IconButtonField,
            rememberUpdatedState(appearance()).value
        )
    }

    /**
     * As a Field of Unit it holds no data, so base values are dropped.
     */
    override fun setBaseValue(value: Any?) {}
}
