/*
 * Shows a caption and a moment side by side in small body text; the moment is formatted with the
 * device's time zone and locale, medium date and short time.
 */
package timestamp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * [text] followed by [instant] as the device's local date and time
 * (`app/prescription/documents/DispatchLambda.java` kind 1 is its restart lambda).
 */
@Composable
fun Timestamp(instant: Instant, text: String) {
    // Keyed on instant alone, so a time zone or locale change while composed keeps the old string
    // until instant changes.
    val formatted = remember(instant) {
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
            .format(instant.atZone(ZoneId.systemDefault()))
    }
    Row {
        Text(text, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.width(4.dp))
        Text(formatted, style = MaterialTheme.typography.bodySmall)
    }
}
