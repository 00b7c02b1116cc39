package form.pager

import androidx.compose.runtime.Composable
import theme.ThemedText

/** Plain text in the app theme's colour (the chemo summary's "to do before" notice when not due). */
@Composable
fun PlThemedText(text: String) {
    ThemedText(text)
}
