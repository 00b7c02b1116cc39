package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Plain text in the current content colour and text style. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}
