package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Lambda content for a titled registration section.
 *
 * @param title centered section heading.
 * @param leadingContent content rendered after the heading.
 * @param trailingContent content rendered after [leadingContent].
 */
class RegisterSectionContent(
    @JvmField val title: String,
    @JvmField val leadingContent: @Composable ColumnScope.() -> Unit,
    @JvmField val trailingContent: @Composable ColumnScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val textAlign = TextAlign.Center
        // Starts from the theme's titleMedium style, with 18 sp as the one override.
        val titleStyle = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp)
        // Both contents get the same column receiver, and leading always renders before trailing.
        Column {
            Text(title, textAlign = textAlign, style = titleStyle)
            leadingContent()
            trailingContent()
        }
    }
}
