/*
 * Renders the picked date and time as a chip inside a lazy list. Clicking the chip sets the shared
 * showDatePicker state to true, which its owner can use to open the date dialog. The label formats
 * the picked value with the locale's short date-time style.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The picked date and time ([pickedDateTime], a LocalDateTime) as a chip whose click sets
 * [showDatePicker] to open the date dialog, as ConferenceDetailsContent's chip. Serves
 * app.support.ConferenceDetailsLazyColumn.
 */
data class DateTimeSelectorItem(val showDatePicker: MutableState<Any?>, val pickedDateTime: State<Any?>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The chip is never drawn as selected, so it acts as a button.
        FilterChip(
            selected = false,
            onClick = { showDatePicker.value = true },
            label = {
                Text((pickedDateTime.value as LocalDateTime).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)))
            },
            leadingIcon = { Icon(imageVector = Icons.Filled.DateRange, contentDescription = null) }
        )
    }
}
