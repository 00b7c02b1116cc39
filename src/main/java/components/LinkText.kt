package components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration

/**
 * [text] drawn as a link, underlined in the primary colour; a tap hands the text to [onClick]
 * (the shared files' guest row opens it).
 */
@Composable
fun LinkText(text: String, onClick: (String) -> Unit) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline,
        modifier = Modifier.clickable { onClick(text) },
    )
}
