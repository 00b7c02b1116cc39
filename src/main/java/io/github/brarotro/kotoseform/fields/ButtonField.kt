package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fields.ButtonField
import app.text.StringResource

/**
 * A field shown as a button with the given [title] that calls [onClick] when pressed.
 */
class ButtonField(tag: String? = null, val title: StringResource,
                  val appearance: @Composable () -> ButtonFieldAppearance = ButtonFieldAppearance.Default,
                  val onClick: () -> Unit) : Field<Unit>(tag) {
    /**
     * A button holds no value, so incoming base values are ignored.
     */
    override fun setBaseValue(value: Any?) {}
    /**
     * The appearance lambda is re-invoked on recomposition, and its latest result is used.
     */
    override var view: @Composable (() -> Unit) = {
        ButtonField(field = this, appearance = rememberUpdatedState(appearance()).value)
    }
}
