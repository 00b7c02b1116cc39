package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A row's secondary line under its title (the upload row's progress): [text] in the theme's label style. */
@Composable
fun FormLabel(text: String) {
    Text(text, style = MaterialTheme.typography.labelMedium)
}
