/*
 * A field whose value is an immutable list of string resources, rendered by the compose paragraph
 * field with an appearance resolved during composition; untyped values are converted to that list
 * in setBaseValue.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.compose.fields.ParagraphField as CoParagraphField
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.text.StringResource

class ParagraphField(
    tag: String? = null,
    val appearance: @Composable () -> ParagraphFieldAppearance = ParagraphFieldAppearance.default,
) : Field<ImmutableList<StringResource>>(tag) {
    /**
     * The appearance lambda is called inside composition on each recomposition, so it can read
     * theme locals such as the current text style.
     */
    override var view: @Composable () -> Unit = {
        CoParagraphField(
            field = this,
            appearance = rememberUpdatedState(appearance()).value,
        )
    }

    override fun setBaseValue(value: Any?) {
        // Any Collection is copied into an immutable list without checking element types at
        // runtime; a value that is not a Collection, or null, becomes null.
        @Suppress("UNCHECKED_CAST")
        setValue((value as? Collection<StringResource>)?.toImmutableList())
    }
}
