/*
 * Draws one history entry as a timeline row. A 40 dp column holds a thin vertical line and an
 * optional round icon, and a text column beside it holds the title, the optional payload type
 * title, the local date and time, and the optional user. The row writes its measured pixel size
 * into state. The height derived from that size, in dp, sets the timeline column's height, so the
 * line spans the whole row, including the text column.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import utils.DateFormats
import app.theme.LocalSpacing
import fr.syvator.app.R
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesHistory
import java.time.ZoneId

internal class SharedFilesHistoryItem(
    private val history: SharedFilesHistory
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Starts at zero, so the timeline column has zero height until onSizeChanged stores the
        // row's first measured size.
        val size = remember { mutableStateOf(IntSize.Zero) }
        // The density is needed to turn the measured pixel height into dp.
        val density = LocalDensity.current
        // Height of the whole row, used to size the timeline line
        val height = remember { derivedStateOf { with(density) { size.value.height.toDp() } } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.horizontal)
                .onSizeChanged { size.value = it }
        ) {
            // Its height comes from the measured row, so the line inside can fill it to the row's
            // full height.
            Box(
                modifier = Modifier
                    .height(height.value)
                    .width(40.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The 2 dp vertical line fills the box's height and is centered by the box's
                // TopCenter alignment.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp)
                        .background(MaterialTheme.colorScheme.surfaceColorAtElevation(8.dp))
                )
                // The icon is drawn only when resolve returns non-null. Its circle is painted over
                // the line in the same elevated color, and the 6 dp inner padding leaves a 20 dp
                // area for the glyph inside the 32 dp circle.
                history.icon.resolve()?.let { icon ->
                    Box(
                        modifier = Modifier
                            .padding(vertical = LocalSpacing.current.vertical)
                            .size(32.dp)
                            .background(MaterialTheme.colorScheme.surfaceColorAtElevation(8.dp), CircleShape)
                            .padding(6.dp)
                    ) {
                        Icon(icon, contentDescription = null)
                    }
                }
            }

            // The 8 dp start padding separates the text from the timeline column, and the same
            // vertical spacing as the icon puts the title at the icon circle's height.
            Column(
                modifier = Modifier
                    .padding(vertical = LocalSpacing.current.vertical)
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = history.title.resolve(),
                    style = MaterialTheme.typography.titleMedium
                )

                // The subtitle appears only when the payload has a type and that type has a title.
                history.payload.type?.title?.let { subtitle ->
                    Text(
                        text = subtitle.resolve(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The date is placed in the device's default time zone, then formatted with the
                // shared date-time formatter.
                Text(
                    text = history.date.atZone(ZoneId.systemDefault()).format(DateFormats.dateTimeFormatter),
                    style = MaterialTheme.typography.bodySmall
                )

                // The line is left out when there is no user; otherwise the localized prefix in
                // the small body style is followed by the user name in bold.
                history.user?.let { user ->
                    Text(
                        text = buildAnnotatedString {
                            withStyle(MaterialTheme.typography.bodySmall.toSpanStyle()) {
                                append(stringResource(R.string.shared_files_history_done_by))
                            }
                            withStyle(
                                MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Bold).toSpanStyle()
                            ) {
                                append(user)
                            }
                        }
                    )
                }
            }
        }
    }
}
