/*
 * Holds a LocalDateTime value and shows it with the DateTimeField composable, which gets the
 * display formatter and the optional picker callback as its click handler.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fields.DateTimeField
import io.github.brarotro.kotoseform.compose.fields.dateTimeFieldFormatter
import java.time.LocalDateTime
import app.text.StringResource

/**
 * Date time field base implementation, actual value is [LocalDateTime].
 */
open class DateTimeField(
    tag: String? = null,
    val placeholder: StringResource? = null,
    private val formatter: (LocalDateTime) -> String = ::dateTimeFieldFormatter,
    private val showPicker: (() -> Unit)? = null
) : Field<LocalDateTime>(tag) {
    override fun setBaseValue(value: Any?) {
        // A value of any other type, or null, sets the field to null instead of throwing, because
        // the safe cast yields null.
        this.value = (value as? LocalDateTime)
    }

    override var view: @Composable (() -> Unit) = {
        DateTimeField(
            field = this,
            valueFormatter = formatter,
            onClick = showPicker
        )
    }
}
