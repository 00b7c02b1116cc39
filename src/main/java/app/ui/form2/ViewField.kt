/*
 * Form field holding an AnnotatedString whose composable view the caller must assign before
 * rendering.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import io.github.brarotro.kotoseform.Field

class ViewField(
    key: String,
) : Field<AnnotatedString>(key) {
    /**
     * Reading view before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var view: @Composable () -> Unit

    override fun setBaseValue(value: Any?) {
        this.value = value as? AnnotatedString?
    }
}
