/*
 * Form field holding a search result item over a ResultValue subtype, drawn by FormContentLambda,
 * with optional click and remove callbacks.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import app.ui.search.SearchResultItem
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.setValue

class ValueField<T: ResultValue>(
    name: String? = null,
    val onClick: (() -> Unit)? = null,  // callback invoked on click
    val onRemove: (() -> Unit)? = null,
) : Field<SearchResultItem<T>>(name) {

    override fun setBaseValue(value: Any?) {
        // Because T is erased, the cast checks only for SearchResultItem, not its type argument.
        // Other values become null.
        this.setValue(value as? SearchResultItem<T>?)
    }

    override var view: @Composable (() -> Unit) = {
        FormContentLambda(this)
    }
}
