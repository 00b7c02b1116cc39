package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Row content of a chip.
 *
 * @property contentPadding Padding around the row.
 * @property leadingIcon Optional icon shown before the texts.
 * @property hint Optional text shown after the texts.
 * @property title Main text of the chip.
 * @property subtitle Optional text shown below the title.
 */
class ChipRowContent(
    val contentPadding: PaddingValues,
    val leadingIcon: (@Composable () -> Unit)?,
    val hint: String?,
    val title: String,
    val subtitle: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
        Row(
            modifier = modifier.fillMaxWidth().padding(contentPadding).heightIn(min = 32.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The optional icon gets its own group, so whether it is present does not shift the
            // groups that follow.
            val leadingIcon = this@ChipRowContent.leadingIcon
            if (leadingIcon != null) {
                leadingIcon()
                // The 8-unit gap after the icon is added only when there is an icon.
                Spacer(modifier.width(8.dp))
            }
            // With weight 1.0 and fill true, the text column takes the row width left over after
            // the icon and hint.
            // Title and subtitle are stacked with a 4-unit gap between them.
            Column(Modifier.weight(1.0F, true), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(title, modifier.fillMaxWidth())
                val subtitle = this@ChipRowContent.subtitle
                if (subtitle != null) {
                    Text(subtitle, modifier.fillMaxWidth(), style = MaterialTheme.typography.bodySmall)
                }
            }
            val hint = this@ChipRowContent.hint
            if (hint != null) {
                // The gap before the hint is added only together with the hint.
                Spacer(modifier.width(8.dp))
                Text(hint)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}
