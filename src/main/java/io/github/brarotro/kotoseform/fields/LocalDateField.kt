/*
 * A date field that renders through the compose date field, giving it a formatter and an optional
 * trailing click handler that opens a picker; assignments of untyped values arrive through
 * setBaseValue.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.compose.fields.LocalDateField as CoLocalDateField
import io.github.brarotro.kotoseform.compose.fields.localDateFieldFormatter
import java.time.LocalDate
import app.text.StringResource

open class LocalDateField(
    tag: String? = null,
    val placeholder: StringResource? = null,
    private val formatter: (LocalDate) -> String = ::localDateFieldFormatter,
    private val showPicker: (() -> Unit)? = null,
) : Field<LocalDate>(tag) {
    /**
     * The view passes the field itself, so the compose side reads and writes this field's state.
     */
    override var view: @Composable () -> Unit = {
        CoLocalDateField(
            field = this,
            formatter = formatter,
            onTrailingClick = showPicker
        )
    }

    override fun setBaseValue(value: Any?) {
        // Anything that is not a LocalDate, including null, is passed on as null instead of
        // throwing.
        setValue(value as? LocalDate)
    }
}
