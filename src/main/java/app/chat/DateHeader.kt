/*
 * A composable date separator that draws a 1dp horizontal line with the formatted date centred
 * over it. Two top-level lazy formatters are built on first use and shared by every header. Dates
 * in the current year use one formatter, and dates in other years use the other.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.surfaceColorAtElevation
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The invoke result is cast, so a non-DateTimeFormatter value fails with ClassCastException on
 * first access.
 */
val sameYearFormatter = lazy {
    DateHeaderFormatter().invoke() as DateTimeFormatter
}
val otherYearFormatter = lazy {
    DateFormatter(0).invoke() as DateTimeFormatter
}

@Composable
fun showDateHeader(
    date: LocalDate,
    modifier: Modifier
) {
    // The result is remembered per date, so LocalDate.now() is read only when the date key
    // changes. A header that stays on screen across a new year keeps its old format choice.
    val formattedDate = remember(date) {
        if (date.year == LocalDate.now().year) {
            date.format(sameYearFormatter.value)
        } else {
            date.format(otherYearFormatter.value)
        }
    }
    // Avoid splitting date on multiple lines
    val formattedDateFinal = formattedDate.replace(" ", "\u00A0")
    Row(modifier = modifier) {
        // The Box stacks the line and the label at the centre. The label's own background covers
        // the line behind the text.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Horizontal line drawn behind the date
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
            )
            // Combined with the non-breaking spaces, this keeps the date on one line and
            // ellipsizes it if it is too wide.
            Text(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp), MaterialTheme.shapes.medium)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                text = formattedDateFinal,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
