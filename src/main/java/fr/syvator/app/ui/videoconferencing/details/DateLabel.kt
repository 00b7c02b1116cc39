/*
 * Renders the observed date-time as text with the shared date-time formatter, recomposing when the
 * State value changes.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import utils.DateFormats.dateTimeFormatter
import java.time.LocalDateTime

class DateLabel(private val dateTime: State<LocalDateTime>) {
    @Composable
    operator fun invoke() {
        Text(
            dateTime.value.format(dateTimeFormatter),
        )
    }
}
